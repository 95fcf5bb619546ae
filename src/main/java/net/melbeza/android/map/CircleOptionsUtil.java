/*
 * Creates CircleOptions centred on a Location or LatLng and leaves every other setting untouched;
 * a null position is logged and yields null.
 */
package net.melbeza.android.map;

import android.location.Location;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

import net.melbeza.android.Logger;

/******************************************************************************
* <pre>
* クラス
* CircleOptionsユーティリティ
* </pre>
******************************************************************************/
public class CircleOptionsUtil {



	/**
	 * <pre>
	 * get
	 * </pre>
	 */
	public static CircleOptions get(Location location) {
		// A null Location becomes a null LatLng, so it is caught by the null check in the overload
		// below.
		return get(LatLngUtil.get(location));
	}

	/**
	 * <pre>
	 * get
	 * </pre>
	 */
	public static CircleOptions get(LatLng latlng) {
		if (null == latlng) {
			Logger.error(CircleOptions.class, "get", "latlng is null.");
			return null;
		}
		CircleOptions circle = new CircleOptions();
		circle.center(latlng);
		return circle;
	}



} // end of class
