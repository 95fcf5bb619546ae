/*
 * Stores values in Container under a wrapped key of the form _cache_<key>_. The shared static
 * expires map keeps, for each key, the absolute unix-second time at which it lapses. Writes record
 * the expiry before the value, and has consults the expiry before Container, so a lapsed value
 * stays stored but is reported absent. The default lifetime is expire, 3600 seconds.
 */
package net.melbeza.android;

public class Cache {
	protected static long expire = 3600;
	protected static HashMapEX expires = new HashMapEX();

	protected static String getKey(String key) {
		return String.format("_cache_%s_", key);
	}

	protected static boolean isExpire(String key) {
		return isExpire(key, expire);
	}

	protected static boolean isExpire(String key, long seconds) {
		return  getExpire(key, seconds) < 0;
	}

	protected static long getExpire(String key) {
		return getExpire(key, expire);
	}

	protected static long getExpire(String key, long seconds) {
		// Remaining lifetime in seconds: the stored deadline minus now, which turns negative once
		// the deadline passes; seconds is only the fallback handed to getLong.
		return expires.getLong(getKey(key), seconds) - DateUtil.unixtime();
	}

	public static boolean setExpire(String key) {
		return setExpire(key, expire);
	}

	public static boolean setExpire(String key, long seconds) {
		expires.set(getKey(key), DateUtil.unixtime() + seconds);
		return true;
	}

	public static boolean has(String key) {
		return has(key, expire);
	}

	public static boolean has(String key, long seconds) {
		if (isExpire(key)) {
			return false;
		}
		return Container.has(getKey(key));
	}

	public static boolean set(String key, byte[] value) {
		return set(key, value, expire);
	}

	public static boolean set(String key, byte[] value, long seconds) {
		setExpire(key, seconds);
		return Container.set(getKey(key), value);
	}

	public static boolean set(String key, String value) {
		return set(key, value, expire);
	}

	public static boolean set(String key, String value, long seconds) {
		setExpire(key, seconds);
		return Container.set(getKey(key), value);
	}

	public static boolean remove(String key) {
		if (!has(key)) {
			return true;
		}
		return Container.remove(getKey(key));
	}
}
