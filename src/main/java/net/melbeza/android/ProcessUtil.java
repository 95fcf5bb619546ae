package net.melbeza.android;

/**
 * <h1>ProcessUtil</h1>
 */
public class ProcessUtil {
	/**
	 * Blocks until the process ends.
	 * @return false when the wait was interrupted
	 */
	public static boolean waitFor(final Process process) {
		try {
			process.waitFor();
			return true;
		} catch (InterruptedException e) {
			Logger.error(ProcessUtil.class, "waitFor", "interrupted.");
			return false;
		}
	}
}
