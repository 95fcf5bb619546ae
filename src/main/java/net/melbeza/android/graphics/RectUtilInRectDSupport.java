/*
 * Point-in-rectangle tests for RectD, following the same rules as the Rect and RectF versions it
 * inherits. A point on any edge counts as inside, and a null rect or a point that PointUtil.empty
 * rejects is logged and gives false. The Point and PointF overloads widen to double and delegate
 * to the double overload.
 */
package net.melbeza.android.graphics;

import android.graphics.Point;
import android.graphics.PointF;

import net.melbeza.android.Logger;

public class RectUtilInRectDSupport extends RectUtilInRectFSupport {
	public static boolean inRect(RectD rect, Point point) {
		if(PointUtil.empty(point)) {
			Logger.error(RectUtil.class, "inRect", "point is null.");
			return false;
		}
		return RectUtil.inRect(rect, point.x, point.y);
	}

	public static boolean inRect(RectD rect, PointF point) {
		if(PointUtil.empty(point)) {
			Logger.error(RectUtil.class, "inRect", "point is null.");
			return false;
		}
		return RectUtil.inRect(rect, point.x, point.y);
	}

	public static boolean inRect(RectD rect, double x, double y) {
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
