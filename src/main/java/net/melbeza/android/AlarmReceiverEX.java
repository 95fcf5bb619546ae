/*
 * Broadcast receiver that hands each delivering Context to ContextUtil.initialize; subclasses
 * overriding onReceive must call super to keep that.
 */
package net.melbeza.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiverEX extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		ContextUtil.initialize(context);
	}
}
