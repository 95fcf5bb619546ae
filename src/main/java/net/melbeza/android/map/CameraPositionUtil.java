/*
 * Builds, tests and converts Google Maps CameraPosition values. The get overloads narrow a
 * Location to a LatLng, then build a camera at zoom 10 and bearing 0. serialize and deserialize
 * move the five fields to and from a HashMapEX under fixed keys. empty decides whether a position
 * holds anything.
 */
package net.melbeza.android.map;

import android.location.Location;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import net.melbeza.android.HashMapEX;

/******************************************************************************
* <pre>
* クラス
* CameraPositionユーティリティ
* </pre>
******************************************************************************/
public class CameraPositionUtil {



	/**
	 * <pre>
	 * CameraPositionを生成する
	 * </pre>
	 */
	public static CameraPosition get(Location location) {
		// A null Location gives a null LatLng, which is still used as the target.
		return get(LatLngUtil.get(location));
	}

	/**
	 * <pre>
	 * CameraPositionを生成する
	 * </pre>
	 */
	public static CameraPosition get(LatLng latlng) {
		return get(latlng, 10);
	}

	/**
	 * <pre>
	 * CameraPositionを生成する
	 * </pre>
	 */
	public static CameraPosition get(LatLng latlng, float zoom) {
		return new CameraPosition.Builder()
			.target(latlng)
			.zoom(zoom)
			.bearing(0)
			.build();
	}

	/**
	 * <pre>
	 * empty
	 * </pre>
	 */
	public static boolean empty(CameraPosition position) {
		// Empty only when null, or when bearing, tilt and zoom are all zero and the target is
		// null; a non-null target, even at 0,0, makes it non-empty.
		if (null == position) { return true; }
		if (0 != position.bearing)    { return false; }
		if (0 != position.tilt)       { return false; }
		if (0 != position.zoom)       { return false; }
		if (!LatLngUtil.empty(position.target)) { return false; }
		return true;
	}

	/**
	 * <pre>
	 * serialize
	 * </pre>
	 */
	public static HashMapEX serialize(CameraPosition position) {
		if (null == position) { return null; }
		HashMapEX map = new HashMapEX();
		map.set("bearing", position.bearing);
		map.set("tilt", position.tilt);
		map.set("zoom", position.zoom);
		// position.target is dereferenced here, so a position without a target fails at this line;
		// the keys are flat dotted names, not nested maps.
		map.set("target.latitude", position.target.latitude);
		map.set("target.longitude", position.target.longitude);
		return map;
	}

	/**
	 * <pre>
	 * deserialize
	 * </pre>
	 */
	public static CameraPosition deserialize(HashMapEX map) {
		// is only rejects a null or empty map, so a map missing some keys still passes and those
		// values come from HashMapEX's getters.
		if (!is(map)) { return null; }
		LatLng latlng = new LatLng(
			map.getDouble("target.latitude"),
			map.getDouble("target.longitude"));
		// The constructor takes target, zoom, tilt, bearing in that order, unlike the order
		// serialize writes them.
		return new CameraPosition(
			latlng,
			map.getFloat("zoom"),
			map.getFloat("tilt"),
			map.getFloat("bearing"));
	}

	/**
	 * <pre>
	 * is CameraPosition
	 * </pre>
	 */
	public static boolean is(HashMapEX map) {
		if (HashMapEX.empty(map)) { return false; }
		return true;
	}



} // end of class
