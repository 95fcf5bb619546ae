/*
 * Saves a string list by wrapping it in a HashMapEX, which the map setter stores as JSON. It reads
 * the list back by parsing the key's map and asking that map for a string list. Int keys are first
 * turned into their decimal string.
 */
package net.melbeza.android.pref;

import java.util.ArrayList;

import net.melbeza.android.HashMapEX;

public class
PreferenceUtilStringArrayListSupport
	extends PreferenceUtilStringArraySupport{

	public static boolean
	set(final int key, final ArrayList<String> values){
		return PreferenceUtil.set(Integer.toString(key), values);
	}
	public static boolean
	set(final String key, final ArrayList<String> values){
		return PreferenceUtil.set(key, new HashMapEX(values));
	}

	public static ArrayList<String>
	getStringArrayList(final String key){
		return getStringArrayList(key, null);
	}
	public static ArrayList<String>
	getStringArrayList(final String key, final ArrayList<String> defaultValue){
		final HashMapEX hash = getHashMapEX(key);
		// Only a missing or empty stored string gives defaultValue here; any parsed map, even one
		// not written as a list, goes on to getStringArrayList.
		if(hash == null){
			return defaultValue;
		}else{
			return hash.getStringArrayList();
		}
	}

}
