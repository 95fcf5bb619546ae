/*
 * Holds notification settings in static fields that every caller shares. The getter support reads
 * these fields. Each setter writes through NotificationUtil, so it changes the same inherited
 * statics. flags is a bitmask in which auto-cancel and ongoing each set or clear one bit and leave
 * the other bits as they are.
 */
package net.melbeza.android;

import android.app.Notification;
import android.content.Intent;
import android.widget.RemoteViews;

public class NotificationUtilSetterSupport{
	protected static String ticker;
	protected static String contentText;
	protected static String contentTitle;
	/**
	 * btn_default is the marker getIcon checks before it searches the app's drawables for a
	 * default.
	 */
	protected static int icon = android.R.drawable.btn_default;
	protected static Intent intent;
	protected static Class clazz;
	protected static int number;
	protected static int requestCode;
	protected static int flags;
	protected static RemoteViews view;
	
	public static void setTicker(String ticker){
		NotificationUtil.ticker = ticker;
	}
	
	public static void setContentText(String contentText){
		NotificationUtil.contentText = contentText;
	}
	
	public static void setContentTitle(String contentTitle){
		NotificationUtil.contentTitle = contentTitle;
	}
	
	public static void setIcon(int icon){
		NotificationUtil.icon = icon;
	}
	
	public static void setIcon(String icon){
		// Turns the drawable name into a resource id with Resource.get, then stores it through the
		// int overload.
		NotificationUtil.setIcon(Resource.get("drawable", icon));
	}
	
	public static void setIntent(Intent intent){
		NotificationUtil.intent = intent;
	}
	
	public static void setNumber(int number){
		NotificationUtil.number = number;
	}
	
	public static void setRequestCode(int requestCode){
		NotificationUtil.requestCode = requestCode;
	}
	
	public static void setAutoCancel(boolean autoCancel){
		if(autoCancel){
			flags |= Notification.FLAG_AUTO_CANCEL;
		}else{
			// AND with the complement clears only the auto-cancel bit, so with auto-cancel and
			// ongoing both set, ongoing stays set.
			flags &= ~Notification.FLAG_AUTO_CANCEL;
		}
	}
	
	public static void setClass(Class clazz){
		NotificationUtil.clazz = clazz;
	}
	
	public static void setContentView(RemoteViews view){
		NotificationUtil.view = view;
	}
	
	public static void setOnGoing(boolean onGoing){
		if(onGoing){
			flags |= Notification.FLAG_ONGOING_EVENT;
		}else{
			// Same mask pattern as auto-cancel, applied to the ongoing-event bit alone.
			flags &= ~Notification.FLAG_ONGOING_EVENT;
		}
	}
}
