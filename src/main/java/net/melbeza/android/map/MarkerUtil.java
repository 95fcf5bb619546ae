/*
 * Provides null-tolerant helpers for Google Maps markers: emptiness checks for single markers,
 * arrays and lists, bulk removal, and setters for position, icon, visibility and anchor. Each
 * setter logs and returns false when the marker is null; otherwise it applies the change and
 * returns true. The single-marker remove skips a null marker silently.
 */
package net.melbeza.android.map;

import android.location.Location;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

import net.melbeza.android.Logger;
import net.melbeza.android.graphics.BitmapDescriptorFactoryUtil;

/******************************************************************************
* <pre>
* クラス
* Markerユーティリティ
* </pre>
******************************************************************************/
public class MarkerUtil {



	/**
	 * <pre>
	 * 配列が存在しない場合はtrue
	 * </pre>
	 */
	public static boolean empty(Marker[] array) {
		if(null == array) { return true; }
		if(0     == array.length) { return true; }
		return false;
	}

	/**
	 * <pre>
	 * 配列が存在しない場合はtrue
	 * </pre>
	 */
	public static boolean empty(ArrayList<Marker> array) {
		if(null == array) { return true; }
		if(0     == array.size()) { return true; }
		return false;
	}

	/**
	 * <pre>
	 * 全てのmarkerを削除する
	 * </pre>
	 */
	public static boolean remove(ArrayList<Marker> array) {
		if (empty(array)) { return false; }
		// Null entries are skipped by the single-marker remove. The result is true whenever the
		// list had any elements, even if all of them were null.
		for (Marker each : array) { remove(each); }
		return true;
	}

	/**
	 * <pre>
	 * 全てのmarkerを削除する
	 * </pre>
	 */
	public static boolean remove(Marker[] array) {
		if(empty(array)) { return false; }
		for (Marker each : array) { remove(each); }
		return true;
	}

	/**
	 * <pre>
	 * markerを削除する
	 * </pre>
	 */
	public static boolean remove(Marker marker) {
		if (null == marker) { return false; }
		// This removes the marker from its map, but the caller's list or array still holds the
		// reference.
		marker.remove();
		return true;
	}

	/**
	 * <pre>
	 * setPosition
	 * </pre>
	 */
	public static boolean setPosition(Marker marker, Location location) {
		if (null == marker) {
			Logger.error(MarkerUtil.class, "setPosition", "marker is null.");
			return false;
		}
		// A null location gives a null LatLng, which is passed to setPosition unchecked.
		marker.setPosition(LatLngUtil.get(location));
		return true;
	}

	/**
	 * <pre>
	 * setIcon
	 * </pre>
	 */
	public static boolean setIcon(Marker marker, String iconkey) {
		if (null == marker) {
			Logger.error(MarkerUtil.class, "setIcon", "marker is null.");
			return false;
		}
		// The key must be known to BitmapDescriptorFactoryUtil; an unknown key leaves the current
		// icon in place and returns false.
		if (!BitmapDescriptorFactoryUtil.hasFromResource(iconkey)) {
			Logger.error(MarkerUtil.class, "setIcon", "failed to set key '%s'.", iconkey);
			return false;
		}
		marker.setIcon(BitmapDescriptorFactoryUtil.fromResource(iconkey));
		return true;
	}

	/**
	 * <pre>
	 * setVisible
	 * </pre>
	 */
	public static boolean setVisible(Marker marker, boolean visible) {
		if (null == marker) {
			Logger.error(MarkerUtil.class, "setVisible", "marker is null.");
			return false;
		}
		marker.setVisible(visible);
		return true;
	}

	/**
	 * <pre>
	 * setAnchor
	 * </pre>
	 */
	public static boolean setAnchor(Marker marker, float anchorU, float anchorV) {
		if (null == marker) {
			Logger.error(MarkerUtil.class, "setAnchor", "marker is null.");
			return false;
		}
		marker.setAnchor(anchorU, anchorV);
		return true;
	}

	/**
	 * <pre>
	 * markerが存在しない場合はtrue
	 * </pre>
	 */
	public static boolean empty(Marker marker) {
		if (null == marker) { return true; }
		return false;
	}



} // end of class
