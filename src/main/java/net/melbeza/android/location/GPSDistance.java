/*
 * Turns the smoothed location stream from GPSAverage into distance, speed and elapsed-time reports
 * between consecutive locations. start registers a new instance as GPSAverage's listener, whose
 * onLocationChanged passes each location to onLocationUpdate. That method compares the location
 * with the stored one and hands the results to the GPSDistance listener.
 */
package net.melbeza.android.location;

import android.location.Location;

import net.melbeza.android.Logger;
import net.melbeza.android.map.LocationUtil;

/******************************************************************************
* <pre>
* クラス
* GPS距離
* </pre>
******************************************************************************/
public class GPSDistance extends GPSDistanceInstanceSupport {



	protected static Location last = null;



	/**
	 * <pre>
	 * 開始
	 * </pre>
	 */
	public static boolean start() {
		GPSAverage.setListener(new GPSDistance());
		return GPSAverage.start();
	}

	/**
	 * <pre>
	 * 停止
	 * </pre>
	 */
	public static boolean stop() {
		// Clearing the stored location makes the next run begin with no earlier point to measure
		// from.
		last = null;
		return GPSAverage.stop();
	}

	/**
	 * <pre>
	 * 現在位置の更新時処理
	 * 現在位置は移動平均を基に取得されるので注意
	 * </pre>
	 */
	protected static void onLocationUpdate(Location location) {
		if (null == location) {
			Logger.trace(GPSDistance.class, "onLocationUpdate", "location is null.");
			return;
		}
		// The first location after start or stop has nothing to compare with, so it is only stored
		// and no distance is reported.
		if (null == last) {
			last = location;
			Logger.trace(GPSDistance.class, "onLocationUpdate", "this is first location, last location is null.");
			return;
		}
		notifyGPSDistance(
			LocationUtil.getDistance(last,     location),
			LocationUtil.getSpeed   (last,     location),
			LocationUtil.getTimeDifference (last,     location));
		last = location;
	}



} // end of class
