package net.melbeza.android;

import android.graphics.Color;

/**
 * 色要素型付HashMap
 */
public class HashMapEXColorSupport extends HashMapEXPrettySupport
{
    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /**
     * 色を"#AARRGGBB"の文字列でセットする。
     *
     * @param key キー
     * @param color 色
     * @return 以前の値を返す。
     */
    public String setColor(String key, int color) {
        return this.set(key, String.format("#%08X", color));
    }

    /**
     * 色を取得する。
     * <p>
     * "#RRGGBB"、"#AARRGGBB"、色名を読む。
     * </p>
     *
     * @param key キー
     * @param def デフォルト値
     * @return 色。キーがないときや色でないときはデフォルト値
     */
    public int getColor(String key, int def) {
        if(this.empty(key)) {
            return def;
        }
        try {
            return Color.parseColor(this.getString(key));
        } catch(IllegalArgumentException e) {
            return def;
        }
    }

}
