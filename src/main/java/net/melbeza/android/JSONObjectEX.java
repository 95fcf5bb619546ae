package net.melbeza.android;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONObjectEX
 * <p/>
 * 失敗を例外ではなく戻り値で返すJSONObject
 */
public class JSONObjectEX extends JSONObject {

	/**
	 * 複製
	 * 
	 * @param json 複製元
	 */
	public JSONObjectEX(JSONObject json) {
		if (json == null) return;
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			put(this, key, json.opt(key));
		}
	}
	/**
	 * 解析
	 * 
	 * @param source json
	 * @throws JSONException jsonオブジェクトでない場合
	 */
	public JSONObjectEX(String source) throws JSONException {
		super(source);
	}
	/**
	 * 解析
	 * 
	 * @param source json
	 * @return jsonオブジェクトでない場合はnull
	 */
	public static JSONObjectEX getJSONObjectEX(String source) {
		try {
			return new JSONObjectEX(source);
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * 値を設定
	 * 
	 * @param json 設定先
	 * @param key キー
	 * @param value 値 (nullの場合はキーを削除)
	 * @return true 成功した場合
	 */
	public static boolean put(JSONObject json, String key, Object value) {
		try {
			json.put(key, value);
			return true;
		} catch (JSONException e) {
			Logger.error(JSONObjectEX.class, "put", "failed to put key '%s'.", key);
			return false;
		}
	}
	/**
	 * 文字列取得
	 * 
	 * @param name キー
	 * @return 文字列 (キーがない場合は空文字)
	 */
	@Override
	public String getString(String name) {
		return optString(name);
	}
	/**
	 * 文字列化
	 * 
	 * @param indentSpaces 空白数
	 * @return 文字列 (失敗した場合はnull)
	 */
	@Override
	public String toString(int indentSpaces) {
		try {
			return super.toString(indentSpaces);
		} catch (JSONException e) {
			return null;
		}
	}

}
