package net.melbeza.android;

/**
* 空判定サポートクラス.<br />
* <p />
* 変数が空かどうかの判定を行う。
*/
public class StringUtilEmptySupport {
	
	/**
	 * バイト配列が空か判定.<br />
	 * 
	 * @param  変数
	 * @return 判定結果 ( true : 空 , false : 空でない )
	 */
	public static boolean empty(final byte[] value) {
		if (null == value) {
			return true;
		}
		
		if (0 == value.length) {
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * 文字列が空か判定.<br />
	 * 
	 * @param  変数
	 * @return 判定結果 ( true : 空 , false : 空でない )
	 */
	public static boolean empty(final String value) {
		if (null == value) {
			return true;
		}
		
		// Only the zero-length string counts as empty. Whitespace such as " " is not empty.
		if (true == value.equals("")) {
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * 文字列配列が空か判定.<br />
	 * 
	 * @param  変数
	 * @return 判定結果 ( true : 空 , false : 空でない )
	 */
	public static boolean empty(final String[] array) {
		if (null == array) {
			return true;
		}
		
		// An array with elements is not empty even when every element is null. Use
		// emptyOR(String[]) to check the elements.
		if (0 == array.length) {
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * 文字列が全て空か判定.<br />
	 * 
	 * @param  変数
	 * @return 判定結果 ( true : 全て空 , false : 一部は空でない)
	 */
	public static boolean emptyAND(final String value1, final String value2) {
		// True only when every argument is null or "". For example, ("", null) gives true and ("",
		// "a") gives false.
		return StringUtil.empty(value1) && StringUtil.empty(value2);
	}
	
	
	/**
	 * 文字列が全て空か判定.<br />
	 * 
	 * @param  変数
	 * @return 判定結果 ( true : 全て空 , false : 一部は空でない)
	 */
	public static boolean emptyAND(final String value1, final String value2, final String value3) {
		return StringUtil.empty(value1) && StringUtil.empty(value2) && StringUtil.empty(value3);
	}
	
	
	/**
	 * 文字列が全て空か判定.<br />
	 * 
	 * @param  変数
	 * @return 判定結果 ( true : 全て空 , false : 一部は空でない)
	 */
	public static boolean emptyAND(final String value1, final String value2, final String value3, final String value4) {
		return StringUtil.empty(value1)
		    && StringUtil.empty(value2)
		    && StringUtil.empty(value3)
		    && StringUtil.empty(value4);
	}
	
	
	/**
	 * 文字列が一部空か判定.<br />
	 * 
	 * @param  変数
	 * @return 判定結果 ( true : 一部は空 , false : 全て空でない)
	 */
	public static boolean emptyOR(final String value1, final String value2) {
		// True when at least one argument is null or "". For example, ("a", "") gives true.
		return StringUtil.empty(value1) || StringUtil.empty(value2);
	}
	
	
	/**
	 * 文字列が一部空か判定.<br />
	 * 
	 * @param  変数
	 * @return 判定結果 ( true : 一部は空 , false : 全て空でない)
	 */
	public static boolean emptyOR(final String value1, final String value2, final String value3) {
		return StringUtil.empty(value1) || StringUtil.empty(value2) || StringUtil.empty(value3);
	}
	
	
	/**
	 * 文字列が一部空か判定.<br />
	 * 
	 * @param  変数
	 * @return 判定結果 ( true : 一部は空 , false : 全て空でない)
	 */
	public static boolean emptyOR(final String value1, final String value2, final String value3, final String value4) {
		return StringUtil.empty(value1)
		    || StringUtil.empty(value2)
		    || StringUtil.empty(value3)
		    || StringUtil.empty(value4);
	}
	
	
	/**
	 * 文字列が一部空か判定.<br />
	 * 
	 * @param  変数
	 * @return 判定結果 ( true : 空 , false : 空でない )
	 */
	public static boolean emptyOR(final String value, final String[] array) {
		// The array counts as empty only when it is null or zero-length. Its elements are not
		// checked.
		return StringUtil.empty(value) || StringUtil.empty(array);
	}
	
	
	/**
	 * 文字列が一部空か判定.<br />
	 * 
	 * @param  変数
	 * @return 判定結果 ( true : 空 , false : 空でない )
	 */
	public static boolean emptyOR(final String[] array, final String value) {
		return StringUtil.empty(array) || StringUtil.empty(value);
	}
	
	
	/**
	 * 文字列が一部空か判定.<br />
	 * 
	 * @param  変数
	 * @return 判定結果 ( true : 空 , false : 空でない )
	 */
	public static boolean emptyOR(final String[] array, final String[] value) {
		return StringUtil.empty(array) || StringUtil.empty(value);
	}
	
	
	/**
	 * 文字列が一部空か判定.<br />
	 * 
	 * @param  変数
	 * @return 判定結果 ( true : 空 , false : 空でない )
	 */
	public static boolean emptyOR(final String[] value) {
		// A null or zero-length array counts as empty before any element is checked.
		if (StringUtil.empty(value)) {
			return true;
		}
		
		// Any single null or "" element makes the whole result true. For example, {"a", ""} gives
		// true.
		for (String v : value) {
			if (StringUtil.empty(v)) {
				return true;
			}
		}
		
		return false;
	}
}
