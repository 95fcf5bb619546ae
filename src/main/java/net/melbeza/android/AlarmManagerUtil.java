/*
 * Public entry points for scheduling a broadcast to a receiver's class, either once at a
 * wall-clock time or repeatedly from now at a fixed interval. Overloads without extras pass an
 * empty HashMapEX and funnel into the two methods taking a bundle, which build the PendingIntent
 * and hand it to the inherited AlarmManager helpers. Outcomes are logged and returned as booleans,
 * never thrown.
 */
package net.melbeza.android;

import android.content.BroadcastReceiver;

import java.util.Calendar;

public class AlarmManagerUtil extends AlarmManagerUtilCancelSupport {

	/**
	 * 指定時間に通知
	 */
	
	public static boolean set(BroadcastReceiver receiver, Calendar date) {
		return set(receiver, date.getTimeInMillis(), new HashMapEX());
	}
	
	public static boolean set(BroadcastReceiver receiver, Calendar date, HashMapEX bundle) {
		return set(receiver, date.getTimeInMillis(), bundle);
	}
	
	public static boolean set(BroadcastReceiver receiver, long triggerAtMillis) {
		return set(receiver, triggerAtMillis, new HashMapEX());
	}
	
	/**
	 * 一定間隔毎に通知
	 */
	
	public static boolean setRepeatingIfNotRunning(BroadcastReceiver receiver, long intervalMillis) {
		// has() only checks that a PendingIntent for the receiver's class exists, so an existing
		// schedule is kept and true is returned even though this interval is not applied.
		if (has(receiver)) {
			Logger.trace(AlarmManagerUtil.class, "setRepeatingIfNotRunning", "receiver is already running.");
			return true;
		}
		return setRepeating(receiver, intervalMillis, new HashMapEX());
	}
	
	public static boolean setRepeating(BroadcastReceiver receiver, long intervalMillis) {
		return setRepeating(receiver, intervalMillis, new HashMapEX());
	}
	
	public static boolean set(BroadcastReceiver receiver, long triggerAtMillis, HashMapEX bundle) {
		// A past time is refused rather than handed to AlarmManager; a trigger 1000 ms before now
		// returns false and schedules nothing.
		if (triggerAtMillis < DateUtil.unixtimeMillis()) {
			Logger.error(AlarmManagerUtil.class, "set", "triggerAtMillis is old.");
			return false;
		}
		if (!set(triggerAtMillis, getPendingIntent(receiver, bundle))) {
			Logger.error(AlarmManagerUtil.class, "set", "failed to set alarm.");
			return false;
		}
		Logger.trace(AlarmManagerUtil.class, "set", "scheduled date is '%s'.", DateUtil.getDateMillis(triggerAtMillis));
		return true;
	}
	
	public static boolean setRepeatingIfNotRunning(BroadcastReceiver receiver, long intervalMillis, HashMapEX bundle) {
		// When already scheduled, the given bundle is dropped as well and the existing
		// PendingIntent keeps its earlier extras.
		if (has(receiver)) {
			Logger.trace(AlarmManagerUtil.class, "setRepeatingIfNotRunning", "receiver is already running.");
			return true;
		}
		return setRepeating(receiver, intervalMillis, bundle);
	}
	
	public static boolean setRepeating(BroadcastReceiver receiver, long intervalMillis, HashMapEX bundle) {
		if (!setRepeating(intervalMillis, getPendingIntent(receiver, bundle))) {
			Logger.error(AlarmManagerUtil.class, "setRepeating", "failed to set alarm.");
			return false;
		}
		Logger.trace(AlarmManagerUtil.class, "setRepeating", "scheduled interval is '%d' ms.", intervalMillis);
		return true;
	}
	
}
