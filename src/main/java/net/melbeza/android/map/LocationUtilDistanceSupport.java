/*
 * Measures the straight-line distance between two Locations from their latitude and longitude
 * only, in metres or kilometres.
 */
package net.melbeza.android.map;

import android.location.Location;

import net.melbeza.android.Logger;

/******************************************************************************
* <pre>
* クラス
* Locationユーティリティ距離サポートクラス
* </pre>
******************************************************************************/
public class LocationUtilDistanceSupport {



	/**
	 * <pre>
	 * getDistanceKilos
	 * </pre>
	 */
	public static float getDistanceKilos(Location a, Location b) {
		return LocationUtil.getDistance(a, b) / 1000.0f;
	}

	/**
	 * <pre>
	 * android.location.Location.distanceBetween()
	 * </pre>
	 */
	public static float getDistance(Location a, Location b) {
		if (null == a || null == b) {
			Logger.error(LocationUtil.class, "getDistance", "location is null.");
			// A null input yields 0 metres, which looks the same as two identical points.
			return 0.0f;
		}
		float[] results = new float[3];
		Location.distanceBetween(
			a.getLatitude (),
			a.getLongitude(),
			b.getLatitude (),
			b.getLongitude(),
			results);
		// distanceBetween stores the distance in metres in results[0]; the bearing slots are
		// ignored.
		return results[0];
	}



} // end of class
