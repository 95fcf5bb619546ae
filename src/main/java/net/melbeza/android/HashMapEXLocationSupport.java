package net.melbeza.android;

import android.location.Location;

import net.melbeza.android.map.LocationUtil;

/**
 * 位置情報要素型付HashMap
 */
public class HashMapEXLocationSupport extends HashMapEXSizeSupport
{
    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /**
     * 位置情報をセットする。
     *
     * @param key キー
     * @param value 位置情報
     * @return セットしたキーを返す。位置情報がnullのときはnullを返す。
     */
    public String set(String key, Location value) {
        return this.set(key, LocationUtil.serialize(value));
    }

    /**
     * 位置情報を取得する。
     *
     * @param key キー
     * @return 位置情報
     */
    public Location getLocation(String key) {
        return this.getLocation(key, null);
    }

    /**
     * 位置情報を取得する。
     *
     * @param key キー
     * @param def デフォルト値
     * @return 位置情報。取得できなかったときはデフォルト値
     */
    public Location getLocation(String key, Location def) {
        Location location = LocationUtil.deserialize(this.getHashMapEX(key));
        return location == null ? def : location;
    }

}
