/*
 * Stores and reads float preferences on the shared instance, binding it lazily. getFloat tries the
 * typed read first. On a type-mismatch exception it converts instead: strings are parsed, with
 * unparsable text giving the default; ints and longs are widened; and booleans become 1 or 0.
 * isFloat tests the type by attempting a typed read.
 */
package net.melbeza.android.pref;

import android.content.SharedPreferences;

import net.melbeza.android.Logger;

public class
PreferenceUtilFloatSupport
	extends PreferenceUtilIntegerSupport{

	public static boolean
	set(final int key, final float value){
		return set(Integer.toString(key), value);
	}
	public static boolean
	set(final String key, final float value){

		initialize();

		if(key == null || !isReady()){
			Logger.error(PreferenceUtil.class, "set", "context or key is null.");
			return false;
		}

		final SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putFloat(key, value);
		return editor.commit();

	}

	/**
	 * return true if value is float, returns false otherwise.
	 * @param  key key
	 * @return     true or false.
	 */
	public static boolean
	isFloat(final String key){

		initialize();

		if(key == null || !isReady()){
			Logger.error(PreferenceUtil.class, "isFloat", "context or key is null.");
			return false;
		}

		try{
			// A missing key returns the default without throwing, so isFloat is also true for
			// absent keys.
			sharedPreferences.getFloat(key, 0);
		}catch(Exception ex){
			return false;
		}
		return true;

	}

	public static float
	getFloat(final String key){
		return getFloat(key, 0);
	}
	public static float
	getFloat(final String key, final float defaultValue){
		initialize();

		if(key == null || !isReady()){
			Logger.error(PreferenceUtil.class, "getFloat", "context or key is null.");
			return defaultValue;
		}

		if(!PreferenceUtil.has(key)){
			return defaultValue;
		}

		try{
			return sharedPreferences.getFloat(key, defaultValue);
		}catch(Exception ex){
			// Example: stored "2.5" gives 2.5f and "abc" gives defaultValue; stored int 7 gives
			// 7.0f; stored true gives 1.0f.
			if(isString(key)){
				try{
					return Float.parseFloat(getString(key));
				}catch(NumberFormatException nfe){
					return defaultValue;
				}
			}else if(isInt(key)){
				return getInt(key);
			}else if(isLong(key)){
				// Widening a long to float rounds values above 2^24 in magnitude, so 16777217
				// becomes 16777216.
				return getLong(key);
			}else if(PreferenceUtil.isBoolean(key)){
				return (PreferenceUtil.getBoolean(key) ? 1 : 0);
			}else{
				return defaultValue;
			}
		}
	}

}
