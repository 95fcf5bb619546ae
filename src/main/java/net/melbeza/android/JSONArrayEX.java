package net.melbeza.android;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * JSONArrayEX
 * <p/>
 * 失敗を例外ではなく戻り値で返すJSONArray
 */
public class JSONArrayEX extends JSONArray {

	/**
	 * 複製
	 * 
	 * @param json 複製元
	 */
	public JSONArrayEX(JSONArray json) {
		if (json == null) return;
		for (int i = 0; i < json.length(); i++) {
			put(json.opt(i));
		}
	}
	/**
	 * 解析
	 * 
	 * @param source json
	 * @throws JSONException jsonアレイでない場合
	 */
	public JSONArrayEX(String source) throws JSONException {
		super(source);
	}
	/**
	 * 解析
	 * 
	 * @param source json
	 * @return jsonアレイでない場合はnull
	 */
	public static JSONArrayEX getJSONArrayEX(String source) {
		try {
			return new JSONArrayEX(source);
		} catch (Exception e) {
			return null;
		}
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
