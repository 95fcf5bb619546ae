/*
 * Saves a Size by serializing it through the inherited setters, and rebuilds it from the map
 * parsed under the key. An empty size is not stored, and the setter returns false for it. A
 * missing or empty map gives defaultValue.
 */
package net.melbeza.android.pref;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.graphics.Size;

public class
PreferenceUtilSizeSupport
	extends PreferenceUtilStringArrayListSupport{

	public static boolean
	set(final String key, final Size size){

		if(Size.empty(size)){
			return false;
		}
		return set(key, size.serialize());

	}

	public static Size
	getSize(final String key){
		return getSize(key, null);
	}
	public static Size
	getSize(final String key, final Size defaultValue){
		final HashMapEX params = getHashMapEX(key);
		if(HashMapEX.empty(params)){
			return defaultValue;
		}
		return new Size(params);
	}

}
