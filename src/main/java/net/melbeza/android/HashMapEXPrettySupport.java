/*
 * Reparses the map's getJSON output as a JSONObject and serializes it again with four-space
 * indentation.
 */
package net.melbeza.android;

import org.json.JSONObject;

/**
 * JSON整形機能付HashMap
 */
public class HashMapEXPrettySupport extends HashMapEXObjectClassSupport
{
    /**
     * JSON文字列を整形して返す。
     *
     * @return JSON文字列
     */
    public String pretty() {
        try{
            return new JSONObject(this.getJSON()).toString(4);
        }catch(Exception e) {
            e.printStackTrace();
        }
        // Reached only when parsing or formatting threw.
        return null;
    }

}
