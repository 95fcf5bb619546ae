/*
 * Stops registered runners, either a single instance or every runner of a class, by clearing the
 * runner's runnable flag and dropping it from the shared runners registry.
 */
package net.melbeza.android;

import java.util.ArrayList;

/** スレッド管理クラス */
public class ThreadManager extends ThreadManagerStartEXSupport {
	/** @see ThreadManagerPropertySupport#has(Class) */
	public static boolean removeCallbacksIfRunning(Class<?> clazz) {
		if (!has(clazz)) {
			return true;
		}
		return removeCallbacks(clazz);
	}
	/** @see ThreadManagerPropertySupport#has(Class) */
	public synchronized static boolean removeCallbacks(Class<?> clazz) {
		// A null class fails, and a class with no registered runner counts as success.
		if (clazz == null) {
			return false;
		} else if (!has(clazz)) {
			return true;
		}

		ArrayList<RunnableEX> careRunners = new ArrayList<RunnableEX>();
		for(RunnableEX runner : runners) {
			// Matching compares runtime class names exactly, so subclasses of clazz are not
			// removed; matches are gathered first and then removed one by one through
			// removeCallbacks(RunnableEX).
			if (StringUtil.equals(runner.getClass().getName(), clazz.getName())) {
				careRunners.add(runner);
			}
		}

		Logger.trace(ThreadManager.class, "removeCallbacks", "remove '%d' runners.", careRunners.size());

		for(RunnableEX runner : careRunners) {
			removeCallbacks(runner);
		}
		return true;
	}

	/** @see ThreadManagerPropertySupport#has(RunnableEX) */
	public static boolean removeCallbacksIfRunning(RunnableEX runnable) {
		if (!has(runnable)) {
			return true;
		}
		return removeCallbacks(runnable);
	}
	public synchronized static boolean removeCallbacks(RunnableEX runner) {
		if (runner == null) {
			Logger.error(ThreadManager.class, "removeCallbacks", "runner is null.");
			return false;
		}

		// An unregistered runner is left untouched and still reports true; only a null runner
		// fails.
		if (runners.contains(runner)) {
			runner.setRunnable(false);
			runners.remove(runner);
			Logger.trace(ThreadManager.class, "removeCallbacks", "'%s' is removed.", runner.toString());
		}
		return true;
	}
}
