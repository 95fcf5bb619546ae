/*
 * Base receiver that, on any broadcast, initializes ContextUtil with the receiving context if it
 * has none, and offers helpers that start an activity through a PendingIntent.
 */
package net.melbeza.android;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadcastReceiverEX extends BroadcastReceiver{
	@Override
    public void onReceive(final Context context, final Intent intent){
		if(!ContextUtil.hasContext()){
			ContextUtil.initialize(context);
		}
    }
	public boolean startActivity(final Context context, final Class clazz){
		return startActivity(context, clazz, new Intent(context, clazz));
	}
	public boolean startActivity(final Context context, final Class clazz, final HashMapEX params){
		return startActivity(context, clazz, IntentUtil.set(new Intent(context, clazz), params));
	}
	public boolean startActivity(final Context context, final Class clazz, final Intent intent){
		intent.setClass(context, clazz);
		// A receiver's context is not an activity, so the new-task flag is required. With request
		// code 0 and FLAG_UPDATE_CURRENT, an existing matching pending intent gets this intent's
		// extras.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		final PendingIntent pendingIntent =
			PendingIntent.getActivity(
				context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT
			);
		try{
			pendingIntent.send();
		}
		catch(Exception e){
			Logger.error(this, "startActivity", "failed to start activity.");
			return false;
		}
		return true;
	}
}
