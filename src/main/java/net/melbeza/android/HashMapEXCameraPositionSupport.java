package net.melbeza.android;

import com.google.android.gms.maps.model.CameraPosition;

import net.melbeza.android.map.CameraPositionUtil;

/**
 * カメラ位置要素型付HashMap
 */
public class HashMapEXCameraPositionSupport extends HashMapEXQuerySupport
{
    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /**
     * カメラ位置をセットする。
     *
     * @param key キー
     * @param value カメラ位置
     * @return セットしたキーを返す。カメラ位置がnullのときはnullを返す。
     */
    public String set(String key, CameraPosition value) {
        return this.set(key, CameraPositionUtil.serialize(value));
    }

    /**
     * カメラ位置を取得する。
     *
     * @param key キー
     * @return カメラ位置
     */
    public CameraPosition getCameraPosition(String key) {
        return this.getCameraPosition(key, null);
    }

    /**
     * カメラ位置を取得する。
     *
     * @param key キー
     * @param def デフォルト値
     * @return カメラ位置。取得できなかったときはデフォルト値
     */
    public CameraPosition getCameraPosition(String key, CameraPosition def) {
        CameraPosition position = CameraPositionUtil.deserialize(this.getHashMapEX(key));
        return position == null ? def : position;
    }

}
