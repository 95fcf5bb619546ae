/*
 * Reads and writes int entries inside a map stored under one setting key, with the alias naming
 * the entry. Reads fall back to 0 or the given default, and writes store the whole map back.
 */
package net.melbeza.android;

public class ConfigAliasIntegerSupport extends ConfigAliasStringSupport
{
	/**
	 * 
	 *   設定値管理補助
	 * 
	 */
	public static int getAliasInteger(String key, String alias)
	{
		return Config.getAliasInteger(key, alias, 0);
	}
	public static int getAliasInteger(String key, String alias, int defaultValue)
	{
		HashMapEX map = Config.getHashMapEX(key, new HashMapEX());
		if (HashMapEX.empty(map)) map = new HashMapEX();
		return map.getInteger(alias, defaultValue);
	}
	public static boolean setAlias(String key, String alias, int value)
	{
		HashMapEX map = Config.getHashMapEX(key, new HashMapEX());
		if (HashMapEX.empty(map)) map = new HashMapEX();
		map.set(alias, value);
		return Config.set(key, map);
	}
}
