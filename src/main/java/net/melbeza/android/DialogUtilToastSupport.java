/*
 * Shows a Toast from any thread once ContextUtil has a context. The return value tells whether the
 * show call was posted, not whether the toast appeared. A CharSequence is turned into a String,
 * and the default length is Toast.LENGTH_LONG.
 */
package net.melbeza.android;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class DialogUtilToastSupport extends DialogUtilPropertySupport {
	
	
	//-------------------------
	// Toast
	//-------------------------
	public static boolean toast(CharSequence text) {
		return DialogUtil.toast(text == null ? null : text.toString());
	}
	public static boolean toast(final String text) {
		return DialogUtil.toast(text, Toast.LENGTH_LONG);
	}
	public static boolean toast(final String text, final int length) {
		if (!ContextUtil.hasContext()) {
			Logger.error(DialogUtil.class, "toast", "failed to get context.");
			return false;
		}
		Runnable runnable = new Runnable() {
			public void run () {
				Toast.makeText(ContextUtil.getContext(), text, length).show();
			}
		};
		// On the main thread, a new Handler binds to the main looper and queues the toast; other
		// threads go through HandlerManager.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			return (new Handler()).post(runnable);
		} else {
			return HandlerManager.post(runnable);
		}
	}
}
