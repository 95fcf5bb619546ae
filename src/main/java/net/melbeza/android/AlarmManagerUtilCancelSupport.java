/*
 * Cancels the alarm for a receiver's class by rebuilding the matching PendingIntent, removing it
 * from AlarmManager and then cancelling the PendingIntent itself.
 */
package net.melbeza.android;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;

public class AlarmManagerUtilCancelSupport extends AlarmManagerUtilPropertySupport {

	/**
	 * スケジューリングしていた通知をキャンセル 
	 */
	
	public static boolean cancel(BroadcastReceiver receiver) {
		if (receiver == null) {
			Logger.error(AlarmManagerUtil.class, "cancel", "receiver is null.");
			return false;
		}
		// Without this check getPendingIntent would create a fresh PendingIntent only to cancel
		// it.
		if (!has(receiver)) {
			Logger.error(AlarmManagerUtil.class, "cancel", "receiver is not registered.");
			return false;
		}
		return cancel(getPendingIntent(receiver));
	}
	protected static boolean cancel(AlarmManager alarmManager, PendingIntent pendingIntent) {
		if (alarmManager == null) {
			Logger.error(AlarmManagerUtil.class, "cancel", "failed to cancel.");
			return false;
		}
		Logger.trace(AlarmManagerUtil.class, "cancel", "alarm is cancelled");
		alarmManager.cancel(pendingIntent);
		// The PendingIntent goes too, so has() no longer reports the receiver.
		pendingIntent.cancel();
		return true;
	}
	protected static boolean cancel(PendingIntent pendingIntent) {
		return cancel(getAlarmManager(), pendingIntent);
	}
	
}
