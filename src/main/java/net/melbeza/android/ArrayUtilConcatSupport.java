/*
 * Joins arrays, or a File list with a File array, end to end as static helpers layered over
 * ArrayUtilEmptySupport. The array forms treat a null side as absent and return the other argument
 * itself, not a copy, so the result may be the caller's own array; only when both sides are
 * non-null is a new array built, first argument's elements first.
 */
package net.melbeza.android;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ArrayUtilConcatSupport extends ArrayUtilEmptySupport {
	/**
	 * 
	 * Fileリストとファイル配列を結合します。
	 * 
	 */
	public static ArrayList<File> concat(ArrayList<File> list1, File[] list2) {
		if (list1 == null) {
			// With no list1, the result is list2 as a new ArrayList, or null when list2 is null
			// too.
			return ArrayUtil.toFileArrayList(list2);
		}
		ArrayList<File> merge = new ArrayList<File>(list1);
		// When list1 is non-null, list2 must be non-null too, because addAll rejects a null
		// collection with NullPointerException.
		if (!merge.addAll(ArrayUtil.toFileArrayList(list2))) {
			Logger.error(ArrayUtil.class, "merge", "failed to merge.");
		}
		return merge;
	}

	/**
	 * byte配列を結合します。
	 * 
	 * @param left 左辺byte配列
	 * @param right 右辺byte配列
	 * @return 結合後のbyte配列
	 */
	public static byte[] concat(byte[] left, byte[] right) {
		if (left == null) {
			return right;
		}
		if (right == null) {
			return left;
		}

		// Example: left {1, 2} and right {3} give length 3; the second copy starts at offset
		// left.length = 2, producing {1, 2, 3}.
		byte[] joined = new byte[left.length + right.length];
		System.arraycopy(left, 0, joined, 0, left.length);
		System.arraycopy(right, 0, joined, left.length, right.length);

		return joined;
	}

	/**
	 * byte配列を３つ結合します。
	 * 
	 * @param byte1 byte配列
	 * @param byte2 byte配列
	 * @param byte3 byte配列
	 * @return 結合後のbyte配列
	 */
	public static byte[] concat(byte[] byte1, byte[] byte2, byte[] byte3) {
		return ArrayUtil.concat(ArrayUtil.concat(byte1, byte2), byte3);
	}

	/**
	 * Calendar配列を一つに結合します。
	 * 
	 * @param array1 Calendar配列
	 * @param array2 Calendar配列
	 * @return Calendar配列
	 */
	public static Calendar[] concat(Calendar[] array1, Calendar[] array2) {
		if (array1 == null) {
			return array2;
		}
		if (array2 == null) {
			return array1;
		}

		List<Calendar> list = new ArrayList<Calendar>();
		for (Calendar c : array1) {
			list.add(c);
		}
		for (Calendar c : array2) {
			list.add(c);
		}
		return list.toArray(new Calendar[0]);
	}

	/**
	 * 
	 * HashMapEX配列を結合します。
	 * 
	 */
	public static HashMapEX[] concat(HashMapEX[] array1, HashMapEX[] array2) {
		if (array1 == null) {
			return array2;
		}
		if (array2 == null) {
			return array1;
		}
		HashMapEX[] joined = new HashMapEX[array1.length + array2.length];
		for (int i = 0; i < array1.length; i++) {
			joined[i] = array1[i];
		}
		for (int i = 0; i < array2.length; i++) {
			joined[array1.length + i] = array2[i];
		}
		return joined;
	}

	/**
	 * オブジェクト配列を結合します。
	 * 
	 * @param array1 オブジェクト配列
	 * @param array2 オブジェクト配列
	 * @return 結合後のオブジェクト配列
	 */
	public static Object[] concat(Object[] array1, Object[] array2) {
		if (array1 == null) {
			return array2;
		}
		if (array2 == null) {
			return array1;
		}
		// When both inputs are non-null the result is always Object[], even for two String[]
		// inputs, so casting it to a narrower array type throws ClassCastException.
		Object[] joined = new Object[array1.length + array2.length];
		for (int i = 0; i < array1.length; i++) {
			joined[i] = array1[i];
		}
		for (int i = 0; i < array2.length; i++) {
			joined[array1.length + i] = array2[i];
		}
		return joined;
	}
}
