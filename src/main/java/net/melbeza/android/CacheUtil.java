/*
 * Names a cache file after the current local time, formatted yyyyMMdd_HHmmss.
 */
package net.melbeza.android;

public class CacheUtil extends CacheUtilBase {
	public static String get() {
		return get(String.format("%s", DateUtil.getDate("yyyyMMdd_HHmmss")));
	}
}
