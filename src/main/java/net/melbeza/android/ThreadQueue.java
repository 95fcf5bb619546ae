package net.melbeza.android;

import java.util.LinkedList;

/**
 * <h1>ThreadQueue</h1>
 * Runs queued work one at a time, in order, on one worker thread started through ThreadManager.<br/>
 * The worker ends when the queue is empty, and the next start() starts a new one.
 * ThreadManager.removeCallbacks() stops the worker, which drops the work still queued.
 */
public class ThreadQueue extends RunnableEX {
	protected static final LinkedList<Runnable> queue = new LinkedList<Runnable>();
	/** the worker taking from the queue, null when none runs */
	protected static ThreadQueue worker = null;

	public static boolean start(Runnable runner) {
		if (runner == null) {
			Logger.error(ThreadQueue.class, "start", "runner is null.");
			return false;
		}
		ThreadQueue starting = null;
		synchronized (queue) {
			queue.add(runner);
			if (worker == null) {
				starting = worker = new ThreadQueue();
			}
		}
		Logger.trace(ThreadQueue.class, "start", "'%s' is queued.", runner.toString());
		// ThreadManager is called outside the lock: its removeCallbacks holds its own lock while
		// it calls setRunnable here.
		return starting == null || ThreadManager.start(starting);
	}

	@Override
	public void execute() {
		Runnable runner;
		while (isRunnable() && (runner = next()) != null) {
			runner.run();
		}
	}

	/** @return the next work, or null when the queue is empty: this worker then retires */
	protected Runnable next() {
		synchronized (queue) {
			Runnable runner = queue.poll();
			if (runner == null && worker == this) {
				worker = null;
			}
			return runner;
		}
	}

	@Override
	public void setRunnable(boolean isRunnable) {
		super.setRunnable(isRunnable);
		if (isRunnable) return;

		synchronized (queue) {
			if (worker == this) {
				Logger.trace(ThreadQueue.class, "setRunnable", "drop '%d' queued runners.", queue.size());
				queue.clear();
				worker = null;
			}
		}
	}
}
