/*
 * Reads and writes Size entries inside a map stored under one setting key, with the alias naming
 * the entry. Reads fall back to null or the given default, and writes replace an empty map with a
 * new one before saving it back.
 */
package net.melbeza.android;

import net.melbeza.android.graphics.Size;

public class ConfigAliasSizeSupport extends ConfigAliasBooleanSupport
{
	/**
	 * 
	 *   設定値管理補助
	 * 
	 */
	public static Size getAliasSize(String key, String alias)
	{
		return Config.getAliasSize(key, alias, null);
	}
	public static Size getAliasSize(String key, String alias, Size defaultValue)
	{
		HashMapEX map = Config.getHashMapEX(key, new HashMapEX());
		if (HashMapEX.empty(map)) map = new HashMapEX();
		return map.getSize(alias, defaultValue);
	}
	public static boolean setAlias(String key, String alias, Size value)
	{
		HashMapEX map = Config.getHashMapEX(key, new HashMapEX());
		if (HashMapEX.empty(map)) map = new HashMapEX();
		map.set(alias, value);
		return Config.set(key, map);
	}
}
