package net.melbeza.android;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;

/**
* 文字列ユーティリティ.<br />
* <p />
* Gathers the StringUtil*Support classes and adds the PHP-like string helpers.
*/
public class StringUtil extends StringUtilSizeSupport {

	/**
	 * @return the trimmed text, or null for null
	 */
	public static String trim(final String value) {
		return (null == value) ? null : value.trim();
	}


	public static String substr(final String value, final int start) {
		return value.substring(start);
	}


	/**
	 * At most length characters from start: substr("abcde", 3, 4) gives "de".
	 */
	public static String substr(final String value, final int start, final int length) {
		return value.substring(start, Math.min(value.length(), start + length));
	}


	/**
	 * Like mb_strimwidth, counted in characters: when the text from start is wider than width,
	 * it is cut so that the text plus trimmarker is width long.
	 */
	public static String strimwidth(final String value, final int start, final int width, final String trimmarker) {
		final String s = value.substring(start);
		if (s.length() <= width) {
			return s;
		}
		return s.substring(0, Math.max(0, width - trimmarker.length())) + trimmarker;
	}


	public static String ucfirst(final String value) {
		if (empty(value)) {
			return value;
		}
		return value.substring(0, 1).toUpperCase(Locale.ROOT) + value.substring(1);
	}


	public static String strtoupper(final String value) {
		return value.toUpperCase(Locale.ROOT);
	}


	/**
	 * The decimal digit (or sign) of num at index, e.g. stringAt(305, 1) gives "0"; "" when index
	 * is out of range.
	 */
	public static String stringAt(final int num, final int index) {
		final String s = String.valueOf(num);
		if (index < 0 || index >= s.length()) {
			return "";
		}
		return s.substring(index, index + 1);
	}


	/**
	 * Form encoding as PHP's urlencode: a space becomes '+'.
	 */
	public static String urlencode(final String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			Logger.error(StringUtil.class, "urlencode", "failed to urlencode '%s'.", value);
			return value;
		}
	}


	/**
	 * On failure (such as a broken %-escape) the input is returned unchanged.
	 */
	public static String urldecode(final String value) {
		try {
			return URLDecoder.decode(value, "UTF-8");
		} catch (Exception e) {
			Logger.error(StringUtil.class, "urldecode", "failed to urldecode '%s'.", value);
			return value;
		}
	}


	public static int indexOf(final byte[] data, final byte[] pattern) {
		return indexOf(data, pattern, 0);
	}


	/**
	 * @return the index of the first occurrence of pattern in data at or after offset, or -1
	 */
	public static int indexOf(final byte[] data, final byte[] pattern, final int offset) {
		for (int i = Math.max(0, offset); i <= data.length - pattern.length; i++) {
			int j = 0;
			while (j < pattern.length && data[i + j] == pattern[j]) {
				j++;
			}
			if (j == pattern.length) {
				return i;
			}
		}
		return -1;
	}


	public static boolean endsWithCRLF(final byte[] data) {
		final int n = data.length;
		return n >= 2 && data[n - 2] == '\r' && data[n - 1] == '\n';
	}
}
