/*
 * Holds the one static SharedPreferences that every preference helper reads and writes, and binds
 * it lazily. initialize with a Context gets the default or the named store from
 * SharedPreferenceUtil in MODE_MULTI_PROCESS. Once an instance is bound, later calls return at
 * once. clear drops the binding, so the next initialize fetches the store again under the current
 * name.
 */
package net.melbeza.android.pref;

import android.content.Context;
import android.content.SharedPreferences;

import net.melbeza.android.ClassUtil;
import net.melbeza.android.ContextUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.StringUtil;

public class
PreferenceUtilContextSupport
	extends PreferenceUtilNameSupport{

	protected static SharedPreferences sharedPreferences;

	public static boolean
	initialize(){
		return initialize(ContextUtil.getContext());
	}
	public static boolean
	initialize(final Context context){

			// Because of this early return, a later setName has no effect until clear is called.
			if(isReady()){
				return true;
			}

			if(context == null){
				Logger.error(PreferenceUtilContextSupport.class, "initialize", "context is null.");
				return false;
			}

			if(StringUtil.empty(name)){
				sharedPreferences = SharedPreferenceUtil.getSharedPreferences(context,
					Context.MODE_MULTI_PROCESS
				);
			}else{
				sharedPreferences = SharedPreferenceUtil.getSharedPreferences(context, name,
					Context.MODE_MULTI_PROCESS
				);
			}

			return true;

	}
	public static boolean
	initialize(final SharedPreferences preference){

			// Binds whatever is given, even null. A null binding leaves the helpers unready until
			// the next lazy initialize binds from the Context again.
			if(preference == null){
				Logger.warn(PreferenceUtilContextSupport.class, "initialize", "preference is null.");
			}
			sharedPreferences = preference;
			return true;

	}

	public static boolean
	isReady(){
		return sharedPreferences != null;
	}

	public static boolean
	clear(){
		sharedPreferences = null;
		return true;
	}

	public static boolean
	reload(){

		Logger.trace(PreferenceUtil.class, "reload", "reloading pref.");
		// Calls the named method on the bound instance through ClassUtil.call. Its outcome is not
		// checked, so true is returned in every case.
		ClassUtil.call(sharedPreferences, "startLoadFromDisk");

		return true;

	}

}
