/*
 * Reports whether a PendingIntent for the receiver's class exists, which the scheduling helpers
 * treat as the alarm being set.
 */
package net.melbeza.android;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;

public class AlarmManagerUtilPropertySupport extends AlarmManagerUtilBase {

	public static boolean has(BroadcastReceiver receiver) {
		if (receiver == null) {
			Logger.error(AlarmManagerUtil.class, "has", "receiver is null.");
			return false;
		}
		if (!ContextUtil.hasContext()) {
			Logger.error(AlarmManagerUtil.class, "has", "context is null.");
			return false;
		}
		// FLAG_NO_CREATE returns null instead of creating one; matching ignores extras, so a null
		// bundle finds a PendingIntent built with any bundle.
		return null != PendingIntent.getBroadcast(ContextUtil.getContext(), 0, getIntent(receiver, null), PendingIntent.FLAG_NO_CREATE);
	}
	
}
