package net.melbeza.android;

import net.melbeza.android.graphics.Size;

/**
 * サイズ要素型付HashMap
 */
public class HashMapEXSizeSupport extends HashMapEXCameraPositionSupport
{
    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /**
     * サイズを設定する。
     *
     * @param key キー
     * @param value サイズ
     * @return セットに成功したキーを返す。
     */
    public String set(String key, Size value) {
        // A null value is stored as a default Size rather than skipped.
        if(value == null) {
            value = new Size();
        }
        return this.set(key, value.serialize());
    }

    /**
     * サイズを取得する。
     *
     * @param key キー
     * @return サイズ
     */
    public Size getSize(String key) {
        return this.getSize(key, null);
    }

    /**
     * サイズを取得する。
     *
     * @param key キー
     * @param def デフォルト値
     * @return サイズ
     */
    public Size getSize(String key, Size def) {
        // An empty key returns def, which is null when called through getSize(key). Otherwise the
        // nested map is parsed into a Size.
        if(this.empty(key)) {
            return def;
        }
        return new Size(this.getHashMapEX(key, new HashMapEX()));
    }

    /**
     * 自オブジェクトからサイズを取得する。
     *
     * @return サイズ
     */
    public Size getSize() {
        // Treats the whole map as one serialized Size.
        return new Size((HashMapEX)this);
    }

}
