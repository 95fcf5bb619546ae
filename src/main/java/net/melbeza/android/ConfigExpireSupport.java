/*
 * Gives settings a time limit by storing a companion key, named with an ".expire" suffix, that
 * holds the expiry time. Each set overload writes the value and then its companion key.
 * clearExpired later scans all keys and drops every expired pair. Only the suffix keys are
 * scanned, so a value written without its companion never expires.
 */
package net.melbeza.android;

import java.util.ArrayList;

public class ConfigExpireSupport extends ConfigDefaultSupport
{
	/**
	 * 
	 *   設定値管理補助
	 * 
	 */
	public static boolean clearExpired()
	{
		long unixtime = DateUtil.unixtimeMillis();
		String[] keys = Config.getKeys();
		for (String key: keys)
		{
			if (!key.endsWith(".expire")) continue;
			// A stored limit later than now is kept. A limit equal to now, or earlier, removes the
			// pair.
			if (Config.getLong(key) > unixtime) continue;
			Config.remove(key);
			// Strips the suffix to find the value's key, for example "token.expire" becomes
			// "token".
			Config.remove(StringUtil.preg_replace(".expire$", "", key));
		}
		return true;
	}
	public static boolean set(String key, String value, long timelimit)
	{
		// timelimit is an absolute time that clearExpired compares with DateUtil.unixtimeMillis(),
		// not a duration.
		Config.set(key, value);
		Config.set(StringUtil.format("%s.expire", key), timelimit);
		return true;
	}
	public static boolean set(String key, int value, long timelimit)
	{
		Config.set(key, value);
		Config.set(StringUtil.format("%s.expire", key), timelimit);
		return true;
	}
	public static boolean set(String key, long value, long timelimit)
	{
		Config.set(key, value);
		Config.set(StringUtil.format("%s.expire", key), timelimit);
		return true;
	}
	public static boolean set(String key, float value, long timelimit)
	{
		Config.set(key, value);
		Config.set(StringUtil.format("%s.expire", key), timelimit);
		return true;
	}
	public static boolean set(String key, HashMapEX value, long timelimit)
	{
		Config.set(key, value);
		Config.set(StringUtil.format("%s.expire", key), timelimit);
		return true;
	}
	public static boolean set(String key, String[] value, long timelimit)
	{
		Config.set(key, value);
		Config.set(StringUtil.format("%s.expire", key), timelimit);
		return true;
	}
	public static boolean set(String key, ArrayList<String> value, long timelimit)
	{
		Config.set(key, value);
		Config.set(StringUtil.format("%s.expire", key), timelimit);
		return true;
	}
}
