/*
 * Shows a builder's dialog on the main thread, reposting the same call through HandlerManager when
 * invoked from another thread.
 */
package net.melbeza.android;

import android.app.AlertDialog;

public class AlertDialogUtil {

	public static boolean execute(final AlertDialog.Builder builder) {
		if (builder == null) {
			return false;
		}
		if (LooperUtil.isMainLooper()) {
			builder.create();
			builder.show();
			return true;
		}
		// Off the main thread the result only says whether the post succeeded, not whether the
		// dialog appeared.
		return HandlerManager.post(new Runnable() {
			@Override
			public void run() {
				execute(builder);
			}
		});
	}
	
}
