package net.melbeza.android;

/**
 * <h1>RunnableEX</h1>
 * A Runnable whose work is execute(). HandlerManager (mode 1) and ThreadManager (mode 2) keep the
 * runners they start and stop them with setRunnable(false).<br/>
 * With an interval set, execute() runs again every interval ms until the runner is removed: on the
 * main looper by posting it again, on a thread by sleeping between runs. A runner that ends leaves
 * its manager.
 */
public abstract class RunnableEX implements Runnable {
	/** 0: run directly, 1: HandlerManager, 2: ThreadManager */
	protected int mode = 0;
	protected volatile boolean runnable = true;
	protected long intervalMillis = 0;
	protected long begin = DateUtil.unixtimeMillis();

	public abstract void execute();

	/**
	 * Called by the manager on every post or start: sets the mode, makes the runner runnable again
	 * and restarts the clock of isElapsed.
	 */
	public void initialize(int mode) {
		this.mode = mode;
		this.begin = DateUtil.unixtimeMillis();
		this.runnable = true;
	}

	@Override
	public void run() {
		// A runner removed while its post was pending does nothing when the post comes up.
		if (!isRunnable()) {
			return;
		}
		if (mode == 1) {
			execute();
			if (isRunnable() && 0 < intervalMillis) {
				HandlerManager.postDelayedRepeat(this, intervalMillis);
			} else {
				HandlerManager.removeCallbacks(this);
			}
			return;
		}
		do {
			execute();
		} while (isRunnable() && 0 < intervalMillis && Util.sleep(intervalMillis));
		if (mode == 2) {
			ThreadManager.removeCallbacks(this);
		}
	}

	public boolean isRunnable() {
		return runnable;
	}

	public void setRunnable(boolean isRunnable) {
		this.runnable = isRunnable;
	}

	public void setIntervalMillis(long intervalMillis) {
		this.intervalMillis = intervalMillis;
	}

	/** @return true when millis have passed since the last initialize (or construction) */
	public boolean isElapsed(long millis) {
		return millis <= DateUtil.unixtimeMillis() - begin;
	}
}
