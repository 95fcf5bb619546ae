/*
 * Posts RunnableEX tasks to the main-thread Handler. The public post methods add the runner to
 * HandlerManager.runners if HandlerManager.has does not report it yet, then reset it with
 * initialize(1) before posting. The IfNotRunning variants skip posting and still return true when
 * has reports the runner. postInMainLoop runs the task inline when already on the main looper and
 * otherwise posts it.
 */
package net.melbeza.android;

public class HandlerManagerPostEXSupport extends HandlerManagerPostSupport {


	public static boolean post(RunnableEX runnner) {
		if (!HandlerManager.has(runnner)) {
			HandlerManager.runners.add(runnner);
		}
		runnner.initialize(1);
		HandlerManager.getHandler().post(runnner);
		return true;
	}

	public static boolean postDelayed(RunnableEX runner, long delay) {
		if (!HandlerManager.has(runner)) {
			HandlerManager.runners.add(runner);
		}
		runner.initialize(1);
		HandlerManager.getHandler().postDelayed(runner, delay);
		return true;
	}

	/**
	 * Neither registers nor reinitializes the runner, so the state it carries goes on into the
	 * next delayed run.
	 */
	protected static boolean postDelayedRepeat(RunnableEX runner, long delay) {
		HandlerManager.getHandler().postDelayed(runner, delay);
		return true;
	}

	public static boolean postDelayedIfNotRunning(RunnableEX runner, long delay) {
		if (HandlerManager.has(runner)) {
			return true;
		}
		return HandlerManager.postDelayed(runner, delay);
	}

	public static boolean postIfNotRunning(RunnableEX runner) {
		if (HandlerManager.has(runner)) {
			return true;
		}
		return HandlerManager.post(runner);
	}

	public static boolean postInMainLoop(RunnableEX runner) {
		// A null runner returns false and nothing runs.
		if (HandlerManager.empty(runner)) {
			return false;
		}
		if (LooperUtil.isMainLooper()) {
			runner.run();
			return true;
		}
		return HandlerManager.post(runner);
	}

}
