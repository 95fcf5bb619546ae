/*
 * Posts plain Runnables to the main-thread Handler. postIfNotNull treats null as nothing to do and
 * returns true, while post logs the null and returns false. postDelayed has no null check.
 */
package net.melbeza.android;

public class HandlerManagerPostSupport extends HandlerManagerPropertySupport {


	public static boolean postIfNotNull(Runnable runnner) {
		if (runnner == null) {
			return true;
		}
		return HandlerManager.post(runnner);
	}

	public static boolean post(Runnable runnner) {
		if (runnner == null) {
			Logger.error(HandlerManager.class, "post", "runner is null.");
			return false;
		}
		HandlerManager.initialize();
		HandlerManager.getHandler().post(runnner);
		return true;
	}

	public static boolean postDelayed(Runnable runnner, long delay) {
		HandlerManager.initialize();
		HandlerManager.getHandler().postDelayed(runnner, delay);
		return true;
	}

}
