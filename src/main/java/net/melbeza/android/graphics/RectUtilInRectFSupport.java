/*
 * Point-in-rectangle tests for RectF, inheriting the Rect versions. Both point overloads reject a
 * point that PointUtil.empty flags with a logged false, then widen its coordinates to double for
 * the third overload.
 */
package net.melbeza.android.graphics;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import net.melbeza.android.Logger;

public class RectUtilInRectFSupport extends RectUtilInRectSupport {
	public static boolean inRect(RectF rect, Point point) {
		if(PointUtil.empty(point)) {
			Logger.error(RectUtil.class, "inRect", "point is null.");
			return false;
		}
		return RectUtil.inRect(rect, point.x, point.y);
	}

	public static boolean inRect(RectF rect, PointF point) {
		if(PointUtil.empty(point)) {
			Logger.error(RectUtil.class, "inRect", "point is null.");
			return false;
		}
		return RectUtil.inRect(rect, point.x, point.y);
	}

	public static boolean inRect(RectF rect, double x, double y) {
		if(RectUtil.empty(rect)) {
			Logger.error(RectUtil.class, "inRect", "rect is null.");
			return false;
		}
		// Edges are inclusive, so for RectF(0, 0, 10, 10) the point (10, 10) is inside; a rect
		// with left greater than right contains nothing.
		if(x < rect.left) {
			return false;
		} else if(x > rect.right) {
			return false;
		} else if(y < rect.top) {
			return false;
		} else if(y > rect.bottom) {
			return false;
		}
		return true;
	}
}
