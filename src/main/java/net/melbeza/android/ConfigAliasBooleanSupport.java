/*
 * Reads and writes boolean entries inside a map that is stored under one setting key, where the
 * alias names the entry. A write loads the map, changes one entry and stores the whole map back
 * under the key.
 */
package net.melbeza.android;

public class ConfigAliasBooleanSupport extends ConfigAliasIntegerSupport
{
	/**
	 * 
	 *   設定値管理補助
	 * 
	 */
	public static boolean getAliasBoolean(String key, String alias)
	{
		return Config.getAliasBoolean(key, alias, false);
	}
	public static boolean getAliasBoolean(String key, String alias, boolean defaultValue)
	{
		HashMapEX map = Config.getHashMapEX(key, new HashMapEX());
		if (HashMapEX.empty(map)) map = new HashMapEX();
		return map.getBoolean(alias, defaultValue);
	}
	public static boolean setAlias(String key, String alias, boolean value)
	{
		HashMapEX map = Config.getHashMapEX(key, new HashMapEX());
		if (HashMapEX.empty(map)) map = new HashMapEX();
		map.set(alias, value);
		return Config.set(key, map);
	}
}
