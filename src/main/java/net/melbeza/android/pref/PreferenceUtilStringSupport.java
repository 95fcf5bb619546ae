package net.melbeza.android.pref;

import android.content.SharedPreferences;

import net.melbeza.android.Logger;

public class PreferenceUtilStringSupport extends PreferenceUtilListenerSupport {
	/**
	 * get string value saved in shared preference.
	 * @param key key to get
	 * @return value of key
	 */
	public static String getString(String key)
	{
		return PreferenceUtil.getString(key, null);
	}
	/**
	 * get string value saved in shared preference.
	 * @param key key to get
	 * @param defaultValue default to get when key is not found.
	 * @return value of key
	 */
	public static String getString(String key, String defaultValue)
	{
		// Initialization must run before the readiness check, or isReady sees an unset preference
		// object.
		PreferenceUtil.initialize();
		if (!PreferenceUtil.isReady())
		{
			Logger.error(PreferenceUtil.class, "getString", "preference is not ready.");
		}
		else if (key == null)
		{
			Logger.error(PreferenceUtil.class, "getString", "key is null.");
			return defaultValue;
		}
		try
		{
			// Android throws ClassCastException when the stored value is not a string, so the
			// catch below tries each typed getter in turn and converts the value to text, e.g. a
			// stored int 42 becomes "42".
			return PreferenceUtil.sharedPreferences.getString(key, defaultValue);
		}
		catch (Exception e)
		{
			if (PreferenceUtil.isInt(key))
			{
				return String.valueOf(PreferenceUtil.getInt(key));
			}
			else if (PreferenceUtil.isLong(key))
			{
				return String.valueOf(PreferenceUtil.getLong(key));
			}
			else if (PreferenceUtil.isFloat(key))
			{
				return String.valueOf(PreferenceUtil.getFloat(key));
			}
			else if (PreferenceUtil.isString(key))
			{
				return String.valueOf(PreferenceUtil.getString(key));
			}
			else if (PreferenceUtil.isBoolean(key))
			{
				return String.valueOf(PreferenceUtil.getBoolean(key));
			}
			// No typed getter matched, so the caller's default is returned.
			return defaultValue;
		}
	}
	/**
	 * set string value into shared preference.
	 * @param key key to set
	 * @param value value to set
	 * @return result of preference putting
	 */
	public static boolean set(String key, String value)
	{
		PreferenceUtil.initialize();
		// A null key, a null value or an unready preference returns false and writes nothing.
		if (key == null || value == null || !PreferenceUtil.isReady()) { Logger.error(PreferenceUtil.class, "set", "context or key is null."); return false; }
		SharedPreferences.Editor editor = PreferenceUtil.sharedPreferences.edit();
		editor.putString(key, value);
		// commit writes synchronously and reports whether the write reached storage.
		return editor.commit();
	}
	/**
	 * check whether value is string type in shared preference.
	 * @param key key to check
	 * @return check result
	 */
	public static boolean isString(String key)
	{
		PreferenceUtil.initialize();
		if (key == null || !PreferenceUtil.isReady()) { Logger.error(PreferenceUtil.class, "isString", "context or key is null."); return false; }
		try
		{
			// A missing key returns null here without throwing, so an absent key also counts as a
			// string.
			PreferenceUtil.sharedPreferences.getString(key, null);
			return true;
		}
		catch (Exception e)
		{
		}
		return false;
	}
	/**
	 * set string value into shared preference.
	 * @param index key to set
	 * @param value value to set
	 * @return result of preference putting
	 */
	public static boolean set(int index, String value)
	{
		// The int key is written in decimal, so index 3 is stored under "3".
		return PreferenceUtil.set(Integer.toString(index), value);
	}
	/**
	 * set string value into shared preference.
	 * @param key key to set
	 * @param value value to set
	 * @return result of preference putting
	 */
	public static boolean set(String key, CharSequence value)
	{
		// Any CharSequence, such as a StringBuilder, is converted to its String form before it is
		// stored.
		return PreferenceUtil.set(key, value == null ? (String)null : value.toString());
	}
}
