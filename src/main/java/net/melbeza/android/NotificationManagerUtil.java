/*
 * Fetches the system NotificationManager through ContextUtil's shared context and uses it to
 * cancel one notification by id or all of them. Without a context, get() returns null and both
 * cancel methods log an error and return false instead of throwing.
 */
package net.melbeza.android;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerUtil {

	public static NotificationManager get() {
		if(ContextUtil.hasContext() == false) {
			Logger.error(NotificationManagerUtil.class, "get", "failed to get resource.");
			return null;
		}
		return (NotificationManager)ContextUtil.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public static boolean cancel(int notificationId) {
		NotificationManager manager = get();
		if(manager == null) {
			Logger.error(NotificationManagerUtil.class, "cancel", "failed to get notification manager.");
			return false;
		}
		manager.cancel(notificationId);
		return true;
	}

	public static boolean cancelAll() {
		NotificationManager manager = get();
		if(manager == null) {
			Logger.error(NotificationManagerUtil.class, "cancelAll", "failed to get notification manager.");
			return false;
		}
		manager.cancelAll();
		return true;
	}

}
