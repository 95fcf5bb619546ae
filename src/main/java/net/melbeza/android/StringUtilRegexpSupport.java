package net.melbeza.android;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
* 正規表現サポートクラス.<br />
* <p />
* preg_* in the manner of PHP, with java.util.regex patterns (no delimiters). A pattern matches
* anywhere in the subject unless it is anchored; a null subject never matches.
*/
public class StringUtilRegexpSupport extends StringUtilEmptySupport {

	/**
	 * @return true when pattern is found in subject
	 */
	public static boolean preg_match(final String pattern, final String subject) {
		return null != subject && Pattern.compile(pattern).matcher(subject).find();
	}


	/**
	 * Replaces the contents of matches with the whole match (0) and each group (1..n).
	 *
	 * @return true when pattern is found in subject
	 */
	public static boolean preg_match(final String pattern, final String subject, final ArrayList<String> matches) {
		matches.clear();
		if (null == subject) {
			return false;
		}
		Matcher m = Pattern.compile(pattern).matcher(subject);
		if (!m.find()) {
			return false;
		}
		for (int i = 0; i <= m.groupCount(); i++) {
			matches.add(m.group(i));
		}
		return true;
	}


	/**
	 * @return the given group of the first match, or null when there is none
	 */
	public static String preg_match(final String pattern, final String subject, final int group) {
		ArrayList<String> matches = new ArrayList<String>();
		if (!preg_match(pattern, subject, matches)) {
			return null;
		}
		return matches.get(group);
	}


	/**
	 * @return the subjects in which pattern is found, in their order (PHP's preg_grep)
	 */
	public static String[] preg_match(final String[] subjects, final String pattern) {
		List<String> list = new ArrayList<String>();
		for (String subject : subjects) {
			if (preg_match(pattern, subject)) {
				list.add(subject);
			}
		}
		return list.toArray(new String[0]);
	}


	/**
	 * Splits as String.split does: trailing empty pieces are dropped.
	 */
	public static String[] preg_split(final String pattern, final String subject) {
		return Pattern.compile(pattern).split(subject);
	}


	/**
	 * Replaces every match; $n in replacement stands for group n.
	 */
	public static String preg_replace(final String pattern, final String replacement, final String subject) {
		return Pattern.compile(pattern).matcher(subject).replaceAll(replacement);
	}


	/**
	 * Replaces the first match only.
	 */
	public static String replaceFirst(final String pattern, final String replacement, final String subject) {
		return Pattern.compile(pattern).matcher(subject).replaceFirst(replacement);
	}
}
