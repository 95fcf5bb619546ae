/*
 * Extends the regex helpers with conversions to text: a byte array decoded into one string, an int
 * array mapped element by element, and a pass-through to String.format.
 */
package net.melbeza.android;

import java.nio.charset.StandardCharsets;

/**
* toStringサポートクラス.<br />
* <p />
* Bytes and numbers to text. Bytes are read as UTF-8; null gives null.
*/
public class StringUtilToStringSupport extends StringUtilRegexpSupport {

	public static String toString(final byte[] value) {
		if (null == value) {
			return null;
		}
		// Malformed UTF-8 bytes are not rejected; the decoder puts U+FFFD in their place.
		return new String(value, StandardCharsets.UTF_8);
	}


	public static String get(final byte[] value) {
		return toString(value);
	}


	/**
	 * {1, 23} gives {"1", "23"}.
	 */
	public static String[] toString(final int[] values) {
		if (null == values) {
			return null;
		}
		String[] result = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = String.valueOf(values[i]);
		}
		return result;
	}


	public static String format(final String format, final Object... args) {
		// Formats in the default locale, so "%f" may print a comma as the decimal separator.
		return String.format(format, args);
	}
}
