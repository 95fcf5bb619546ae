/*
 * Derives the average speed between two locations from their distance and their time gap.
 */
package net.melbeza.android.map;

import android.location.Location;

import net.melbeza.android.Logger;
import net.melbeza.android.location.GPSCore;

/******************************************************************************
* <pre>
* クラス
* Locationユーティリティスピードサポートクラス
* </pre>
******************************************************************************/
public class LocationUtilSpeedSupport extends LocationUtilDistanceSupport {



	/**
	 * <pre>
	 * 時速を取得する
	 * </pre>
	 */
	public static float getSpeedKMH(Location a, Location b) {
		// Converts metres per second to km/h by ×3600/1000; for example, 2.5 m/s gives 9 km/h.
		return (LocationUtil.getSpeed(a, b) * 60.0f * 60.0f / 1000.0f);
	}

	/**
	 * <pre>
	 * 秒速を取得する
	 * </pre>
	 */
	public static float getSpeed(Location a, Location b) {
		float t = LocationUtil.getTimeDifference(a, b);
		// A zero gap, caused by null inputs or equal timestamps, returns 0 with a warning instead
		// of dividing by zero.
		if (0 == t) {
			Logger.warn(GPSCore.class, "getSpeed", "time difference is not valid.");
			return 0.0f;
		}
		// Example: 50 m over 20 s gives 2.5 m/s.
		return LocationUtil.getDistance(a, b) / t;
	}



} // end of class
