package net.melbeza.android.pref;

import android.content.SharedPreferences;

import java.util.Map;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;
import net.melbeza.android.StringUtil;

/**
 * Top of the preference chain; all static get, set and probe helpers are reachable through
 * PreferenceUtil.
 */
public class
PreferenceUtil
	extends PreferenceUtilSizeSupport{

	/**
	 * return true if value is empty, returns false if value is not empty.
	 * @param  key key.
	 * @return     true or false.
	 */
	public static boolean
	empty(final String key){

		// An absent key counts as empty before any read. A present key counts as empty when its
		// getString value is empty.
		if(!has(key)){
			return true;
		}
		final String value = getString(key);
		if(StringUtil.empty(value)){
			return true;
		}else{
			return false;
		}

	}

	/**
	 * return true if contains key, returns false if not contain key.
	 * @param  key key.
	 * @return     true or false.
	 */
	public static boolean
	has(final String key){

			// Binds the preferences lazily from ContextUtil's context the first time, so this
			// works without an explicit initialize.
			initialize();

			if(key == null || !isReady()){
				Logger.error(PreferenceUtil.class, "has", "context or key is null.");
				return false;
			}
			final Map<String, ?> prefs = sharedPreferences.getAll();
			if(prefs == null){
				Logger.error(PreferenceUtil.class, "has", "fetch all preference keys failed.");
				return false;
			}

			// A null key was rejected above, so equals is never called on a null key.
			for(final String name : prefs.keySet()){
				if(key.equals(name)){
					return true;
				}
			}
			return false;

	}
	
	/**
	 * return all keys in shared prefs
	 * @return string arary
	 */
	public static String[] 
	getKeys(){
		final HashMapEX map = getHashMapEX();
		if(map == null){
			return new String[0];
		}
		return map.getKeys();
	}

	/**
	 * remove all keys in shared prefs.
	 */
	public static boolean
	removeAll(){

		// Each key is removed with its own commit; the per-key results are ignored and true is
		// returned.
		for(final String key : getKeys()){
			remove(key);
		}
		return true;

	}

	/**
	 * remove key from shared prefs.
	 * @param key key
	 */
	public static boolean
	remove(final String key){

			initialize();

			if(key == null || !isReady()){
				Logger.error(PreferenceUtil.class, "remove", "context or key is null.");
				return false;
			}

			final SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.remove(key);
			// commit writes synchronously and returns whether the write succeeded.
			return editor.commit();

	}

}
