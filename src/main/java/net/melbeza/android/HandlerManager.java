package net.melbeza.android;

import java.util.ArrayList;

/**
 * <h1>HandlerManager</h1>
 * Posts runners to the main looper and keeps the RunnableEX ones, so they can be found and
 * removed.<br/>
 * Removing flags the runner with setRunnable(false): a pending post then does nothing when it
 * comes up, and a repeating runner is not posted again.
 */
public class HandlerManager extends HandlerManagerPostEXSupport {

	/** @return true while the runner is posted and not yet ended or removed */
	public synchronized static boolean has(RunnableEX runner) {
		return runners.contains(runner);
	}

	public synchronized static boolean removeCallbacks(RunnableEX runner) {
		if (runner == null) {
			Logger.error(HandlerManager.class, "removeCallbacks", "runner is null.");
			return false;
		}
		runner.setRunnable(false);
		runners.remove(runner);
		return true;
	}

	public static boolean removeCallbacksIfRunning(RunnableEX runner) {
		if (!has(runner)) {
			return true;
		}
		return removeCallbacks(runner);
	}

	/** Removes the runners whose class is exactly clazz, as ThreadManager does. */
	public synchronized static boolean removeCallbacks(Class<?> clazz) {
		if (clazz == null) {
			Logger.error(HandlerManager.class, "removeCallbacks", "clazz is null.");
			return false;
		}
		for (RunnableEX runner : new ArrayList<RunnableEX>(runners)) {
			if (runner.getClass() == clazz) {
				removeCallbacks(runner);
			}
		}
		return true;
	}

	/** Removes every runner. */
	public synchronized static boolean removeCallbacks() {
		Logger.trace(HandlerManager.class, "removeCallbacks", "remove '%d' runners.", runners.size());
		for (RunnableEX runner : new ArrayList<RunnableEX>(runners)) {
			removeCallbacks(runner);
		}
		return true;
	}
}
