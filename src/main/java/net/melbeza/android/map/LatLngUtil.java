/*
 * Converts a Location to a LatLng and compares coordinates exactly. Both LatLng comparisons return
 * false when either side is null, so two nulls are never equal.
 */
package net.melbeza.android.map;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import net.melbeza.android.Logger;

/******************************************************************************
* <pre>
* クラス
* LatLngユーティリティ
* </pre>
******************************************************************************/
public class LatLngUtil {



	/**
	 * <pre>
	 * get
	 * </pre>
	 */
	public static LatLng get(Location location) {
		if (null == location) {
			Logger.error(LatLngUtil.class, "get", "location is null.");
			return null;
		}
		// Only latitude and longitude are carried over; altitude, time, accuracy and the other
		// Location fields are dropped.
		return new LatLng(
			location.getLatitude(),
			location.getLongitude());
	}

	/**
	 * <pre>
	 * 比較する
	 * </pre>
	 */
	public static boolean equals(LatLng a, LatLng b) {
		if (empty(a)) { return false; }
		if (empty(b)) { return false; }
		return equals(a.latitude, a.longitude, b.latitude, b.longitude);
	}

	/**
	 * <pre>
	 * 比較する
	 * </pre>
	 */
	public static boolean equals(LatLng a, double latitude, double longitude) {
		if (empty(a)) { return false; }
		return equals(a.latitude, a.longitude, latitude, longitude);
	}

	/**
	 * <pre>
	 * latlngが存在しない場合はtrue
	 * </pre>
	 */
	public static boolean empty(LatLng latlng) {
		if (null == latlng) { return true; }
		return false;
	}

	/**
	 * <pre>
	 * 比較する
	 * </pre>
	 */
	public static boolean equals(double latitudeA, double longitudeA, double latitudeB, double longitudeB) {
		// Exact double comparison with no tolerance: 35.0 and 35.0000001 differ. Under Java's ==
		// on doubles, NaN never matches itself and 0.0 matches -0.0.
		return (latitudeA == latitudeB) && (longitudeA == longitudeB);
	}



} // end of class
