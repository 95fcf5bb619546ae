/*
 * Stores and reads long preferences on the shared instance, binding it lazily. getLong tries the
 * typed read first. On a type-mismatch exception it converts instead: strings are parsed with
 * Long.parseLong, floats are truncated, and booleans become 1 or 0. isLong tests the type by
 * attempting a typed read.
 */
package net.melbeza.android.pref;

import android.content.SharedPreferences;

import net.melbeza.android.Logger;

public class
PreferenceUtilLongSupport
	extends PreferenceUtilStringSupport{

	public static long
	getLong(final String key){
		return getLong(key, 0);
	}
	public static long
	getLong(final String key, final long defaultValue){

			initialize();

			if(key == null || !isReady()){
				Logger.error(PreferenceUtil.class, "getLong", "context or key is null.");
				return defaultValue;
			}

			try{
				return sharedPreferences.getLong(key, defaultValue);
			}catch(Exception ex){
				// A stored int matches no branch and yields defaultValue.
				if(isString(key)){
					// Example: "42" gives 42L, while "4.2" or digits beyond the long range throw
					// NumberFormatException and give defaultValue.
					try{
						return Long.parseLong(getString(key));
					}catch(NumberFormatException nfe){
						return defaultValue;
					}
				}else if(PreferenceUtil.isFloat(key)){
					// The cast truncates toward zero, so 2.9f gives 2L and -2.9f gives -2L.
					return (long)PreferenceUtil.getFloat(key);
				}else if(PreferenceUtil.isBoolean(key)){
					return (PreferenceUtil.getBoolean(key) ? 1 : 0);
				}else{
					return defaultValue;
				}
			}

	}

	/**
	 * return true if value is long, returns false otherwise.
	 * @param  key key
	 * @return     true or false.
	 */
	public static boolean
	isLong(final String key){

			initialize();

			if(key == null || !isReady()){
				Logger.error(PreferenceUtil.class, "isInt", "context or key is null.");
				return false;
			}

			try{
				// An absent key passes this probe too, because the default is returned without
				// throwing.
				sharedPreferences.getLong(key, 0);
			}catch(Exception ex){
				return false;
			}
			return true;

	}

	public static boolean
	set(final int key, final long value){
		return set(Integer.toString(key), value);
	}
	public static boolean
	set(final String key, final long value){

			initialize();

			if(key == null || !isReady()){
				Logger.error(PreferenceUtil.class, "set", "context or key is null.");
				return false;
			}

			final SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putLong(key, value);
			// The synchronous commit result tells the caller whether the write reached the store.
			return editor.commit();
		}

}
