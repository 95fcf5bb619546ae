package net.melbeza.android;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON
 * <p/>
 * jsonに関する処理をラップしたクラス
 */
public class JSON {

	/**
	 * jsonか
	 * 
	 * @param object データ
	 * @return true jsonの場合
	 */
	public static boolean isJSON(byte[] object) {
		if (object == null) return false;
		String source = new String(object, 0, object.length);
		return isJSON(source);
	}
	/**
	 * jsonか
	 * 
	 * @param object データ
	 * @return true jsonの場合
     */
	public static boolean isJSON(Object object) {
		return isJSONArray(object) || isJSONObject(object);
	}
	/**
	 * jsonか
	 * 
	 * @param source json
	 * @return true jsonの場合
	 */
	public static boolean isJSON(String source) {
		return isJSONArray(source) || isJSONObject(source);
	}
	/**
	 * jsonオブジェクトか
	 * 
	 * @param object オブジェクト
	 * @return true jsonの場合
	 */
	public static boolean isJSONObject(Object object) {
		return object instanceof JSONObject;
	}
	/**
	 * jsonアレイか
	 * 
	 * @param object オブジェクト
	 * @return true jsonの場合
	 */
	public static boolean isJSONArray(Object object) {
		return object instanceof JSONArray;
	}

	/**
	 * jsonアレイ判定
	 * 
	 * @param source json
	 * @return true jsonの場合
	 */
	public static boolean isJSONArray(String source) {
		JSONArray json;
		try {
			json = new JSONArray(source);
		} catch (Exception e) {
			return false;
		}
		return (json instanceof JSONArray);
	}
	/**
	 * jsonアレイ判定
	 * 
	 * @param object バイト
	 * @return true jsonの場合
	 */
	public static boolean isJSONArray(byte[] object) {
		if (object == null) return false;
		String source = new String(object, 0, object.length);
		return isJSONArray(source);
	}
	/**
	 * jsonオブジェクト判定
	 * 
	 * @param source json
	 * @return true jsonの場合
	 */
	public static boolean isJSONObject(String source) {
		JSONObject json;
		try {
			json = new JSONObject(source);
		} catch (Exception e) {
			return false;
		}
		return (json instanceof JSONObject);
	}
	/**
	 * jsonオブジェクト判定
	 * 
	 * @param object バイト
	 * @return true jsonの場合
	 */
	public static boolean isJSONObject(byte[] object) {
		if (object == null) return false;
		String source = new String(object, 0, object.length);
		return isJSONObject(source);
	}

	/**
	 * 文字列化
	 * 
	 * @param source json
	 * @param i 空白数
	 * @return 文字列
	 */
	public static String toString(String source, int i) {
		if (isJSONObject(source)) {
			JSONObjectEX json = JSONObjectEX.getJSONObjectEX(source);
			if (json == null) return null;
			return json.toString(i);
		} else if (isJSONArray(source)) {
			JSONArrayEX json = JSONArrayEX.getJSONArrayEX(source);
			if (json == null) return null;
			return json.toString(i);
		}
		return null;
	}

}
