package net.melbeza.android;

/**
 * <h1>IntegerUtil</h1>
 * Integer parsing that logs instead of throwing.
 */
public class IntegerUtil {
	/**
	 * @return the value of s in the given radix, e.g. ("c5", 16) gives 197; 0 when s is not a
	 *         number
	 */
	public static int parseInt(final String s, final int radix) {
		try {
			return Integer.parseInt(s, radix);
		} catch (Exception e) {
			Logger.error(IntegerUtil.class, "parseInt", "'%s' is not a number.", s);
			return 0;
		}
	}
}
