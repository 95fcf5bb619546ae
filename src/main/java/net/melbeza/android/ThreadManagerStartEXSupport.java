/*
 * Starts RunnableEX instances on new threads, either registered in the shared runners list so
 * ThreadManager can find and stop them, or unregistered.
 */
package net.melbeza.android;

/** スレッド開始支援クラス */
public class ThreadManagerStartEXSupport extends ThreadManagerStartSupport {
	/** @see ThreadManagerStartEXSupport#start(RunnableEX) */
	public synchronized static boolean startIfNotRunning(RunnableEX runnable) {
		// An already registered runner is reported as success without starting another thread.
		if (ThreadManager.has(runnable)) {
			return true;
		}
		return ThreadManager.start(runnable);
	}

	/**
	 * ランナーを登録せずに実行する。
	 * @param runner スレッド実行クラス
	 * @return 処理結果(true : 成功、false : 失敗)
	 */
	public static boolean startRepeat(RunnableEX runner) {
		// The runner never enters runners, so has and removeCallbacks cannot see or stop it.
		Thread thread = new Thread(runner);
		thread.start();
		
		Logger.trace(ThreadManager.class, "startRepeat", "runnable '%s' thread is now started.", runner.toString());
		Logger.trace(ThreadManager.class, "startRepeat", "'%d' runners are exist.", runners.size());
		return true;
	}

	/**
	 * ランナーを登録して実行する。
	 * @param runner スレッド実行クラス
	 * @return 処理結果(true : 成功、false : 失敗)
	 */
	public synchronized static boolean start(RunnableEX runner) {
		// Registration skips duplicates, but a new Thread is still started on every call, so
		// calling start twice on one runner runs it on two threads.
		if (!ThreadManager.has(runner)) {
			runners.add(runner);
		}
		runner.initialize(2);
		Thread thread = new Thread(runner);
		thread.start();
		
		Logger.trace(ThreadManager.class, "start", "runnable '%s' thread is now started.", runner.toString());
		Logger.trace(ThreadManager.class, "start", "'%d' runners are exist.", runners.size());
		return true;
	}
}
