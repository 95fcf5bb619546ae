/*
 * Reverses arrays into a new array. Input judged empty by StringUtil.empty or HashMapEX.empty is
 * returned as it is.
 */
package net.melbeza.android;

public class ArrayUtilReverseSupport extends ArrayUtilRandomSupport {
	public static HashMapEX[] reverse(HashMapEX[] arry) {
		// When empty, the caller gets the same reference back, not a copy.
		if(HashMapEX.empty(arry)) {
			return arry;
		}
		HashMapEX[] result = new HashMapEX[arry.length];
		for(int i = 0; i < arry.length; i++) {
			// Element i goes to length - 1 - i. With length 3, index 0 goes to 2, 1 stays at 1,
			// and 2 goes to 0.
			result[arry.length - 1 - i] = arry[i];
		}
		return result;
	}
	public static String[] reverse(String[] arry) {
		if(StringUtil.empty(arry)) {
			return arry;
		}
		String[] result = new String[arry.length];
		for(int i = 0; i < arry.length; i++) {
			result[arry.length - 1 - i] = arry[i];
		}
		return result;
	}
}
