/*
 * Stores structured values as JSON strings. A HashMapEX is turned into text with getJSON and saved
 * through the string setter. An array of maps is first put into one HashMapEX under its indices.
 * Readers fetch the string, return the caller's default when it is empty, and otherwise parse it
 * back into a HashMapEX, an array or a list. getHashMapEX with no key instead snapshots the whole
 * store, typing each entry by probing.
 */
package net.melbeza.android.pref;

import java.util.ArrayList;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.HashMapUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.StringUtil;

public class
PreferenceUtilHashMapSupport
	extends PreferenceUtilBooleanSupport{

	public static boolean
	set(final String key, HashMapEX[] hashs){

		// A null array is stored as an empty map rather than skipped, so the key is still written.
		if(hashs == null){
			hashs = new HashMapEX[0];
		}
		final HashMapEX values = new HashMapEX();
		for(int key2 = 0; key2 < hashs.length; key2++){
			// Each element is stored under its position, so a two-element array yields entries at
			// index 0 and 1.
			values.set(key2, hashs[key2]);
		}

		return set(key, values);

	}

	public static boolean
	set(final String key, HashMapEX hash){
		if(hash == null){
			hash = new HashMapEX();
		}
		return set(key, hash.getJSON());
	}

	public static boolean
	set(final HashMapEX params){

		if(params == null){
			Logger.error(PreferenceUtil.class, "set", "params is null.");
			return false;
		}

		// Every value is written as a string taken from getString, whatever its type in params.
		// The results of the single writes are not checked, so true comes back even if some
		// commits fail.
		for(final String key : params.getKeys()){
			set(key, params.getString(key));
		}
		return true;

	}

	/**
	 * return all key-value prefs.
	 * @return HashMap
	 */
	public static HashMapEX
	getHashMapEX(){

			initialize();

			if(!isReady()){
				Logger.error(PreferenceUtil.class, "HashtableEX", "context is null.");
				return null;
			}

			final HashMapEX prefs = new HashMapEX();
			// Probe order decides the stored type: string, then int, then long, then float, then
			// boolean.
			for(final String key : HashMapUtil.getString(sharedPreferences.getAll())){
				if(isString(key)){
					prefs.set(key, getString(key));
				}else if(isInt(key)){
					prefs.set(key, getInt(key));
				}else if(isLong(key)){
					prefs.set(key, getLong(key));
				}else if(isFloat(key)){
					prefs.set(key, getFloat(key));
				}else if(isBoolean(key)){
					prefs.set(key, getBoolean(key));
				}else{
					// Reached when no probe accepts the value, for example a stored string set;
					// such entries are logged and left out of the result.
					Logger.warn(PreferenceUtil.class, "getHashtableEX", "key '%s' failed.", key);
				}
			}

			return prefs;

	}
	public static HashMapEX
	getHashMapEX(final String key){
		return getHashMapEX(key, null);
	}
	public static HashMapEX
	getHashMapEX(final String key, final HashMapEX defaultValue){
		// A null default makes an absent key end up here as empty, so both a missing key and an
		// empty stored string return defaultValue.
		final String json = getString(key, null);
		if(StringUtil.empty(json)){
			return defaultValue;
		}else{
			return new HashMapEX(json);
		}
	}

	public static HashMapEX[]
	getHashMapEXArray(final String key){
		return getHashMapEXArray(key, null);
	}
	public static HashMapEX[]
	getHashMapEXArray(final String key, final HashMapEX[] defaultValue){
		final String json = getString(key, null);
		if(StringUtil.empty(json)){
			return defaultValue;
		}else{
			// The stored JSON is parsed into a HashMapEX first, and the array is then taken from
			// that map.
			return new HashMapEX(json).getHashMapEXArray();
		}
	}

	public static ArrayList<HashMapEX>
	getHashMapEXArrayList(final String key){
		return getHashMapEXArrayList(key, null);
	}
	public static ArrayList<HashMapEX>
	getHashMapEXArrayList(final String key, final ArrayList<HashMapEX> defaultValue){
		final String json = getString(key, null);
		if(StringUtil.empty(json)){
			return defaultValue;
		}else{
			return new HashMapEX(json).getHashMapEXArrayList();
		}
	}

}
