/*
 * Starts activities from a class or an intent, with or without a parameter map, through the
 * context that ContextUtil holds. It returns false only when there is no context; otherwise it
 * launches and returns true, and exceptions from the launch propagate to the caller.
 */
package net.melbeza.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

public class IntentUtilActivitySupport extends IntentUtilBitmapSupport {
	public static boolean startActivity(Class cls) {
		return IntentUtil.startActivity(IntentUtil.get(cls));
	}
	public static boolean startActivity(Class cls, HashMapEX parameters) {
		return IntentUtil.startActivity(IntentUtil.get(cls, parameters));
	}
	public static boolean startActivity(Intent intent) {
		if (!ContextUtil.hasContext()) {
			Logger.error(IntentUtil.class, "startActivity", "failed to get context.");
			return false;
		}
		Context context = ContextUtil.getContext();
		Logger.trace(IntentUtil.class, "startActivity", "context is '%s'.", context);
		// an application context needs a new task to start an activity
		if (context instanceof Application) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return true;
	}
	public static boolean startActivity(Intent intent, HashMapEX parameters) {
		// The parameters are put into the intent by IntentUtil.set before the intent is launched.
		return IntentUtil.startActivity(IntentUtil.set(intent, parameters));
	}
}
