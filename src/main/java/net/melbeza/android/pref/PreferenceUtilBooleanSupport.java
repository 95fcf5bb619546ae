/*
 * Stores and reads boolean preferences on the one shared SharedPreferences instance, binding it
 * lazily before each access. Reads try the typed getBoolean first. When the stored value has
 * another type, the ClassCastException it throws is caught and the value is converted by probing
 * string, int, long and float, in that order. Int keys are turned into their decimal string before
 * storing.
 */
package net.melbeza.android.pref;

import android.content.SharedPreferences;

import net.melbeza.android.Logger;

public class
PreferenceUtilBooleanSupport
	extends PreferenceUtilFloatSupport{

	public static boolean
	set(final int key, final boolean value){
		return set(Integer.toString(key), value);
	}
	public static boolean
	set(final String key, final boolean value){

			initialize();

			if(key == null || !isReady()){
				Logger.error(PreferenceUtil.class, "set", "context or key is null.");
				return false;
			}

			final SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean(key, value);
			return editor.commit();

	}

	public static boolean
	getBoolean(final String key){
		return getBoolean(key, false);
	}
	public static boolean
	getBoolean(final String key, final boolean defaultValue){

			initialize();

			if(key == null || !isReady()){
				Logger.error(PreferenceUtil.class, "getBoolean", "context or key is null.");
				return defaultValue;
			}

			// An absent key returns defaultValue at once, so the fallback probes below never run
			// for it.
			if(!PreferenceUtil.has(key)){
				return defaultValue;
			}

			try{
				return sharedPreferences.getBoolean(key, defaultValue);
			}catch(Exception ex){
				// Example conversions: stored "TRUE" gives true, since parseBoolean ignores case;
				// "yes" gives false; int 5 gives true; float 0.0 gives false.
				if(isString(key)){
					return Boolean.parseBoolean(getString(key));
				}else if(isInt(key)){
					return (getInt(key) != 0);
				}else if(isLong(key)){
					return (getLong(key) != 0);
				}else if(isFloat(key)){
					return (getFloat(key) != 0);
				}else{
					return defaultValue;
				}
			}

	}

	/**
	 * return true if value is boolean, returns false otherwise.
	 * @param  key key
	 * @return     true or false.
	 */
	public static boolean
	isBoolean(final String key){

			initialize();

			if(key == null || !isReady()){
				Logger.error(PreferenceUtil.class, "isBoolean", "context or key is null.");
				return false;
			}

			// An absent key also passes this probe, because the typed read then returns its
			// default instead of throwing.
			try{
				sharedPreferences.getBoolean(key, false);
			}catch(Exception ex){
				return false;
			}
			return true;

	}

}
