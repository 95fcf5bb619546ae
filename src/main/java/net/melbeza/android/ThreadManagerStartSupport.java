/*
 * Starts a given Runnable on a new plain Thread; a null runner is logged and returns false.
 */
package net.melbeza.android;

public class ThreadManagerStartSupport extends ThreadManagerPropertySupport {
	public static boolean start(Runnable runner) {
		if (runner == null) {
			Logger.error(ThreadManager.class, "start", "runner is null.");
			return false;
		}
		new Thread(runner).start();
		return true;
	}
}
