/*
 * Converts a Location to a HashMapEX and back using eight named keys: accuracy, altitude, bearing,
 * latitude, longitude, provider, speed and time. deserialize reads the same keys that serialize
 * writes, so the two must change together.
 */
package net.melbeza.android.map;

import android.location.Location;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;

/******************************************************************************
* <pre>
* クラス
* Locationユーティリティシリアライズサポートクラス
* </pre>
******************************************************************************/
public class LocationUtilSerializeSupport extends LocationUtilSpeedSupport {



	/**
	 * <pre>
	 * serialize
	 * </pre>
	 */
	public static HashMapEX serialize(Location location) {
		if (null == location) {
			Logger.error(LocationUtil.class, "serialize", "location is null.");
			return null;
		}
		HashMapEX map = new HashMapEX();
		map.set("accuracy",  location.getAccuracy());
		map.set("altitude",  location.getAltitude());
		map.set("bearing",   location.getBearing());
		map.set("latitude",  location.getLatitude());
		map.set("longitude", location.getLongitude());
		map.set("provider",  location.getProvider());
		map.set("speed",     location.getSpeed());
		map.set("time",      location.getTime());
		return map;
	}

	/**
	 * <pre>
	 * deserialize
	 * </pre>
	 */
	public static Location deserialize(HashMapEX map) {
		// Only a null or empty map is rejected; absent keys are still read through HashMapEX's
		// getters.
		if (!LocationUtil.is(map)) { return null; }
		Location location = new Location(map.getString("provider"));
		// These setters mark accuracy, bearing and speed as present on the new Location, even if
		// the serialized one had none.
		location.setAccuracy (map.getFloat ("accuracy"));
		location.setAltitude (map.getDouble("altitude"));
		location.setBearing  (map.getFloat ("bearing"));
		location.setLatitude (map.getDouble("latitude"));
		location.setLongitude(map.getDouble("longitude"));
		location.setSpeed    (map.getFloat ("speed"));
		// Time is restored as a long in milliseconds, which the time-difference and speed helpers
		// rely on.
		location.setTime     (map.getLong  ("time"));
		return location;
	}



} // end of class
