/*
 * Provides null-tolerant setters for a Google Maps Circle. Each one checks the circle with empty,
 * logs an error and returns false when it is null, and otherwise applies the value and returns
 * true. The return value therefore reports only whether a circle was present, not whether the
 * value was accepted.
 */
package net.melbeza.android.map;

import android.location.Location;

import com.google.android.gms.maps.model.Circle;

import net.melbeza.android.Logger;

/******************************************************************************
* <pre>
* クラス
* Circleユーティリティ
* </pre>
******************************************************************************/
public class CircleUtil {



	/**
	 * <pre>
	 * setFillColor
	 * </pre>
	 */
	public static boolean setFillColor(Circle circle, int androidcolor) {
		if (empty(circle)) {
			Logger.error(CircleUtil.class, "setFillColor", "circle is null.");
			return false;
		}
		circle.setFillColor(androidcolor);
		return true;
	}

	/**
	 * <pre>
	 * setStrokeColor
	 * </pre>
	 */
	public static boolean setStrokeColor(Circle circle, int androidcolor) {
		if (empty(circle)) {
			Logger.error(CircleUtil.class, "setStrokeColor", "circle is null.");
			return false;
		}
		circle.setStrokeColor(androidcolor);
		return true;
	}

	/**
	 * <pre>
	 * setStrokeWidth
	 * </pre>
	 */
	public static boolean setStrokeWidth(Circle circle, float width) {
		if (empty(circle)) {
			Logger.error(CircleUtil.class, "setStrokeWidth", "circle is null.");
			return false;
		}
		circle.setStrokeWidth(width);
		return true;
	}

	/**
	 * <pre>
	 * setRadius
	 * </pre>
	 */
	public static boolean setRadius(Circle circle, float radius) {
		// The float overload widens to double and delegates, so the null check and its log message
		// live in one place.
		return setRadius(circle, (double)radius);
	}

	/**
	 * <pre>
	 * setRadius
	 * </pre>
	 */
	public static boolean setRadius(Circle circle, double radius) {
		if (empty(circle)) {
			Logger.error(CircleUtil.class, "setRadius", "circle is null.");
			return false;
		}
		circle.setRadius(radius); // メートル単位
		return true;
	}

	/**
	 * <pre>
	 * setVisible
	 * </pre>
	 */
	public static boolean setVisible(Circle circle, boolean visible) {
		if (empty(circle)) {
			Logger.error(CircleUtil.class, "setVisible", "circle is null.");
			return false;
		}
		circle.setVisible(visible);
		return true;
	}

	/**
	 * <pre>
	 * setCenter
	 * </pre>
	 */
	public static boolean setCenter(Circle circle, Location location) {
		if (empty(circle)) {
			Logger.error(CircleUtil.class, "setCenter", "circle is null.");
			return false;
		}
		// Only the circle is checked; a null location becomes a null LatLng and is passed to
		// setCenter as is.
		circle.setCenter(LatLngUtil.get(location));
		return true;
	}

	/**
	 * <pre>
	 * circleが存在しない場合はtrue
	 * </pre>
	 */
	public static boolean empty(Circle circle) {
		// Every setter here routes its null check through this method, so this is where a circle
		// counts as missing.
		if (null == circle) { return true; }
		return false;
	}



} // end of class
