/*
 * Base of the inRect chain for integer Rect, whose static methods the RectF and RectD support
 * classes inherit. Coordinates are compared as doubles, so x = 9.5 is inside Rect(0, 0, 10, 10),
 * and so is x = 10 on its right edge.
 */
package net.melbeza.android.graphics;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import net.melbeza.android.Logger;

public class RectUtilInRectSupport {
	public static boolean inRect(Rect rect, Point point) {
		if(PointUtil.empty(point)) {
			Logger.error(RectUtil.class, "inRect", "point is null.");
			return false;
		}
		return RectUtil.inRect(rect, point.x, point.y);
	}

	public static boolean inRect(Rect rect, PointF point) {
		if(PointUtil.empty(point)) {
			Logger.error(RectUtil.class, "inRect", "point is null.");
			return false;
		}
		return RectUtil.inRect(rect, point.x, point.y);
	}

	public static boolean inRect(Rect rect, double x, double y) {
		// A null rect is logged and treated as not containing the point rather than throwing.
		if(RectUtil.empty(rect)) {
			Logger.error(RectUtil.class, "inRect", "rect is null.");
			return false;
		}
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
