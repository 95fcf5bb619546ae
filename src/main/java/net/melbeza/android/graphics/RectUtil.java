/*
 * Static helpers for Android Rect and RectF: conversion between the two, width, height and area,
 * bounding boxes of rotated rectangles, centering, and emptiness checks. RectUtil sits at the
 * bottom of an inheritance chain of support classes, so calls written as RectUtil.add or
 * RectUtil.getFitInline resolve to static methods it inherits from them. It holds no state, and
 * the methods that check for a null rect return null, 0 or -1 rather than throwing.
 */
package net.melbeza.android.graphics;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import net.melbeza.android.Logger;
import net.melbeza.android.math.MathUtil;

public class RectUtil extends RectUtilInlineSupport {
	/**
	 * True only for null or zero-length arrays; elements are not inspected, so an array holding
	 * nulls counts as non-empty.
	 */
	public static boolean empty(Rect[] rect) {
		return rect == null || rect.length == 0;
	}

	public static boolean empty(RectF[] rect) {
		return rect == null || rect.length == 0;
	}

	public static boolean empty(RectD[] rect) {
		return rect == null || rect.length == 0;
	}

	/**
	 * Each coordinate is cast to int, which truncates toward zero rather than flooring: 2.9
	 * becomes 2 and -1.5 becomes -1.
	 */
	public static Rect get(RectF rect) {
		if(rect == null) {
			return null;
		}
		return new Rect(
				(int) rect.left,
				(int) rect.top,
				(int) rect.right,
				(int) rect.bottom
			);
	}

	public static RectF get(Rect rect) {
		if(rect == null) {
			return null;
		}
		return new RectF(rect.left, rect.top, rect.right, rect.bottom);
	}

	/**
	 * Same truncating casts as get(RectF), applied to loose coordinates without building a RectF
	 * first.
	 */
	public static Rect get(float left, float top, float right, float bottom) {
		return new Rect((int) (left), (int) (top), (int) (right), (int) (bottom));
	}

	/**
	 * Get width
	 */
	public static int getWidth(Rect rect) {
		// A null rect is logged and yields 0 instead of throwing; nothing is normalized, so right
		// less than left gives a negative width.
		if(rect == null) {
			Logger.error(RectUtil.class, "getWidth", "rect is null.");
			return 0;
		}
		return rect.right - rect.left;
	}

	/**
	 * Get height
	 */
	public static int getHeight(Rect rect) {
		if(rect == null) {
			Logger.error(RectUtil.class, "getHeight", "rect is null.");
			return 0;
		}
		return rect.bottom - rect.top;
	}

	/**
	 * Get width
	 */
	public static float getWidth(RectF rect) {
		if(rect == null) {
			Logger.error(RectUtil.class, "getWidth", "rect is null.");
			return 0;
		}
		return rect.right - rect.left;
	}

	/**
	 * Get height
	 */
	public static float getHeight(RectF rect) {
		if(rect == null) {
			Logger.error(RectUtil.class, "getHeight", "rect is null.");
			return 0;
		}
		return rect.bottom - rect.top;
	}

	/**
	 * Every corner goes through PointUtil.rotate, because after a turn any corner can be the
	 * extreme one; the result spans the min and max of the four, so corner x values 3, -2, 5 and 0
	 * give left -2 and right 5.
	 */
	public static RectF rotate(RectF rect, float radian) {
		if(rect == null) {
			return null;
		}
		PointF lt = PointUtil.rotate(new PointF(rect.left, rect.top), radian);
		PointF rt = PointUtil.rotate(new PointF(rect.right, rect.top), radian);
		PointF rb = PointUtil.rotate(new PointF(rect.right, rect.bottom), radian);
		PointF lb = PointUtil.rotate(new PointF(rect.left, rect.bottom), radian);

		return new RectF(
				MathUtil.min(lt.x, rt.x, rb.x, lb.x),
				MathUtil.min(lt.y, rt.y, rb.y, lb.y),
				MathUtil.max(lt.x, rt.x, rb.x, lb.x),
				MathUtil.max(lt.y, rt.y, rb.y, lb.y)
			);
	}

	/**
	 * The pivot is taken off with RectUtil.sub, the result goes through the two-argument rotate,
	 * and add(RectF, PointF) shifts it back; that add writes into the fresh box rotate returned,
	 * not into the caller's rect.
	 */
	public static RectF rotate(RectF rect, PointF pivot, float radian) {
		return RectUtil.add(RectUtil.rotate(RectUtil.sub(rect, pivot), radian), pivot);
	}

	/**
	 * Corners are rotated as floats and each edge is truncated only at the end, so each side can
	 * be off by under a pixel from the float bounds.
	 */
	public static Rect rotate(Rect rect, float radian) {
		if(rect == null) {
			return null;
		}

		PointF lt = PointUtil.rotate(new PointF(rect.left, rect.top), radian);
		PointF rt = PointUtil.rotate(new PointF(rect.right, rect.top), radian);
		PointF rb = PointUtil.rotate(new PointF(rect.right, rect.bottom), radian);
		PointF lb = PointUtil.rotate(new PointF(rect.left, rect.bottom), radian);

		return new Rect(
				(int) MathUtil.min(lt.x, rt.x, rb.x, lb.x),
				(int) MathUtil.min(lt.y, rt.y, rb.y, lb.y),
				(int) MathUtil.max(lt.x, rt.x, rb.x, lb.x),
				(int) MathUtil.max(lt.y, rt.y, rb.y, lb.y)
			);
	}

	/**
	 * Integer-pivot variant; rotation results are truncated to int before the pivot is added back.
	 */
	public static Rect rotate(Rect rect, Point pivot, float radian) {
		return RectUtil.add(RectUtil.rotate(RectUtil.sub(rect, pivot), radian), pivot);
	}

	/**
	 * -1 marks a null rect, distinct from the 0 of a zero-width or zero-height rect.
	 */
	public static int getSize(Rect rect) {
		if(rect == null) {
			return -1;
		}
		return RectUtil.getWidth(rect) * RectUtil.getHeight(rect);
	}

	public static float getSize(RectF rect) {
		if(rect == null) {
			return -1;
		}
		return RectUtil.getWidth(rect) * RectUtil.getHeight(rect);
	}

	/**
	 * The source keeps its size and is only centered. For example, source 101 in target 200 gives
	 * x = 99 / 2 = 49 and edges 49 to 150, and a source of 300 in 200 gives x = -50.
	 */
	public static Rect getFitCenter(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
		int x = (targetWidth - sourceWidth) / 2;
		int y = (targetHeight - sourceHeight) / 2;
		return new Rect(x, y, x + sourceWidth, y + sourceHeight);
	}

	/**
	 * Only a null check: a rect with zero width or height is not reported as empty.
	 */
	public static boolean empty(Rect rect) {
		return rect == null;
	}

	public static boolean empty(RectF rect) {
		return rect == null;
	}

	public static boolean empty(RectD rect) {
		return rect == null;
	}
}
