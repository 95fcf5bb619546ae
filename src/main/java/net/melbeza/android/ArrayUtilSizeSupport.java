/*
 * Reports element counts for lists and arrays, with a fixed value for null. The first and last
 * helpers compute size - 1 from this.
 */
package net.melbeza.android;

import java.util.List;

public class ArrayUtilSizeSupport extends ArrayUtilRemoveSupport {
	/**
	 * Null gives -1, so a last-element index becomes -2 and is rejected as out of range.
	 */
	public static int size(List<?> lst) {
		if(lst == null) {
			return -1;
		}
		return lst.size();
	}
	public static int size(byte[] arry) {
		if(arry == null) {
			return -1;
		}
		return arry.length;
	}
	/**
	 * Null gives 0 here but -1 in the other overloads. Either way, size - 1 is negative.
	 */
	public static int size(Object[] arry) {
		if(arry == null) {
			return 0;
		}
		return arry.length;
	}
	public static int size(String[] arry) {
		if(arry == null) {
			return -1;
		}
		return arry.length;
	}
	public static int size(int[] arry) {
		if(arry == null) {
			return -1;
		}
		return arry.length;
	}
}
