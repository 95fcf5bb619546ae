package net.melbeza.android.math;

import net.melbeza.android.ArrayUtil;
import net.melbeza.android.IntegerUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.StringUtil;

/**
 * Text to numbers. Text that is not a number (or null) logs an error and gives 0.
 */
public class MathUtilParseSupport {
	/**
	 * Decimal text is truncated toward zero, e.g. "3.000000" (a bound SignInequality formats with
	 * "%f") gives 3.
	 */
	public static int parseInt(String s){
		try {
			return Integer.parseInt(s);
		} catch(Exception e) {
			return (int)parseDouble(s);
		}
	}
	/**
	 * Reads the value's text, e.g. an Integer or a String tag.
	 */
	public static int parseInt(Object o){
		return parseInt(String.valueOf(o));
	}
	/**
	 * The bytes as text in the given radix, e.g. "1a" with 16 gives 26.
	 */
	public static int parseInt(byte[] bytes, int radix){
		return IntegerUtil.parseInt(StringUtil.get(bytes), radix);
	}
	public static int[] parseInt(String[] arr){
		return ArrayUtil.toArrayInt(arr);
	}
	public static long parseLong(String s){
		try {
			return Long.parseLong(s);
		} catch(Exception e) {
			return (long)parseDouble(s);
		}
	}
	public static float parseFloat(String s){
		try {
			return Float.parseFloat(s);
		} catch(Exception e) {
			Logger.error(MathUtil.class, "parseFloat", "'%s' is not a number.", s);
			return 0;
		}
	}
	public static double parseDouble(String s){
		try {
			return Double.parseDouble(s);
		} catch(Exception e) {
			Logger.error(MathUtil.class, "parseDouble", "'%s' is not a number.", s);
			return 0;
		}
	}
}
