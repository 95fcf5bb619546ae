/*
 * Posts and cancels one app notification, configured through the static setters and getters it
 * inherits. The id comes from the package name, so each post reuses one id and cancel() removes
 * that notification.
 */
package net.melbeza.android;

import android.app.Notification;

public class NotificationUtil extends NotificationUtilGetterSupport {

	public static boolean cancel() {
		return cancel(getId());
	}

	public static boolean cancel(int notificationId) {
		return NotificationManagerUtil.cancel(notificationId);
	}

	public static boolean cancelAll() {
		return NotificationManagerUtil.cancelAll();
	}

	public static boolean execute(String message) {
		// Every setting is assigned here, null title and view included, so this notification
		// depends only on the message.
		setIcon(android.R.drawable.btn_default);
		setContentTitle(null);
		setContentText(message);
		setTicker(message);
		setContentView(null);
		return execute();
	}

	public static boolean execute() {
		if(ContextUtil.hasContext() == false) {
			Logger.error(NotificationUtil.class, "execute", "failed to get context.");
			return false;
		}

		Notification notification = new Notification(getIcon(), getTicker(), System.currentTimeMillis());
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, getContentTitle());
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, getContentText());
		notification.contentIntent = getPendingIntent();
		notification.flags = flags;
		notification.number = number;
		if(view != null) {
			notification.contentView = view;
		}
		NotificationManagerUtil.get().notify(getId(), notification);
		return true;
	}

	public static int getId() {
		if(ContextUtil.hasContext() == false) { return 0; }

		int id = 0;
		// Adds up the package name's bytes in the platform default charset. A package named "ab"
		// gives 97 + 98 = 195, and the same package always yields the same id.
		byte[] package_name_bytes = ContextUtil.getContext().getPackageName().getBytes();

		for(int i = 0; i < package_name_bytes.length; i++) {
			id += (int)package_name_bytes[i];
		}
		return id;
	}

}
