/*
 * Keeps one static GPSDistanceListener and forwards GPS events to it. Each notify method returns
 * silently when no listener is set, so events raised before setListener, or after it is given
 * null, are dropped. Only one listener is held at a time, and setListener replaces the previous
 * one.
 */
package net.melbeza.android.location;

import android.location.Location;

/******************************************************************************
* <pre>
* クラス
* GPS距離リスナーサポートクラス（抽象）
* </pre>
******************************************************************************/
public class GPSDistanceListenerSupport {



	/**
	 * <pre>
	 * 本インターフェイスは、できるだけ後方互換性を考慮してください。
	 * </pre>
	 */
	public interface GPSDistanceListener {



		public void onLocationChanged  (Location location);
		public void onGPSSatelliteStatus(int     satellites);
		/**
		 * meter is the distance between two consecutive locations, sec is the absolute gap between
		 * their timestamps in seconds, and speed is meter divided by sec, or 0 when the gap is
		 * zero.
		 */
		public void onGPSDistance       (float   meter, float speed, float sec);
		public void onGPSStarted        ();
		public void onGPSStopped        ();
		public void onGPSLost           ();



	} // end of interface



	/**
	 * Static, so every subclass and instance shares this single listener.
	 */
	protected static GPSDistanceListener listener = null;



	/**
	 * <pre>
	 * リスナーを設定
	 * </pre>
	 */
	public static void setListener(GPSDistanceListener listener) {
		GPSDistanceListenerSupport.listener = listener;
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
	 * notifyGPSDistance
	 * </pre>
	 */
	protected static void notifyGPSDistance(float meter, float speed, float sec) {
		if (null == listener) { return; }
		listener.onGPSDistance(meter, speed, sec);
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
	 * notifyLocationChanged
	 * </pre>
	 */
	protected static void notifyLocationChanged(Location location) {
		if (null == listener) { return; }
		listener.onLocationChanged(location);
	}



} // end of class
