/*
 * Removes one element by index, ignoring out-of-range indexes.
 */
package net.melbeza.android;

import java.util.List;

public class ArrayUtilRemoveSupport extends ArrayUtilSliceSupport {
	/**
	 * Converts to a list, removes the element, and converts back, so a new array is returned
	 * rather than the input changed.
	 */
	public static String[] removeObjectAtIndex(String[] result, int i) {
		return ArrayUtil.toArrayString(ArrayUtil.removeObjectAtIndex(ArrayUtil.toArrayStringList(result), i));
	}
	/**
	 * Changes the given list in place and returns that same list. An index below 0 or at or past
	 * size leaves it unchanged.
	 */
	public static List<String> removeObjectAtIndex(List<String> result, int i) {
		if(result != null && result.size() > i) {
			if(i >= 0) {
				result.remove(i);
			}
		}
		return result;
	}
}
