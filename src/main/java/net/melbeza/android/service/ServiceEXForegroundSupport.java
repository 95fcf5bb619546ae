/*
 * Moves the service into the foreground in a way chosen by API level. Below O it posts a
 * notification through NotificationUtil and keeps its id. From O on it builds a channel
 * notification whose tap opens the given activity class, then calls Service.startForeground.
 * stopForeground follows the same split, and both methods always return true.
 */
package net.melbeza.android.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import net.melbeza.android.NotificationUtil;

public abstract class ServiceEXForegroundSupport extends ServiceEXLifecycleSupport {

    /**
     * Stays -1 until a pre-O notification is posted; the pre-O stopForeground cancels this id.
     */
    protected int notificationId = -1;
    /**
     * Static, so every service instance posts to the same channel id.
     */
    protected static String channelId = "default";

    /**
     * start foreground with api-specific mechanism
     * @param icon int
     * @param title String
     * @param subtitle String
     * @param cls Class used in PendingIntent task
     */
    protected boolean startForeground(Class cls, int icon, String title, String subtitle) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationUtil.setIcon(icon);
            NotificationUtil.setContentTitle(title);
            NotificationUtil.setContentText(subtitle);
            NotificationUtil.setAutoCancel(true);
            NotificationUtil.execute();
            this.notificationId = NotificationUtil.getId();
        }
        else {
            Context context = getApplicationContext();
            Intent notificationIntent = new Intent(context, cls);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // FLAG_CANCEL_CURRENT discards any earlier pending intent with request code 0, so the
            // newest target and flags apply.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            Notification notification = new Notification.Builder(context, ServiceEXForegroundSupport.channelId)
                .setChannelId(ServiceEXForegroundSupport.channelId)
                .setContentTitle(title)
                .setSmallIcon(icon)
                .setContentText(subtitle)
                .setAutoCancel(true)
                .setTicker("")
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis())
                .build();
            // Marks the notification as an ongoing event.
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            // The O-and-later path always uses id 1 and never sets notificationId;
            // stopForeground(true) removes this notification.
            startForeground(1, notification);
        }
        return true;
    }

    /**
     * stop foreground with api-specific mechanism
     */
    protected boolean stopForeground() {
        // Before O the posted notification is cancelled; from O on the service leaves foreground.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationUtil.cancel(this.notificationId);
        }
        else {
            stopForeground(true);
        }
        return true;
    }

}
