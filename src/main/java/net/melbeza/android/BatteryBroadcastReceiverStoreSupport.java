/*
 * Holds the most recent battery reading in one static map shared by every receiver instance and
 * reader; until a broadcast has filled it, has is false and getLevel returns 0.
 */
package net.melbeza.android;

import android.content.BroadcastReceiver;

public abstract class BatteryBroadcastReceiverStoreSupport extends BroadcastReceiver{
	public static boolean has(){
		return !HashMapEX.empty(params);
	}
	public static HashMapEX get(){
		return params;
	}
	public static int getLevel(){
		if(!has()){
			return 0;
		}
		return params.getInteger("level");
	}
	public static HashMapEX params = null;
}
