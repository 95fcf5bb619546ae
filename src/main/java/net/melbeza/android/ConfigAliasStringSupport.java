/*
 * Base of the alias helpers, built on PreferenceUtil. It keeps string entries in a map stored
 * under one setting key and reads them by alias with a default. Writing or removing an alias loads
 * that map, changes one entry and stores the whole map back.
 */
package net.melbeza.android;

import net.melbeza.android.pref.PreferenceUtil;

public class ConfigAliasStringSupport extends PreferenceUtil
{
	/**
	 * 
	 *   設定値管理補助
	 * 
	 */
	public static boolean setAlias(String key, String alias, String value)
	{
		HashMapEX map = Config.getHashMapEX(key, new HashMapEX());
		map.set(alias, value);
		return Config.set(key, map);
	}
	public static String getAliasString(String key, String alias)
	{
		return Config.getAliasString(key, alias, null);
	}
	public static String getAliasString(String key, String alias, String defaultValue)
	{
		HashMapEX map = Config.getHashMapEX(key, new HashMapEX());
		if (HashMapEX.empty(map)) map = new HashMapEX();
		return map.getString(alias, defaultValue);
	}
	public static boolean removeAlias(String key, String alias)
	{
		HashMapEX map = Config.getHashMapEX(key, new HashMapEX());
		map.remove(alias);
		return Config.set(key, map);
	}
}
