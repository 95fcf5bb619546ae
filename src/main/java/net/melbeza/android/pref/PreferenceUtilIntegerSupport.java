/*
 * Stores and reads int preferences on the shared instance, binding it lazily. On a type-mismatch
 * exception, getInt converts instead: a string goes through MathUtil.parseInt, a float is
 * truncated toward zero, and a boolean becomes 1 or 0. A stored long matches no branch and yields
 * the default. Unlike the boolean and float readers, there is no presence check here; an absent
 * key reaches the typed read, which returns the default.
 */
package net.melbeza.android.pref;

import android.content.SharedPreferences;

import net.melbeza.android.Logger;
import net.melbeza.android.math.MathUtil;

public class
PreferenceUtilIntegerSupport
	extends PreferenceUtilLongSupport{

	/**
	 * return true if value is integer, returns false otherwise.
	 * @param  key key
	 * @return     true or false.
	 */
	public static boolean
	isInt(final String key){

		initialize();

		if(key == null || !isReady()){
			Logger.error(PreferenceUtil.class, "isInt", "context or key is null.");
			return false;
		}

		try{
			// Absent keys pass this probe, since the typed read returns the default instead of
			// throwing.
			sharedPreferences.getInt(key, 0);
		}catch(Exception ex){
			return false;
		}
		return true;

	}

	public static boolean
	set(final int key, final int value){
		return set(Integer.toString(key), value);
	}
	public static boolean
	set(final String key, final int value){

		initialize();

		if(key == null || !isReady()){
			Logger.error(PreferenceUtil.class, "set", "context or key is null.");
			return false;
		}

		final SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		// commit writes synchronously and returns whether the write succeeded, which is passed
		// back to the caller.
		return editor.commit();

	}

	public static int
	getInt(final String key){
		return getInt(key, 0);
	}
	public static int
	getInt(final String key, final int defaultValue){

			initialize();

			if(key == null || !isReady()){
				Logger.error(PreferenceUtil.class, "getInt", "context or key is null.");
				return defaultValue;
			}

			try{
				return sharedPreferences.getInt(key, defaultValue);
			}catch(Exception ex){
				if(isString(key)){
					return MathUtil.parseInt(getString(key));
				}else if(PreferenceUtil.isFloat(key)){
					// The cast truncates toward zero: 3.9f gives 3 and -3.9f gives -3, and a float
					// beyond int range saturates at Integer.MAX_VALUE or MIN_VALUE.
					return (int)PreferenceUtil.getFloat(key);
				}else if(PreferenceUtil.isBoolean(key)){
					return (PreferenceUtil.getBoolean(key) ? 1 : 0);
				}else{
					return defaultValue;
				}
			}

	}

}
