/*
 * Collects the fields of android.os.Build that ClassUtil.fetchKey names into a HashMapEX, each
 * keyed by field name, with the value read through ClassUtil.get.
 */
package net.melbeza.android;

import android.os.Build;

public class BuildUtil{
	public static HashMapEX get(){
		final HashMapEX params = new HashMapEX();
		final String[] keys = ClassUtil.fetchKey(Build.class);
		for(int i = 0, l = keys.length; i < l; i++){
			final String key = keys[i];
			params.set(key, ClassUtil.get(Build.class, key));
		}
		return params;
	}
}
