/*
 * Creates MarkerOptions positioned at a Location or LatLng and leaves every other option as
 * constructed; a null position is logged and yields null.
 */
package net.melbeza.android.map;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import net.melbeza.android.Logger;

/******************************************************************************
* <pre>
* クラス
* MarkerOptionsユーティリティ
* </pre>
******************************************************************************/
public class MarkerOptionsUtil {



	/**
	 * <pre>
	 * get
	 * </pre>
	 */
	public static MarkerOptions get(Location location) {
		// A null Location is logged once by LatLngUtil.get and again by the overload below.
		return get(LatLngUtil.get(location));
	}

	/**
	 * <pre>
	 * get
	 * </pre>
	 */
	public static MarkerOptions get(LatLng latlng) {
		if (null == latlng) {
			Logger.error(MarkerOptionsUtil.class, "get", "latlng is null.");
			return null;
		}
		MarkerOptions marker = new MarkerOptions();
		marker.position(latlng);
		return marker;
	}



} // end of class
