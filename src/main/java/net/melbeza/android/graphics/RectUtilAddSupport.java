/*
 * Translates rectangles by an offset without scaling them. Rect overloads convert to RectF, shift
 * a copy with addF, then convert back with RectUtil.get, whose int cast truncates: add(Rect, 1.7f,
 * 0) moves a left edge of 10 to 11. add(RectF, PointF) is the one method that shifts the rect it
 * is given.
 */
package net.melbeza.android.graphics;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public class RectUtilAddSupport extends RectUtilSubSupport {
	public static Rect add(Rect rect, Point point) {
		if(point == null) {
			return null;
		}
		return RectUtil.add(rect, point.x, point.y);
	}

	public static Rect add(Rect rect, float x, float y) {
		return RectUtil.get(RectUtil.addF(rect, x, y));
	}

	public static Rect add(Rect rect, int x, int y) {
		return RectUtil.get(RectUtil.addF(rect, x, y));
	}

	/**
	 * Takes a RectF but returns an int Rect, so the input's own fractions are truncated as well.
	 */
	public static Rect add(RectF rect, float x, float y) {
		return RectUtil.get(RectUtil.addF(rect, x, y));
	}

	public static Rect add(RectF rect, int x, int y) {
		return RectUtil.get(RectUtil.addF(rect, x, y));
	}

	/**
	 * Unlike addF, this writes into rect itself and returns that same object; other holders of it
	 * see it moved.
	 */
	public static RectF add(RectF rect, PointF point) {
		if(rect == null || point == null) {
			return null;
		}
		rect.left   += point.x;
		rect.top    += point.y;
		rect.right  += point.x;
		rect.bottom += point.y;
		return rect;
	}

	public static RectF addF(Rect rect, float x, float y) {
		return RectUtil.addF(RectUtil.get(rect), x, y);
	}

	public static RectF addF(Rect rect, int x, int y) {
		return RectUtil.addF(RectUtil.get(rect), (float) x, (float) y);
	}

	public static RectF addF(RectF rect, float x, float y) {
		if(rect == null) {
			return null;
		}
		// Copying first leaves the caller's rect unchanged.
		RectF newRect = new RectF(rect);
		newRect.left   += x;
		newRect.top    += y;
		newRect.right  += x;
		newRect.bottom += y;
		return newRect;
	}

	public static RectF addF(RectF rect, int x, int y) {
		return RectUtil.addF(rect, (float) x, (float) y);
	}
}
