package net.melbeza.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 文字列要素型付HashMap
 */
public class HashMapEXStringSupport extends HashMapEXEmptySupport
{
    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /**
     * 指定のキーの値を返す。
     *
     * @param key キー
     * @return 成功時は指定のキーの文字列を、失敗時は空文字を返す。
     */
    public String getString(int key) {
        return this.getString(key, "");
    }

    /**
     * 指定のキーの値を返す。
     *
     * @param key キー
     * @param def デフォルト値
     * @return 成功時は指定のキーの文字列を、失敗時はデフォルト値を返す。
     */
    public String getString(int key, String def) {
        // Int keys are formatted with "%d", so key 1 and "1" address the same entry.
        return this.getString(String.format("%d", key), def);
    }

    /**
     * 指定のキーの値を返す。
     *
     * @param key キー
     * @return 成功時は指定のキーの文字列を、失敗時は空文字を返す。
     */
    public String getString(String key) {
        return this.getString(key, "");
    }

    /**
     * 指定のキーの値を返す。
     *
     * @param key キー
     * @param def デフォルト値
     * @return 成功時は指定のキーの文字列を、失敗時はデフォルト値を返す。
     */
    public String getString(String key, String def) {
        // def is returned only when the key is absent. A stored empty string is returned as is.
        if(!this.containsKey(key)) {
            return def;
        }
        return this.get(key);
    }

    /**
     * 文字列を設定する。
     *
     * @param key キー
     * @param value 値
     * @return 以前の値を返す。
     */
    public String set(int key, String value) {
        return this.set(String.format("%d", key), value);
    }

    /**
     * 文字列を設定する。
     *
     * @param key キー
     * @param value 値
     * @return 以前の値を返す。
     */
    public String set(long key, String value) {
        return this.set(String.format("%d", key), value);
    }

    /**
     * 文字列を設定する。
     *
     * @param key キー
     * @param value 値
     * @return 以前の値を返す。
     */
    public String set(String key, String value) {
        // null is stored as "", so values written here are never null.
        if(value == null) {
            value = "";
        }
        // Returns the previous value from put, or null if the key was new.
        return this.put(key, value);
    }

    /**
     * 要素を配列で取得する。
     * <p>
     * キーの昇順でソートされる。
     * </p>
     *
     * @return 要素の配列
     */
    public String[] getStringArray() {
        return ArrayUtil.toArrayString(this.getStringArrayList());
    }

    /**
     * 要素をリストで取得する。
     * <p>
     * キーの昇順でソートされる。
     * </p>
     *
     * @return 要素のリスト
     */
    public ArrayList<String> getStringArrayList() {
        List<String> keys = ArrayUtil.toArrayStringList(this.getKeys());
        // Shorter keys first, so index keys sort as numbers: "0", "1", "2" … "9", "10".
        Collections.sort(keys, Comparator.comparing(String::length).thenComparing(Comparator.naturalOrder()));
        ArrayList<String> elements = new ArrayList<String>();
        for(String key : keys) {
            elements.add(this.getString(key, ""));
        }
        return elements;
    }

    /**
     * 要素を配列で取得する。
     * <p>
     * KVSからキーを指定して値を取得し、
     * さらにその値からJSON配列を生成して要素の配列とする。
     * </p>
     *
     * @param key KVSキー
     * @return 要素の配列
     */
    public String[] getStringArray(String key) {
        // A missing key passes "" to the HashMapEX constructor.
        return new HashMapEX(this.getString(key)).getStringArray();
    }

    /**
     * 要素をリストで取得する。
     * <p>
     * KVSからキーを指定して値を取得し、
     * さらにその値からJSON配列を生成して要素の配列とする。
     * </p>
     *
     * @param key KVSキー
     * @return 要素のリスト
     */
    public ArrayList<String> getStringArrayList(String key) {
        return new HashMapEX(this.getString(key)).getStringArrayList();
    }

    /**
     * 要素を設定する。
     *
     * @param elements 要素の配列
     * @return 要素がnullの場合はfalse、正常にセットされたときはtrue
     */
    public boolean set(String[] elements) {
        if(elements == null) {
            return false;
        }
        // Elements go to keys "0" to "n-1". Existing keys are not cleared, so entries left over
        // from a longer earlier array remain.
        for(int i = 0;i < elements.length;i++) {
            this.set(i, elements[i]);
        }
        return true;
    }

}
