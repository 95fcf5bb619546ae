package net.melbeza.android.graphics;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public class RectUtilSubSupport extends RectUtilMulSupport {
	/**
	 * RectF - PointF
	 * 
	 * RectF内の各座標から(PointF)を減じる（引数のRectFを直接変更する）
	 * 
	 * @param rect
	 * @param point
	 * @return
	 */
	public static RectF sub(RectF rect, PointF point) {
		// Changes the passed RectF in place and returns that same instance. A null rect or point
		// returns null and leaves everything unchanged.
		if(rect == null) return null;
		if(point == null) return null;
		rect.left -= point.x;
		rect.top -= point.y;
		rect.right -= point.x;
		rect.bottom -= point.y;
		return rect;
	}
	
	/**
	 * Rect - Point
	 * 
	 * the other rect(left,top,right,bottom) is (rect.left-point.x, rect.top-point.y, rect.right-point.x, rect.bottom-point.y)
	 * 
	 * @param rect
	 * @param point
	 * @return
	 */
	public static Rect sub(Rect rect, Point point) {
		// A null point returns null before delegating.
		if(point == null) return null;
		return RectUtil.sub(rect, point.x, point.y);
	}
	
	/**
	 * the other rect(left,top,right,bottom) is (rect.left-x, rect.top-y, rect.right-x, rect.bottom-y)
	 * 
	 * @param rect
	 * @param x
	 * @param y
	 * @return
	 */
	public static Rect sub(Rect rect, float x, float y) {
		// The shift is done in floats on a copy and then turned back into a Rect by RectUtil.get.
		RectF rect_sub = RectUtil.subF(rect, x, y);
		return RectUtil.get(rect_sub);
	}
	
	/**
	 * the other rect(left,top,right,bottom) is (rect.left-x, rect.top-y, rect.right-x, rect.bottom-y)
	 * 
	 * @param rect
	 * @param x
	 * @param y
	 * @return
	 */
	public static Rect sub(Rect rect, int x, int y) {
		RectF rect_sub = RectUtil.subF(rect, x, y);
		return RectUtil.get(rect_sub);
	}
	
	/**
	 * the other rect(left,top,right,bottom) is (rect.left-x, rect.top-y, rect.right-x, rect.bottom-y)
	 * 
	 * @param rect
	 * @param x
	 * @param y
	 * @return
	 */
	public static Rect sub(RectF rect, int x, int y) {
		RectF rect_sub = RectUtil.subF(rect, x, y);
		return RectUtil.get(rect_sub);
	}
	
	/**
	 * the other rect(left,top,right,bottom) is (rect.left-x, rect.top-y, rect.right-x, rect.bottom-y)
	 * 
	 * @param rect
	 * @param x
	 * @param y
	 * @return
	 */
	public static Rect sub(RectF rect, float x, float y) {
		RectF rect_sub = RectUtil.subF(rect, x, y);
		return RectUtil.get(rect_sub);
	}
	
	/**
	 * Rect - float float
	 * 
	 * @param rect
	 * @param x
	 * @param y
	 * @return
	 */
	public static RectF subF(Rect rect, float x, float y) {
		return RectUtil.subF(RectUtil.get(rect), x, y);
	}
	
	/**
	 * Rect - int int
	 * 
	 * @param rect
	 * @param x
	 * @param y
	 * @return
	 */
	public static RectF subF(Rect rect, int x, int y) {
		// The ints are widened to float so that all overloads share the float subF.
		return RectUtil.subF(RectUtil.get(rect), (float)x, (float)y);
	}
	
	/**
	 * RectF - int int
	 * 
	 * @param rect
	 * @param x
	 * @param y
	 * @return
	 */
	public static RectF subF(RectF rect, int x, int y) {
		return RectUtil.subF(rect, (float)x, (float)y);
	}
	
	/**
	 * the other rect(left,top,right,bottom) is (rect.left-x, rect.top-y, rect.right-x, rect.bottom-y)
	 * 
	 * @param rect
	 * @param x
	 * @param y
	 * @return
	 */
	public static RectF subF(RectF rect, float x, float y) {
		if(rect == null) return null;
		// Works on a copy, so the caller's rect is never changed, unlike sub(RectF, PointF). For
		// example, (10,20,30,40) minus (5,5) gives (5,15,25,35).
		RectF rect_tmp = new RectF(rect);
		rect_tmp.left -= x;
		rect_tmp.top -= y;
		rect_tmp.right -= x;
		rect_tmp.bottom -= y;
		return rect_tmp;
	}
}
