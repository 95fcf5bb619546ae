/*
 * Stores numbers, booleans, JSON values and nested maps as text under string keys, and parses them
 * back when read. The typed set overloads turn a value into text, write it through set(String,
 * String) and return the key; the object overloads return null and store nothing when the value is
 * null. The bulk overloads read a JSON text, a JSONObjectEX, a JSONArrayEX, a Bundle, an Intent, a
 * Cookie header, a multipart body or another map, and return false on null or empty input. The
 * JSON, Bundle and Intent overloads pass each element to setValue, which picks the overload by the
 * element's runtime type. The get overloads read the stored text through getString and fall back
 * to a default when it does not parse.
 */
package net.melbeza.android;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON・型変換付HashMap
 * <p>
 * 数値・論理値・JSONは文字列に変換して格納し、取得時に変換し直す。
 * 入れ子のHashMapはJSON文字列で格納する。
 * JSON文字列、Bundle、Intent、Cookie、multipartの本文から要素をセットする。
 * </p>
 */
public class HashMapEXJSONSupport extends HashMapEXStringSupport
{
    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /** int値を文字列キーにセットする。セットしたキーを返す。 */
    public String set(String key, int value) {
        // Every typed overload ends in set(String, String), so the map holds only text: set("n",
        // 42) stores "42", and getInteger("n") parses it back to 42.
        this.set(key, String.valueOf(value));
        return key;
    }

    /** long値を文字列キーにセットする。セットしたキーを返す。 */
    public String set(String key, long value) {
        this.set(key, String.valueOf(value));
        return key;
    }

    /** float値を文字列キーにセットする。セットしたキーを返す。 */
    public String set(String key, float value) {
        // String.valueOf keeps the decimal point, so 3f is stored as "3.0"; getInteger on that key
        // then returns its default, because parseInt rejects "3.0".
        this.set(key, String.valueOf(value));
        return key;
    }

    /** float値を数値キーにセットする。セットしたキーを返す。 */
    public String set(int key, float value) {
        // %d writes the int key in decimal, so key 7 is stored under "7", the same form that
        // set(JSONArrayEX) uses for indexes.
        return this.set(String.format("%d", key), value);
    }

    /** double値を文字列キーにセットする。セットしたキーを返す。 */
    public String set(String key, double value) {
        this.set(key, String.valueOf(value));
        return key;
    }

    /** 論理値を文字列キーにセットする。セットしたキーを返す。 */
    public String set(String key, boolean value) {
        // Stored as "true" or "false", which getBoolean reads back.
        this.set(key, String.valueOf(value));
        return key;
    }

    /** JSONObjectをJSON文字列でセットする。セットしたキーを返す。値がnullのときはセットせずnullを返す。 */
    public String set(String key, JSONObject value) {
        if(value == null) {
            return null;
        }
        this.set(key, value.toString());
        return key;
    }

    /** JSONArrayをJSON文字列でセットする。セットしたキーを返す。値がnullのときはセットせずnullを返す。 */
    public String set(String key, JSONArray value) {
        if(value == null) {
            return null;
        }
        this.set(key, value.toString());
        return key;
    }

    /** HashMapをJSON文字列でセットする。セットしたキーを返す。値がnullのときはセットせずnullを返す。 */
    public String set(String key, HashMapEX value) {
        if(value == null) {
            return null;
        }
        // Goes through set(String, JSONObject), so the key is tagged as JSON and getJSON nests it
        // as an object rather than a string.
        return this.set(key, value.getJSONObject());
    }

    /** HashMapをJSON文字列で数値キーにセットする。セットしたキーを返す。 */
    public String set(int key, HashMapEX value) {
        return this.set(String.format("%d", key), value);
    }

    /**
     * JSON文字列の要素をセットする。
     * <p>
     * JSON配列の要素は0, 1, 2…のキーでセットされる。
     * </p>
     *
     * @param json JSON文字列
     * @return JSONでないときはfalse
     */
    public boolean set(String json) {
        // The text is parsed as an object first and, if that fails, as an array. Text that is
        // neither makes getJSONArrayEX return null, which set(JSONArrayEX) reports as false. For
        // example, ["a","b"] fills the keys "0" and "1".
        JSONObjectEX object = JSONObjectEX.getJSONObjectEX(json);
        if(object != null) {
            return this.set(object);
        }
        return this.set(JSONArrayEX.getJSONArrayEX(json));
    }

    /** JSONObjectの要素をセットする。nullのときはfalse */
    public boolean set(JSONObjectEX json) {
        if(json == null) {
            return false;
        }
        Iterator<String> keys = json.keys();
        while(keys.hasNext()) {
            String key = keys.next();
            this.setValue(key, json.opt(key));
        }
        return true;
    }

    /** JSONArrayの要素を0, 1, 2…のキーでセットする。nullのときはfalse */
    public boolean set(JSONArrayEX json) {
        if(json == null) {
            return false;
        }
        for(int i = 0;i < json.length();i++) {
            this.setValue(String.format("%d", i), json.opt(i));
        }
        return true;
    }

    /** HashMapの要素を上書きでセットする。nullのときはfalse */
    public boolean set(HashMapEX map) {
        if(map == null) {
            return false;
        }
        // Raw values are copied with put, as the copy constructor does.
        for(String key : map.getKeys()) {
            // On this insertion-ordered map, put keeps the place of a key that is already present
            // and only replaces its value; new keys go to the end.
            this.put(key, map.get(key));
        }
        return true;
    }

    /** Bundleの要素をセットする。nullのときはfalse */
    public boolean set(Bundle bundle) {
        if(bundle == null) {
            return false;
        }
        for(String key : bundle.keySet()) {
            // Every extra goes through setValue, so JSON objects and arrays stay as JSON text, and
            // any other value goes to HashMapEX.set(String, Object), or to toString when that
            // returns false.
            this.setValue(key, bundle.get(key));
        }
        return true;
    }

    /** Intentのエクストラをセットする。Intentまたはエクストラがnullのときはfalse */
    public boolean set(Intent intent) {
        if(intent == null) {
            return false;
        }
        return this.set(intent.getExtras());
    }

    /** Cookieヘッダの値("name=value; name2=value2")をセットする。空のときはfalse */
    public boolean setCookie(String cookie) {
        if(StringUtil.empty(cookie)) {
            return false;
        }
        // Example: "sid=ab=c; lang" sets sid to "ab=c" and lang to "". An empty element between
        // two semicolons sets the empty key.
        for(String element : cookie.split(";")) {
            // Splits at the first "=". A pair without "=" is set with an empty value.
            String[] pair = element.trim().split("=", 2);
            this.set(pair[0], pair.length < 2 ? "" : pair[1]);
        }
        return true;
    }

    /** multipart/form-dataの本文の各パートを、nameをキーにしてセットする。本文または境界文字列が空のときはfalse */
    public boolean setMultipart(String body, String boundary) {
        if(StringUtil.empty(body) || StringUtil.empty(boundary)) {
            return false;
        }
        ArrayList<String> name = new ArrayList<String>();
        // Pattern.quote makes characters in the boundary such as '+' or '.' match literally.
        for(String part : body.split(Pattern.quote("--" + boundary))) {
            // A part is "\r\n" headers "\r\n\r\n" value "\r\n". The preamble and the closing "--"
            // have no headers and are skipped.
            int end = part.indexOf("\r\n\r\n");
            // The name must follow ";" or a space, so in 'form-data; name="f"; filename="a.txt"'
            // the key is f and not the file name. A part whose headers have no name is skipped.
            if(end < 0 || !StringUtil.preg_match("[; ]name=\"(.*?)\"", part.substring(0, end), name)) {
                continue;
            }
            String value = part.substring(end + 4);
            // The value runs from after the blank line up to the next boundary. Only the one CRLF
            // before that boundary is cut, so line breaks inside the value are kept.
            this.set(name.get(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return true;
    }

    /** 型に合わせてセットする。 */
    private void setValue(String key, Object value) {
        // JSON objects and arrays are checked first so they are stored as JSON text. The NULL
        // check must stay before the last branch, because its toString would fail on null.
        if(value instanceof JSONObject) {
            this.set(key, (JSONObject)value);
        }
        else if(value instanceof JSONArray) {
            this.set(key, (JSONArray)value);
        }
        else if(JSONObject.NULL.equals(value)) {
            // JSON null and a null Bundle value are stored as "".
            this.set(key, "");
        }
        else if(!((HashMapEX)this).set(key, value)) {
            this.set(key, value.toString());
        }
    }

    /** int値を取得する。取得できなかったときは0 */
    public int getInteger(String key) {
        return this.getInteger(key, 0);
    }

    /** int値を取得する。キーがないときや整数でないときはデフォルト値 */
    public int getInteger(String key, int def) {
        try {
            // Text that is not a plain decimal int returns def: "12.5" and "3000000000" both give
            // def here, while getLong reads the second as 3000000000.
            return Integer.parseInt(this.getString(key));
        } catch(NumberFormatException e) {
            return def;
        }
    }

    /** long値を取得する。取得できなかったときは0 */
    public long getLong(String key) {
        return this.getLong(key, 0);
    }

    /** long値を取得する。キーがないときや整数でないときはデフォルト値 */
    public long getLong(String key, long def) {
        try {
            return Long.parseLong(this.getString(key));
        } catch(NumberFormatException e) {
            return def;
        }
    }

    /** float値を取得する。取得できなかったときは0 */
    public float getFloat(String key) {
        return this.getFloat(key, 0);
    }

    /** float値を取得する。キーがないときや数値でないときはデフォルト値 */
    public float getFloat(String key, float def) {
        try {
            return Float.parseFloat(this.getString(key));
        } catch(NumberFormatException e) {
            return def;
        }
    }

    /** double値を取得する。取得できなかったときは0 */
    public double getDouble(String key) {
        return this.getDouble(key, 0);
    }

    /** double値を取得する。キーがないときや数値でないときはデフォルト値 */
    public double getDouble(String key, double def) {
        try {
            // Double.parseDouble also accepts forms such as "1e3" (1000.0) and trims surrounding
            // spaces, which parseInt and parseLong do not.
            return Double.parseDouble(this.getString(key));
        } catch(NumberFormatException e) {
            return def;
        }
    }

    /** 論理値を取得する。"true"(大文字小文字を問わない)のときはtrue */
    public boolean getBoolean(String key) {
        return this.getBoolean(key, false);
    }

    /** 論理値を取得する。値が空のときはデフォルト値、"true"(大文字小文字を問わない)のときはtrue、それ以外はfalse */
    public boolean getBoolean(String key, boolean def) {
        // Only an empty or missing value gives def. Any other text that is not "true", such as "1"
        // or "yes", gives false even when def is true.
        if(this.empty(key)) {
            return def;
        }
        return Boolean.parseBoolean(this.getString(key));
    }

    /** JSON文字列の値をHashMapで取得する。取得できなかったときはnull */
    public HashMapEX getHashMapEX(String key) {
        return this.getHashMapEX(key, null);
    }

    /** JSON文字列の値をHashMapで取得する。キーがないときやJSONでないときはデフォルト値 */
    public HashMapEX getHashMapEX(String key, HashMapEX def) {
        // A new map is filled from the stored JSON, so changing it leaves this map as it is. A
        // JSON array value gives a map keyed "0", "1" and so on.
        HashMapEX map = new HashMapEX();
        if(!map.set(this.getString(key))) {
            return def;
        }
        return map;
    }

    /** 各要素をHashMapとして、格納順の配列で取得する。 */
    public HashMapEX[] getHashMapEXArray() {
        return this.getHashMapEXArrayList().toArray(new HashMapEX[0]);
    }

    /**
     * 各要素をHashMapとして、格納順のリストで取得する。
     * <p>
     * JSONでない要素は空のHashMapになる。
     * </p>
     *
     * @return HashMapのリスト
     */
    public ArrayList<HashMapEX> getHashMapEXArrayList() {
        ArrayList<HashMapEX> elements = new ArrayList<HashMapEX>();
        for(String key : this.getKeys()) {
            // Each key gets its own new empty default, so no two entries of the list share one map
            // instance.
            elements.add(this.getHashMapEX(key, new HashMapEX()));
        }
        return elements;
    }

    /** JSON文字列の値をJSONObjectで取得する。JSONオブジェクトでないときはnull */
    public JSONObject getJSONObject(String key) {
        return JSONObjectEX.getJSONObjectEX(this.getString(key));
    }

    /** JSON文字列の値をJSONArrayで取得する。JSON配列でないときはnull */
    public JSONArray getJSONArray(String key) {
        return JSONArrayEX.getJSONArrayEX(this.getString(key));
    }

    /** JSONObjectとして取得する。値はすべて文字列になる。 */
    public JSONObject getJSONObject() {
        // JSONObject's Map constructor copies the values as strings, so a value set with set("n",
        // 5) comes out as "n":"5". A map stored as JSON text comes out as a JSON string, not as a
        // nested object.
        return new JSONObject(this);
    }

    /** JSON文字列に変換する。 */
    public String getJSON() {
        return this.getJSONObject().toString();
    }

    /** エクストラに全要素を文字列で持つIntentを生成する。 */
    public Intent getIntent() {
        // The cast reaches getBundle on HashMapEX, and set(Intent) on another map reads the extras
        // back.
        return new Intent().putExtras(((HashMapEX)this).getBundle());
    }

}
