/*
 * Wraps common GoogleMap calls so they accept a Location, a LatLng or a ready-made options object.
 * The Location and LatLng overloads convert through MarkerOptionsUtil, CircleOptionsUtil and
 * CameraPositionUtil, then funnel into the options overload. Only that overload checks the map; it
 * logs and returns null or false when the map is missing. moveCamera is the only call that also
 * refuses an empty camera position.
 */
package net.melbeza.android.map;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import net.melbeza.android.Logger;

/******************************************************************************
* <pre>
* クラス
* GoogleMapユーティリティ
* </pre>
******************************************************************************/
public class GoogleMapUtil {



	/**
	 * <pre>
	 * addMarker
	 * </pre>
	 */
	public static Marker addMarker(GoogleMap map, Location location) {
		// A null location produces null MarkerOptions, which are still passed to map.addMarker;
		// only the map itself is checked.
		return addMarker(map, MarkerOptionsUtil.get(location));
	}

	/**
	 * <pre>
	 * addMarker
	 * </pre>
	 */
	public static Marker addMarker(GoogleMap map, LatLng latlng) {
		return addMarker(map, MarkerOptionsUtil.get(latlng));
	}

	/**
	 * <pre>
	 * addMarker
	 * </pre>
	 */
	public static Marker addMarker(GoogleMap map, MarkerOptions marker) {
		if (null == map) {
			Logger.error(GoogleMapUtil.class, "addMarker", "map is null.");
			return null;
		}
		return map.addMarker(marker);
	}


	/**
	 * <pre>
	 * animateCamera
	 * </pre>
	 */
	public static boolean animateCamera(GoogleMap map, Location location) {
		// Camera positions built from a Location or LatLng use zoom 10 and bearing 0.
		return animateCamera(map, CameraPositionUtil.get(location));
	}

	/**
	 * <pre>
	 * animateCamera
	 * </pre>
	 */
	public static boolean animateCamera(GoogleMap map, LatLng latlng) {
		return animateCamera(map, CameraPositionUtil.get(latlng));
	}

	/**
	 * <pre>
	 * animateCamera
	 * </pre>
	 */
	public static boolean animateCamera(GoogleMap map, CameraPosition position) {
		if (null == map) {
			Logger.error(GoogleMapUtil.class, "animateCamera", "map is null.");
			return false;
		}
		// Unlike moveCamera, this makes no CameraPositionUtil.empty check, so a null or all-zero
		// position still reaches CameraUpdateFactory.
		map.animateCamera(CameraUpdateFactory.newCameraPosition(position));
		return true;
	}

	/**
	 * <pre>
	 * moveCamera
	 * </pre>
	 */
	public static boolean moveCamera(GoogleMap map, Location location) {
		return moveCamera(map, CameraPositionUtil.get(location));
	}

	/**
	 * <pre>
	 * moveCamera
	 * </pre>
	 */
	public static boolean moveCamera(GoogleMap map, LatLng latlng) {
		return moveCamera(map, CameraPositionUtil.get(latlng));
	}

	/**
	 * <pre>
	 * moveCamera
	 * </pre>
	 */
	public static boolean moveCamera(GoogleMap map, CameraPosition position) {
		if (null == map) {
			Logger.error(GoogleMapUtil.class, "moveCamera", "map is null.");
			return false;
		}
		// Returns false without logging when the position is null, or when it has zero bearing,
		// tilt and zoom with a null target.
		if (CameraPositionUtil.empty(position)) { return false; }
		map.moveCamera(CameraUpdateFactory.newCameraPosition(position));
		return true;
	}

	/**
	 * <pre>
	 * addCircle
	 * </pre>
	 */
	public static Circle addCircle(GoogleMap map, Location location) {
		return addCircle(map, CircleOptionsUtil.get(location));
	}

	/**
	 * <pre>
	 * addCircle
	 * </pre>
	 */
	public static Circle addCircle(GoogleMap map, LatLng latlng) {
		return addCircle(map, CircleOptionsUtil.get(latlng));
	}

	/**
	 * <pre>
	 * addCircle
	 * </pre>
	 */
	public static Circle addCircle(GoogleMap map, CircleOptions circle) {
		if (null == map) {
			Logger.error(GoogleMapUtil.class, "addMarker", "map is null.");
			return null;
		}
		// circle may be null when it was built from a null Location or LatLng; it is passed
		// through unchecked.
		return map.addCircle(circle);
	}

	/**
	 * <pre>
	 * mapが存在しない場合はtrue
	 * </pre>
	 */
	public static boolean empty(GoogleMap map) {
		// The methods above do not call this; they compare the map with null directly.
		if (null == map) { return true; }
		return false;
	}



} // end of class
