/*
 * Low-level helpers that turn a receiver into an explicit broadcast Intent and PendingIntent and
 * pass it to the system AlarmManager. Every path needs ContextUtil to hold a context: without one,
 * the Intent, PendingIntent and AlarmManager come back null and the set methods return false.
 */
package net.melbeza.android;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmManagerUtilBase {

	protected static Intent getIntent(BroadcastReceiver receiver, HashMapEX bundle) {
		if (!ContextUtil.hasContext()) {
			return null;
		}
		return IntentUtil.set(new Intent(ContextUtil.getContext(), receiver.getClass()), bundle);
	}
	
	protected static PendingIntent getPendingIntent(BroadcastReceiver receiver) {
		return getPendingIntent(getIntent(receiver, null));
	}
	protected static PendingIntent getPendingIntent(BroadcastReceiver receiver, HashMapEX bundle) {
		return getPendingIntent(getIntent(receiver, bundle));
	}
	/**
	 * Request code 0 with FLAG_UPDATE_CURRENT yields one PendingIntent per receiver class: a later
	 * call reuses it with its extras replaced, and scheduling it again replaces the earlier alarm.
	 */
	protected static PendingIntent getPendingIntent(Intent intent) {
		if (!ContextUtil.hasContext()) {
			return null;
		}
		if (intent == null) {
			return null;
		}
		return PendingIntent.getBroadcast(ContextUtil.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	/**
	 * The first repeat is due at the current time, so the receiver runs almost at once and then
	 * every intervalMillis.
	 */
	protected static boolean setRepeating(long intervalMillis, PendingIntent pendingIntent) {
		return setRepeating(getAlarmManager(), DateUtil.unixtimeMillis(), intervalMillis, pendingIntent);
	}
	protected static boolean setRepeating(AlarmManager alarmManager, long intervalMillis, PendingIntent pendingIntent) {
		return setRepeating(alarmManager, DateUtil.unixtimeMillis(), intervalMillis, pendingIntent);
	}
	protected static boolean setRepeating(AlarmManager alarmManager, long triggerAtMillis, long intervalMillis, PendingIntent pendingIntent) {
		if (alarmManager == null) {
			return false;
		}
		// RTC alarms do not wake a sleeping device and are delivered at the next wake-up, unlike
		// the RTC_WAKEUP one-shot alarms below.
		alarmManager.setRepeating(AlarmManager.RTC, triggerAtMillis, intervalMillis, pendingIntent);
		return true;
	}
	
	protected static boolean set(long triggerAtMillis, PendingIntent pendingIntent) {
		return set(getAlarmManager(), triggerAtMillis, pendingIntent);
	}
	protected static boolean set(AlarmManager alarmManager, long triggerAtMillis, PendingIntent pendingIntent) {
		if (alarmManager == null) {
			return false;
		}
		alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
		return true;
	}
	
	protected static AlarmManager getAlarmManager() {
		if (!ContextUtil.hasContext()) {
			return null;
		}
		return AlarmManager.class.cast(ContextUtil.getContext().getSystemService(Context.ALARM_SERVICE));
	}
	
}
