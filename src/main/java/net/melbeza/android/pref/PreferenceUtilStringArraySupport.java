package net.melbeza.android.pref;

import net.melbeza.android.HashMapEX;

/**
 * Stores a string array by wrapping it in a HashMapEX, so it is read back through the HashMapEX
 * getter rather than as a plain preference value.
 */
public class PreferenceUtilStringArraySupport extends PreferenceUtilHashMapSupport {
	/**
	 * set string array into shared preference.
	 * @param index key to set
	 * @param items value to set
	 * @return result of preference putting
	 */
	public static boolean set(int index, String[] items)
	{
		// The int key is written in decimal, so index 7 is stored under the key "7".
		return PreferenceUtil.set(Integer.toString(index), items);
	}
	/**
	 * set string array into shared preference.
	 * @param key key to set
	 * @param items value to set
	 * @return result of preference putting
	 */
	public static boolean set(String key, String[] items)
	{
		return PreferenceUtil.set(key, new HashMapEX(items));
	}
	/**
	 * get string array value saved in shared preference.
	 * @param key key to get
	 * @return value of key
	 */
	public static String[] getStringArray(String key)
	{
		// With a null default, a missing key yields null.
		return PreferenceUtil.getStringArray(key, null);
	}
	/**
	 * get string array value saved in shared preference.
	 * @param key key to get
	 * @param defaultValue default to get when key is not found.
	 * @return value of key
	 */
	public static String[] getStringArray(String key, String[] defaultValue)
	{
		// The array was saved as a HashMapEX, so reading goes back through the same wrapper.
		HashMapEX values = PreferenceUtil.getHashMapEX(key);
		// A null from the HashMapEX read returns the caller's default.
		if (values == null) { return defaultValue; }
		return values.getStringArray();
	}
}
