/*
 * Turns the map's string entries into an HTTP header block of "key: value" lines joined by CRLF,
 * or into a query string of "key=value" pairs joined by "&". It also parses a query string back
 * into entries through set, so each parsed value replaces any earlier value under the same key.
 */
package net.melbeza.android;

import java.util.ArrayList;

/**
 * HTTPヘッダ・クエリ機能付HashMap
 */
public class HashMapEXQuerySupport extends HashMapEXJSONSupport
{
    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /**
     * HTTPヘッダ文字列に変換する。
     *
     * @return HTTPヘッダ文字列
     */
    public String getHeader() {
        ArrayList<String> elements = new ArrayList<String>();
        for(String key : this.getKeys()) {
            elements.add(String.format("%s: %s", key, this.getString(key)));
        }
        // The lines are joined without a trailing CRLF after the last one, and an empty map gives
        // no header lines.
        return ArrayUtil.join("\r\n", elements);
    }

    /**
     * HTTPクエリ文字列に変換する。
     *
     * @return HTTPクエリ文字列
     */
    public String getQuery() {
        return getQuery(false);
    }

    /**
     * HTTPクエリ文字列に変換する。
     *
     * @param clean 設定値をurlエンコードするときにtrue
     * @return HTTPクエリ文字列
     */
    public String getQuery(boolean clean) {
        ArrayList<String> elements = new ArrayList<String>();
        for(String key : this.getKeys()) {
            String value = this.getString(key);
            // Only values are URL-encoded when clean is true; keys are always written as they
            // stand, and the default getQuery() leaves both raw.
            if(clean) {
                value = StringUtil.urlencode(value);
            }
            elements.add(String.format("%s=%s", key, value));
        }
        return ArrayUtil.join("&", elements);
    }

    /**
     * クエリをMapにセットする。
     * <p>
     * "="を含まない要素は空文字の値でセットされる。
     * </p>
     *
     * @param query クエリ文字列
     * @return 常にtrueを返す。
     */
    public boolean setQuery(String query) {
        if(StringUtil.empty(query)) {
            return true;
        }
        String[] elements = StringUtil.preg_split("&", query);
        if(StringUtil.empty(elements)) {
            return true;
        }
        for(String element : elements) {
            ArrayList<String> values = new ArrayList<String>();
            // The lazy first group stops at the first "=", so "a=b=c" sets key "a" to "b=c", while
            // an element with no "=" is stored whole as a key with an empty value.
            if(!StringUtil.preg_match("^(.*?)=(.*)$", element, values)) {
                set(element, "");
                continue;
            }
            set(values.get(1), values.get(2));
        }
        return true;
    }

}
