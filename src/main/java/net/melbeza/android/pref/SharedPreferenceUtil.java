package net.melbeza.android.pref;

import android.content.Context;
import android.content.SharedPreferences;

import net.melbeza.android.ContextUtil;
import net.melbeza.android.StringUtil;

public class SharedPreferenceUtil {
	/**
	 * get default shared preference
	 * @param context client context
	 * @param mode operation mode of shared preference.
	 * @return default shared preference object
	 */
	public static SharedPreferences getSharedPreferences(Context context, int mode)
	{
		// Builds the file name used by Android's default shared preferences, e.g. package
		// "com.example.app" gives "com.example.app_preferences". The context is read here before
		// any null check, so it must not be null.
		return SharedPreferenceUtil.getSharedPreferences(context, StringUtil.format("%s_preferences", context.getPackageName()), mode);
	}
	/**
	 * get shared preference
	 * @param packageName package name of the context to use
	 * @param name name of shared preference
	 * @param mode operation mode of shared preference
	 * @return shared preference object that is specified by name
	 */
	public static SharedPreferences getSharedPreferences(String packageName, String name, int mode)
	{
		// The context lookup may give null; the overload below then returns null.
		return getSharedPreferences(ContextUtil.getContext(packageName), name, mode);
	}
	/**
	 * get shared preference
	 * @param context client context
	 * @param name name of shared preference
	 * @param mode operation mode of shared preference
	 * @return shared preference object that is specified by name
	 */
	public static SharedPreferences getSharedPreferences(Context context, String name, int mode)
	{
		// A null context returns null instead of throwing.
		if (context == null) { return null; }
		return context.getSharedPreferences(name, mode);
	}
}
