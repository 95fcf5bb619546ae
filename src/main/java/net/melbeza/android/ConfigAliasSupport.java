/*
 * Reports whether a setting key exists and, if it does, whether its stored map holds the given
 * alias.
 */
package net.melbeza.android;

public class ConfigAliasSupport extends ConfigAliasSizeSupport
{
	/**
	 * 
	 *   設定値管理補助
	 * 
	 */
	public static boolean hasAlias(String key, String alias)
	{
		if (Config.has(key) == false) return false;
		HashMapEX map = Config.getHashMapEX(key, new HashMapEX());
		if (HashMapEX.empty(map)) map = new HashMapEX();
		return map.has(alias);
	}
}
