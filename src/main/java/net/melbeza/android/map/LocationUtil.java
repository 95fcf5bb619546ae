/*
 * Sits at the bottom of a static helper chain: distance support, then speed support, then
 * serialize support, so LocationUtil exposes all of their methods. This class adds building a
 * Location from coordinates, the time difference between two locations, and null or empty checks.
 */
package net.melbeza.android.map;

import android.location.Location;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;
import net.melbeza.android.math.MathUtil;

/******************************************************************************
* <pre>
* クラス
* Locationユーティリティ
* </pre>
******************************************************************************/
public class LocationUtil extends LocationUtilSerializeSupport {



	/**
	 * <pre>
	 * is Location
	 * </pre>
	 */
	public static boolean is(HashMapEX map) {
		if (HashMapEX.empty(map)) { return false; }
		return true;
	}

	/**
	 * <pre>
	 * get
	 * </pre>
	 */
	public static Location get(double latitude, double longitude) {
		// Only latitude and longitude are set, and time keeps the Location default of 0. Two such
		// locations therefore have a zero time difference, and getSpeed returns 0 for them.
		Location location = new Location("");
		location.setLatitude (latitude);
		location.setLongitude(longitude);
		return location;
	}

	/**
	 * <pre>
	 * getTimeDifferenceMillis
	 * </pre>
	 */
	public static float getTimeDifferenceMillis(Location a, Location b) {
		// Null on either side gives 0, which getSpeed treats as invalid and answers with speed 0.
		if (null == a || null == b) {
			Logger.error(LocationUtil.class, "getTimeDifferenceMS", "location is null.");
			return 0.0f;
		}
		// getTime is in milliseconds; the long difference goes through MathUtil.abs and is
		// returned as float.
		return MathUtil.abs(a.getTime() - b.getTime());
	}

	/**
	 * <pre>
	 * getTimeDifference
	 * </pre>
	 */
	public static float getTimeDifference(Location a, Location b) {
		// Example: a gap of 2500 ms becomes 2.5 s.
		return getTimeDifferenceMillis(a, b) / 1000.0f; // to second
	}

	/**
	 * <pre>
	 * 配列が存在しない場合はtrue
	 * </pre>
	 */
	public static boolean empty(Location[] array) {
		if(null == array) { return true; }
		if(0     == array.length) { return true; }
		return false;
	}

	/**
	 * <pre>
	 * locationが存在しない場合はtrue
	 * </pre>
	 */
	public static boolean empty(Location location) {
		if (null == location) { return true; }
		return false;
	}



} // end of class
