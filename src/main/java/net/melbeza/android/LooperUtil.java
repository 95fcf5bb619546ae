/*
 * Reports true only when the calling thread's Looper is the main Looper.
 */
package net.melbeza.android;

import android.os.Looper;

public class LooperUtil {
	public static boolean isMainLooper() {
		return Looper.myLooper() == Looper.getMainLooper();
	}
}
