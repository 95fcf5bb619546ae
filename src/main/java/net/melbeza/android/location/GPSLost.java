package net.melbeza.android.location;

import net.melbeza.android.HandlerManager;

/******************************************************************************
* <pre>
* クラス
* GPSロスト
* </pre>
******************************************************************************/
public class GPSLost extends GPSLostInstanceSupport {



	/**
	 * Unix time of the last fix. -1 means none yet, and the runner then starts counting from its
	 * first run.
	 */
	protected static long	last = -1;
	/**
	 * Seconds without a fix before onGPSLost is sent.
	 */
	protected static int	lost = 10;



	/**
	 * <pre>
	 * setLost
	 * </pre>
	 */
	public static void setLost(int lostsec) {
		lost = lostsec;
	}

	/**
	 * <pre>
	 * clear
	 * </pre>
	 */
	protected static void clear() {
		last = -1;
	}

	/**
	 * <pre>
	 * start
	 * </pre>
	 */
	public static boolean start() {
		// Reset so that a time left from an earlier run cannot raise a lost event at once.
		clear();
		
		GPSCore.setListener(new GPSLost());
		boolean started = GPSCore.start();
		if (started) {
			HandlerManager.post(new LostRunner());
		}
		return started;
	}

	/**
	 * <pre>
	 * stop
	 * </pre>
	 */
	public static boolean stop() {
		// Removing the runner stops the lost checks, so no lost event follows stop.
		HandlerManager.removeCallbacks(LostRunner.class);
		return GPSCore.stop();
	}



} // end of class
