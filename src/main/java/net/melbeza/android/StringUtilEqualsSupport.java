package net.melbeza.android;

/**
* equalsサポートクラス.<br />
*/
public class StringUtilEqualsSupport extends StringUtilToStringSupport {
	
	/**
	 * equalsラッパーメソッド.<br />
	 * 等価かどうかを判定する。
	 * 
	 * @param  比較１バイト配列
	 * @param  比較２文字列
	 * @return 判定結果 ( true : 等価 , false : 非等価 )
	 */
	public static boolean equals(final byte[] value1, final String value2) {
		// The byte array is turned into text by StringUtil.get before comparing, so the null rule
		// below applies to that result.
		return equals(StringUtil.get(value1), value2);
	}
	
	
	/**
	 * equalsラッパーメソッド.<br />
	 * 等価かどうかを判定する。
	 * 
	 * @param  比較１文字列
	 * @param  比較２バイト配列
	 * @return 判定結果 ( true : 等価 , false : 非等価 )
	 */
	public static boolean equals(final String value1, final byte[] value2) {
		return equals(value1, StringUtil.get(value2));
	}
	
	
	/**
	 * equalsラッパーメソッド.<br />
	 * 等価かどうかを判定する。
	 * 
	 * @param  比較１文字列
	 * @param  比較２文字列
	 * @return 判定結果 ( true : 等価 , false : 非等価 )
	 */
	public static boolean equals(final String value1, final String value2) {
		// Two nulls are not equal here. Any null argument yields false.
		if (null == value1 || null == value2) {
			return false;
		}
		
		if (false == value1.equals(value2)) {
			return false;
		}
		
		return true;
	}
}
