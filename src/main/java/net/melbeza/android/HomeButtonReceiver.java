/*
 * Keeps one receiver per ActivityEX in a static table and calls that activity's onHome when
 * Android broadcasts ACTION_CLOSE_SYSTEM_DIALOGS, which it sends among other cases when the home
 * key is pressed. Registering twice keeps the existing receiver. unregister detaches the receiver
 * from the activity and drops its table entry, and it returns false for an activity that was never
 * registered.
 */
package net.melbeza.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Hashtable;

import net.melbeza.android.activity.ActivityEX;

/**
 * ホームキーレシーバ
 * <p>
 * 本クラスは汎用ライブラリである。
 * </p>
 */
public class HomeButtonReceiver extends BroadcastReceiver
{
    /** ホームボタンレシーバマップ */
    protected static Hashtable<ActivityEX, HomeButtonReceiver> map = new Hashtable<>();

    /**
     * イベントハンドラ
     *
     * @param context コンテキスト
     * @param intent インテント
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.trace(this, "onReceive", "begin.");
        // The loop runs over a key snapshot, so onHome may call unregister without disturbing the
        // iteration.
        ActivityEX[] activities = HashMapUtil.getActivityEX(map);
        for(ActivityEX activity : activities) {
            // Only the activity this receiver was registered for is notified, and only if it
            // belongs to the receiving context's package.
            if(map.get(activity) != this || !activity.getPackageName().equals(context.getPackageName())) {
                continue;
            }
            activity.onHome();
        }
        Logger.trace(this, "onReceive", "end.");
    }

    /**
     * ホームボタンレシーバを破棄する。
     *
     * @param activity アクティビティ
     * @return 成功時はtrue、失敗時はfalse
     */
    public static boolean unregister(ActivityEX activity) {
        if(!map.containsKey(activity)) {
            Logger.error(HomeButtonReceiver.class, "unregister", "receiver is not registered.");
            return false;
        }
        // This must run before the entry is removed, because the receiver instance to detach is
        // looked up from the table.
        activity.unregisterReceiver(map.get(activity));
        map.remove(activity);
        Logger.trace(HomeButtonReceiver.class, "unregister", "receiver is unregistered.");
        return true;
    }

    /**
     * ホームボタンレシーバを登録する。
     *
     * @param activity アクティビティ
     * @return 成功時はtrue、失敗時はfalse
     */
    public static boolean register(ActivityEX activity) {
        if(map.containsKey(activity)) {
            Logger.trace(HomeButtonReceiver.class, "register", "receiver is already registered.");
            // Returns true without creating a second receiver, so repeated calls leave one
            // registration per activity.
            return true;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        HomeButtonReceiver receiver = new HomeButtonReceiver();
        activity.registerReceiver(receiver, intentFilter);
        // The static table holds a strong reference to the activity until unregister removes it.
        map.put(activity, receiver);
        Logger.trace(HomeButtonReceiver.class, "register", "receiver is registered.");
        return true;
    }

}
