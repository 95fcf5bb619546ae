package net.melbeza.android;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * クラス別ガッター付HashMap
 */
public class HashMapEXObjectClassSupport extends HashMapEXSortSupport
{
    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /** クラス格納本体 */
    protected HashMap<String, Class> classes = new HashMap<String, Class>();

    /**
     * 指定のキーの値を消去する。
     *
     * @param key キー
     * @return 消去した値を、値がなかったときはnullを返す。
     */
    @Override
    public String remove(Object key) {
        // Drop the type tag too, so a key that is later set again as a plain string is not read
        // back with its old type.
        classes.remove(key);
        return super.remove(key);
    }

    /**
     * 文字列を設定する。型は消去する。
     *
     * @param key キー
     * @param value 値
     * @return 以前の値を返す。
     */
    @Override
    public String set(String key, String value) {
        classes.remove(key);
        return super.set(key, value);
    }

    /**
     * int値を文字列キーにセットする。
     *
     * @param key キー
     * @param value 値
     * @return セットに成功したキーを返す。
     */
    @Override
    public String set(String key, int value) {
        // Each typed setter records the value's class after storing it, as storing goes through
        // set(String, String), which drops the tag. getObject uses this tag to rebuild the typed
        // value.
        String rtn = super.set(key, value);
        classes.put(key, Integer.class);
        return rtn;
    }

    /**
     * float値を文字列キーにセットする。
     *
     * @param key キー
     * @param value 値
     * @return セットに成功したキーを返す。
     */
    @Override
    public String set(String key, float value) {
        String rtn = super.set(key, value);
        classes.put(key, Float.class);
        return rtn;
    }

    /**
     * double値を文字列キーにセットする。
     *
     * @param key キー
     * @param value 値
     * @return セットに成功したキーを返す。
     */
    @Override
    public String set(String key, double value) {
        String rtn = super.set(key, value);
        classes.put(key, Double.class);
        return rtn;
    }

    /**
     * 論理値を文字列キーにセットする。
     *
     * @param key キー
     * @param value 値
     * @return セットに成功したキーを返す。
     */
    @Override
    public String set(String key, boolean value) {
        String rtn = super.set(key, value);
        classes.put(key, Boolean.class);
        return rtn;
    }

    /**
     * JSONObjectを文字列キーにセットする。
     *
     * @param key キー
     * @param value 値
     * @return セットに成功したキーを返す。
     */
    @Override
    public String set(String key, JSONObject value) {
        String rtn = super.set(key, value);
        classes.put(key, JSONObject.class);
        return rtn;
    }

    /**
     * JSONArrayを文字列キーにセットする。
     *
     * @param key キー
     * @param value 値
     * @return セットに成功したキーを返す。
     */
    @Override
    public String set(String key, JSONArray value) {
        String rtn = super.set(key, value);
        classes.put(key, JSONArray.class);
        return rtn;
    }

    /**
     * HashMapの要素を型とともに上書きでセットする。nullのときはfalse
     *
     * @param map HashMap
     * @return セットに成功したときはtrueを返す。
     */
    @Override
    public boolean set(HashMapEX map) {
        if(map != null) {
            // An overwritten key takes the other map's tag, or none for an untagged value.
            classes.keySet().removeAll(map.keySet());
            classes.putAll(map.classes);
        }
        return super.set(map);
    }

    /**
     * JSONObjectとして取得する。
     *
     * @return JSONObject
     */
    @Override
    public JSONObject getJSONObject() {
        // Builds the JSON from getObject rather than getString, so numbers, booleans and nested
        // JSON keep their types instead of becoming strings.
        JSONObject json = new JSONObject();
        for(String key : this.getKeys()) {
            JSONObjectEX.put(json, key, this.getObject(key));
        }
        return json;
    }

    /**
     * 指定のキーのオブジェクトを返す。
     *
     * @param key キー
     * @return Object
     */
    public Object getObject(String key) {
        // Keys without a tag come back as strings, for example keys stored through set(String,
        // String).
        if(!this.classes.containsKey(key)) {
            return this.getString(key);
        }
        if(this.classes.get(key).equals(Integer.class)) {
            return this.getInteger(key);
        }
        if(this.classes.get(key).equals(Float.class)) {
            return this.getFloat(key);
        }
        if(this.classes.get(key).equals(Double.class)) {
            return this.getDouble(key);
        }
        if(this.classes.get(key).equals(Boolean.class)) {
            return this.getBoolean(key);
        }
        if(this.classes.get(key).equals(JSONObject.class)) {
            return this.getJSONObject(key);
        }
        if(this.classes.get(key).equals(JSONArray.class)) {
            return this.getJSONArray(key);
        }
        // A tag that matches none of the checks above falls back to the string value.
        return this.getString(key);
    }

}
