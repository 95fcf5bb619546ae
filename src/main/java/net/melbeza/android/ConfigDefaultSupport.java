/*
 * Writes a value only when the key is not stored yet, so a default never overwrites a value that
 * is already set. When the key exists, each method returns true without writing.
 */
package net.melbeza.android;

public class ConfigDefaultSupport extends ConfigAliasSupport
{
	/**
	 * 
	 *   設定値管理補助
	 * 
	 */
	public static boolean setDefault(String key, boolean value)
	{
		if (Config.has(key) == true) return true;
		return Config.set(key, value);
	}
	public static boolean setDefault(String key, float value)
	{
		if (Config.has(key) == true) return true;
		return Config.set(key, value);
	}
	public static boolean setDefault(String key, int value)
	{
		if (Config.has(key) == true) return true;
		return Config.set(key, value);
	}
	public static boolean setDefault(String key, String value)
	{
		if (Config.has(key) == true) return true;
		return Config.set(key, value);
	}
}
