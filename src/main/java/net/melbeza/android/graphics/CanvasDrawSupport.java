/*
 * Thin wrappers over Canvas drawing calls for circles, points and rectangles that accept Point or
 * PointF coordinates and return a boolean. The Point and PointF overloads unpack x and y and
 * forward to the float versions, which do the drawing. A false result means an argument that was
 * checked was null.
 */
package net.melbeza.android.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public class CanvasDrawSupport {
	
	/* [api] ユーティリティ関連 */
	//基本はCanvasの移譲が中心

	/* [api] 図形関連 */
	
	//円を描画
	public static boolean drawCircle(Canvas canvas, Point coord, float r, Paint paint) {
		if(canvas == null || coord == null || paint == null) {
			return false;
		}
		// Point's int coordinates widen to float for the float overload.
		return drawCircle(canvas, coord.x, coord.y, r, paint);
	}
	public static boolean drawCircle(Canvas canvas, PointF coord, float r, Paint paint) {
		if(canvas == null || coord == null || paint == null) {
			return false;
		}
		return drawCircle(canvas, coord.x, coord.y, r, paint);
	}
	/**
	 * This overload checks nothing, so its callers must pass a non-null canvas and paint.
	 */
	public static boolean drawCircle(Canvas canvas, float x, float y, float radius, Paint paint) {
		canvas.drawCircle(x, y, radius, paint);
		return true;
	}

	//点描画
	public static boolean drawPoint(Canvas canvas, Point coord, Paint paint) {
		// coord is dereferenced before any check, so it must not be null; canvas and paint are
		// checked in the float overload.
		return drawPoint(canvas, coord.x, coord.y, paint);
	}
	public static boolean drawPoint(Canvas canvas, PointF coord, Paint paint) {
		return drawPoint(canvas, coord.x, coord.y, paint);
	}
	public static boolean drawPoint(Canvas canvas, float x, float y, Paint paint) {
		if(canvas == null || paint == null) {
			return false;
		}
		canvas.drawPoint(x, y, paint);
		return true;
	}

	//四角形
	public static boolean drawRect(Canvas canvas, RectF rect, Paint paint) {
		// Only canvas is checked; rect and paint go to Canvas as given.
		if(canvas == null) {
			return false;
		}
		canvas.drawRect(rect, paint);
		return true;
	}
	public static boolean drawRect(Canvas canvas, Rect rect, Paint paint) {
		if(canvas == null) {
			return false;
		}
		canvas.drawRect(rect, paint);
		return true;
	}
	public static boolean drawRect(Canvas canvas, float left, float top, float right, float bottom, Paint paint) {
		if(canvas == null) {
			return false;
		}
		canvas.drawRect(left, top, right, bottom, paint);
		return true;
	}
	
}
