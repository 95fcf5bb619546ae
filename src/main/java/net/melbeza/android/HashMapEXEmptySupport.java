package net.melbeza.android;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * 空判定付HashMap
 * <p>
 * 値は文字列で格納され、キーは格納順に並ぶ。
 * </p>
 */
public class HashMapEXEmptySupport extends LinkedHashMap<String, String>
{
    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /**
     * 空かを判定する。
     *
     * @param map HashMap
     * @return nullまたは要素がないときはtrue
     */
    public static boolean empty(HashMapEX map) {
        return map == null || map.isEmpty();
    }

    /**
     * 空かを判定する。
     *
     * @param maps HashMapの配列
     * @return nullまたは要素がないときはtrue
     */
    public static boolean empty(HashMapEX[] maps) {
        return maps == null || maps.length == 0;
    }

    /**
     * 空かを判定する。
     *
     * @param maps HashMapのリスト
     * @return nullまたは要素がないときはtrue
     */
    public static boolean empty(Collection<HashMapEX> maps) {
        return maps == null || maps.isEmpty();
    }

    /**
     * 指定のキーの値が空かを判定する。
     *
     * @param key キー
     * @return キーがないとき、または値が空文字のときはtrue
     */
    public boolean empty(String key) {
        return StringUtil.empty(this.get(key));
    }

    /**
     * 指定のキーがあるかを判定する。
     *
     * @param key キー
     * @return キーがあるときはtrue。値が空文字でもtrue
     */
    public boolean has(String key) {
        return this.containsKey(key);
    }

    /**
     * 指定のキーがあるかを判定する。
     *
     * @param key キー
     * @return キーがあるときはtrue
     */
    public boolean has(int key) {
        return this.has(String.format("%d", key));
    }

    /**
     * キーを格納順の配列で取得する。
     *
     * @return キーの配列
     */
    public String[] getKeys() {
        return this.keySet().toArray(new String[0]);
    }

}
