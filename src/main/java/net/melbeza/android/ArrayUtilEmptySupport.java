package net.melbeza.android;

import java.util.List;

public class ArrayUtilEmptySupport extends ArrayUtilFindSupport {
	/**
	 * 
	 * 空チェックします。
	 * 
	 */
	public static boolean empty(List<?> list) {
		if (list == null) {
			return true;
		}
		return (list.size() == 0) ? true : false;
	}

	/**
	 * 配列が空か判定します。
	 * 
	 * @param array 配列
	 * @return 空ならtrue
	 */
	public static boolean empty(byte[] array) {
		// Null and zero length both count as empty.
		return ((array == null) || (array.length == 0)) ? true : false;
	}

	/**
	 * 文字列配列が空か確認します。
	 * 
	 * @param array 文字列配列
	 * @return 空ならtrue
	 */
	public static boolean empty(String[] array) {
		if (array == null) {
			return true;
		}
		return (array.length == 0) ? true : false;
	}

	/**
	 * 
	 * byte配列の必須入力チェックをします。
	 * 
	 * @param array1 byte配列
	 * @param array2 byte配列
	 * @return ２つの配列両方が空、又はnullならtrue
	 */
	public static boolean emptyAND(byte[] array1, byte[] array2) {
		// True only when both are empty; a single non-empty array makes it false.
		return ArrayUtil.empty(array1) && ArrayUtil.empty(array2);
	}

	/**
	 * byte配列の必須入力チェックをします。
	 * 
	 * @param array1 byte配列
	 * @param array2 byte配列
	 * @return ２つの配列どちらかが空、又はnullならtrue
	 */
	public static boolean emptyOR(byte[] array1, byte[] array2) {
		// True when either array is null or zero length.
		return (ArrayUtil.empty(array1) || ArrayUtil.empty(array2)) ? true : false;
	}
}
