/*
 * Holds one static GPSLostListener and relays GPS events to it, skipping each call when no
 * listener is set. It extends the runnable support so that the lost-check runner and these
 * notifiers share one hierarchy. GPSLost's instance support calls the notify methods for ordinary
 * events, and the lost runner calls notifyGPSLost.
 */
package net.melbeza.android.location;

import android.location.Location;

/******************************************************************************
* <pre>
* クラス
* GPSLostリスナーサポートクラス（抽象）
* </pre>
******************************************************************************/
public class GPSLostListenerSupport extends GPSLostRunnableSupport {



	/**
	 * <pre>
	 * 本インターフェイスは、できるだけ後方互換性を考慮してください。
	 * </pre>
	 */
	public interface GPSLostListener {



		public void onLocationChanged       (Location location);
		public void onGPSSatelliteStatus    (int satellites);
		public void onGPSStarted            ();
		public void onGPSStopped            ();
		/**
		 * Raised when DateUtil.unixtime has advanced by at least GPSLost.lost (10 by default)
		 * since the last location or the previous lost report, because the runner resets the timer
		 * after each report.
		 */
		public void onGPSLost               ();



	} // end of interface



	/**
	 * A separate static field from GPSDistanceListenerSupport.listener; setting one leaves the
	 * other unchanged.
	 */
	protected static GPSLostListener listener = null;



	/**
	 * <pre>
	 * setListener
	 * </pre>
	 */
	public static void setListener(GPSLostListener l) {
		listener = l;
	}

	/**
	 * <pre>
	 * notifyLocationChanged
	 * </pre>
	 */
	protected static void notifyLocationChanged(Location location) {
		if (null == listener) { return; }
		listener.onLocationChanged   (location);
	}

	/**
	 * <pre>
	 * notifyGPSSatelliteStatus
	 * </pre>
	 */
	protected static void notifyGPSSatelliteStatus(int satellites) {
		if (null == listener) { return; }
		listener.onGPSSatelliteStatus(satellites);
	}

	/**
	 * <pre>
	 * notifyGPSStarted
	 * </pre>
	 */
	protected static void notifyGPSStarted() {
		if (null == listener) { return; }
		listener.onGPSStarted();
	}

	/**
	 * <pre>
	 * notifyGPSStopped
	 * </pre>
	 */
	protected static void notifyGPSStopped() {
		if (null == listener) { return; }
		listener.onGPSStopped();
	}

	/**
	 * <pre>
	 * notifyGPSLost
	 * </pre>
	 */
	protected static void notifyGPSLost() {
		if (null == listener) { return; }
		listener.onGPSLost();
	}



} // end of class
