package net.melbeza.android.pref;

import android.content.SharedPreferences;

import net.melbeza.android.Logger;

/**
 * preference utils
 */
public class
PreferenceUtilListenerSupport
	extends PreferenceUtilContextSupport{

	/**
	 * Holds only the most recent listener. An earlier listener is unregistered from the preferences
	 * when it is replaced.
	 */
	protected static SharedPreferences.OnSharedPreferenceChangeListener
	listener;

	public static void
	notifyListener(){
		if(listener == null){
			Logger.trace(PreferenceUtil.class, "notifyListener", "listenr is not defined.");
			return;
		}
		// Sends one change callback for every stored key. The preferences must already be bound.
		for(final String key : sharedPreferences.getAll().keySet()){
			listener.onSharedPreferenceChanged(sharedPreferences, key);
		}
	}
	public static void
	setListener(final SharedPreferences.OnSharedPreferenceChangeListener listener){
		initialize();
		if(PreferenceUtil.listener != null){
			sharedPreferences.unregisterOnSharedPreferenceChangeListener(PreferenceUtil.listener);
		}
		PreferenceUtil.listener = listener;
		// initialize above binds sharedPreferences, which is dereferenced here.
		sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
	}

}
