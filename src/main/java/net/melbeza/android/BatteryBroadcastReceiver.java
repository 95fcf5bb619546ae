/*
 * Turns each battery-changed broadcast into a HashMapEX of the intent's extras, stored in the
 * shared static params, and adds readable names for the status, health and plugged codes. Other
 * actions and empty intents are logged and leave the stored map untouched.
 */
package net.melbeza.android;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class BatteryBroadcastReceiver extends BatteryBroadcastReceiverStoreSupport{
	@Override
	public void onReceive(final Context context, final Intent intent){
		if(!StringUtil.equals(intent.getAction(), Intent.ACTION_BATTERY_CHANGED)){
			Logger.error(this, "onReceive", "action is not 'ACTION_BATTERY_CHANGED'.");
			return;
		}
		if(IntentUtil.empty(intent)){
			Logger.error(this, "onReceive", "intent is empty.");
			return;
		}
		// A new map replaces the old one on each broadcast, so the static getters see the latest
		// reading.
		params = new HashMapEX(intent);
		// A missing extra reads as 0, which matches no case below, so the matching string key is
		// simply absent.
		final int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
		switch(status){
		case BatteryManager.BATTERY_STATUS_UNKNOWN:
			params.set("status-string", "BATTERY_STATUS_UNKNOWN");
			break;
		case BatteryManager.BATTERY_STATUS_CHARGING:
			params.set("status-string", "BATTERY_STATUS_CHARGING");
			break;
		case BatteryManager.BATTERY_STATUS_DISCHARGING:
			params.set("status-string", "BATTERY_STATUS_DISCHARGING");
			break;
		case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
			params.set("status-string", "BATTERY_STATUS_NOT_CHARGING");
			break;
		case BatteryManager.BATTERY_STATUS_FULL:
			params.set("status-string", "BATTERY_STATUS_FULL");
			break;
		}
		final int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
		switch(health){
		case BatteryManager.BATTERY_HEALTH_UNKNOWN:
			params.set("health-string", "BATTERY_HEALTH_UNKNOWN");
			break;
		case BatteryManager.BATTERY_HEALTH_GOOD:
			params.set("health-string", "BATTERY_HEALTH_GOOD");
			break;
		case BatteryManager.BATTERY_HEALTH_OVERHEAT:
			params.set("health-string", "BATTERY_HEALTH_OVERHEAT");
			break;
		case BatteryManager.BATTERY_HEALTH_DEAD:
			params.set("health-string", "BATTERY_HEALTH_DEAD");
			break;
		case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
			params.set("health-string", "BATTERY_HEALTH_OVER_VOLTAGE");
			break;
		case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
			params.set("health-string", "BATTERY_HEALTH_UNSPECIFIED_FAILURE");
			break;
		}
		final int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
		// Only AC and USB are named; any other plugged value leaves plugged-string unset.
		switch(plugged){
		case BatteryManager.BATTERY_PLUGGED_AC:
			params.set("plugged-string", "BATTERY_PLUGGED_AC");
			break;
		case BatteryManager.BATTERY_PLUGGED_USB:
			params.set("plugged-string", "BATTERY_PLUGGED_USB");
			break;
		}
		// Dumps the whole map through Logger.
		Logger.vardump(params);
	}
}
