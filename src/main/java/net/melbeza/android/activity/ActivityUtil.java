/*
 * Wraps Activity.unbindService and unregisterReceiver so that any exception they throw, such as
 * for a receiver that was never registered, becomes a false return.
 */
package net.melbeza.android.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ServiceConnection;

public class ActivityUtil {
	public static boolean unbindService(Activity activity, ServiceConnection conn) {
		try {
			activity.unbindService(conn);
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	public static boolean unregisterReceiver(Activity activity, BroadcastReceiver receiver) {
		try {
			activity.unregisterReceiver(receiver);
		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
