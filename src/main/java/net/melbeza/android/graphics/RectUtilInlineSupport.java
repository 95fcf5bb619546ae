/*
 * Computes where a source lands when scaled uniformly to fit entirely inside a target, keeping
 * aspect ratio and centering it on the axis with spare room, plus the scale factor used. Every
 * overload funnels into the float getFitInlineF or getFitInlineScale; the int versions convert
 * with RectUtil.get, truncating each edge. Overloads given a target rectangle fit against its
 * width and height at the origin, then shift to its left and top with RectUtil.add. Size and SizeF
 * are read only through their width and height fields.
 */
package net.melbeza.android.graphics;

import android.graphics.Rect;
import android.graphics.RectF;

public class RectUtilInlineSupport extends RectUtilOutlineSupport {
	/**
	 * For target Rect(100, 50, 300, 250) and a 400 by 200 source, the fit Rect(0, 50, 200, 150) is
	 * shifted to Rect(100, 100, 300, 200).
	 */
	public static Rect getFitInline(int sourceWidth, int sourceHeight, Rect targetRect) {
		return RectUtil.add(RectUtil.getFitInline(sourceWidth, sourceHeight, targetRect.width(), targetRect.height()), targetRect.left, targetRect.top);
	}

	/**
	 * A RectF target truncates twice: the fitted box when it becomes a Rect, then its fractional
	 * left and top inside add's RectF round trip.
	 */
	public static Rect getFitInline(int sourceWidth, int sourceHeight, RectF targetRect) {
		return RectUtil.add(RectUtil.getFitInline(sourceWidth, sourceHeight, targetRect.width(), targetRect.height()), targetRect.left, targetRect.top);
	}

	public static Rect getFitInline(float sourceWidth, float sourceHeight, Rect targetRect) {
		return RectUtil.add(RectUtil.getFitInline(sourceWidth, sourceHeight, targetRect.width(), targetRect.height()), targetRect.left, targetRect.top);
	}

	public static Rect getFitInline(float sourceWidth, float sourceHeight, RectF targetRect) {
		return RectUtil.add(RectUtil.getFitInline(sourceWidth, sourceHeight, targetRect.width(), targetRect.height()), targetRect.left, targetRect.top);
	}

	public static Rect getFitInline(Size source, Rect targetRect) {
		return RectUtil.add(RectUtil.getFitInline(source.width, source.height, targetRect.width(), targetRect.height()), targetRect.left, targetRect.top);
	}

	public static Rect getFitInline(Size source, RectF targetRect) {
		return RectUtil.add(RectUtil.getFitInline(source.width, source.height, targetRect.width(), targetRect.height()), targetRect.left, targetRect.top);
	}

	public static Rect getFitInline(SizeF source, Rect targetRect) {
		return RectUtil.add(RectUtil.getFitInline(source.width, source.height, targetRect.width(), targetRect.height()), targetRect.left, targetRect.top);
	}

	public static Rect getFitInline(SizeF source, RectF targetRect) {
		return RectUtil.add(RectUtil.getFitInline(source.width, source.height, targetRect.width(), targetRect.height()), targetRect.left, targetRect.top);
	}

	public static Rect getFitInline(Size source, Size target) {
		return RectUtil.getFitInline(source.width, source.height, target.width, target.height);
	}

	public static Rect getFitInline(Size source, SizeF target) {
		return RectUtil.getFitInline(source.width, source.height, target.width, target.height);
	}

	public static Rect getFitInline(SizeF source, Size target) {
		return RectUtil.getFitInline(source.width, source.height, target.width, target.height);
	}

	public static Rect getFitInline(SizeF source, SizeF target) {
		return RectUtil.getFitInline(source.width, source.height, target.width, target.height);
	}

	/**
	 * Edges are truncated toward zero, so the int rect can be up to a pixel smaller than the float
	 * one: 0 to 66.67 becomes 0 to 66.
	 */
	public static Rect getFitInline(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
		return RectUtil.get(RectUtil.getFitInlineF((float) sourceWidth, (float) sourceHeight, (float) targetWidth, (float) targetHeight));
	}

	public static Rect getFitInline(int sourceWidth, int sourceHeight, float targetWidth, float targetHeight) {
		return RectUtil.get(RectUtil.getFitInlineF((float) sourceWidth, (float) sourceHeight, targetWidth, targetHeight));
	}

	public static Rect getFitInline(float sourceWidth, float sourceHeight, int targetWidth, int targetHeight) {
		return RectUtil.get(RectUtil.getFitInlineF(sourceWidth, sourceHeight, (float) targetWidth, (float) targetHeight));
	}

	public static Rect getFitInline(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
		return RectUtil.get(RectUtil.getFitInlineF(sourceWidth, sourceHeight, targetWidth, targetHeight));
	}

	public static RectF getFitInlineF(Size source, Size target) {
		return RectUtil.getFitInlineF(source.width, source.height, target.width, target.height);
	}

	public static RectF getFitInlineF(Size source, SizeF target) {
		return RectUtil.getFitInlineF(source.width, source.height, target.width, target.height);
	}

	public static RectF getFitInlineF(SizeF source, Size target) {
		return RectUtil.getFitInlineF(source.width, source.height, target.width, target.height);
	}

	public static RectF getFitInlineF(SizeF source, SizeF target) {
		return RectUtil.getFitInlineF(source.width, source.height, target.width, target.height);
	}

	public static RectF getFitInlineF(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
		return RectUtil.getFitInlineF((float) sourceWidth, (float) sourceHeight, (float) targetWidth, (float) targetHeight);
	}

	public static RectF getFitInlineF(int sourceWidth, int sourceHeight, float targetWidth, float targetHeight) {
		return RectUtil.getFitInlineF((float) sourceWidth, (float) sourceHeight, targetWidth, targetHeight);
	}

	public static RectF getFitInlineF(float sourceWidth, float sourceHeight, int targetWidth, int targetHeight) {
		return RectUtil.getFitInlineF(sourceWidth, sourceHeight, (float) targetWidth, (float) targetHeight);
	}

	/**
	 * Each scale is what one source side must be multiplied by to match the target; the smaller is
	 * used so the other side still fits, and the leftover is split equally. For example, 400 by
	 * 200 in 300 by 300 gives 0.75 and 1.5, so height = 150, top = (300 - 150) * 0.5 = 75 and
	 * RectF(0, 75, 300, 225).
	 */
	public static RectF getFitInlineF(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
		float widthScale = targetWidth / sourceWidth;
		float heightScale = targetHeight / sourceHeight;

		if(widthScale < heightScale) {
			float height = sourceHeight * widthScale;
			float top = (targetHeight - height) * 0.5f;
			return new RectF(0, top, targetWidth, top + height);
		} else if(widthScale > heightScale) {
			float width = sourceWidth * heightScale;
			float left = (targetWidth - width) * 0.5f;
			return new RectF(left, 0, left + width, targetHeight);
		}

		// Equal scales mean matching aspect ratios, so the whole target is returned. A zero source
		// side makes the division give infinity, or NaN if the target side is zero too; NaN fails
		// both comparisons and also lands here.
		return new RectF(0, 0, targetWidth, targetHeight);
	}

	public static float getFitInlineScale(int sourceWidth, int sourceHeight, Rect targetRect) {
		return RectUtil.getFitInlineScale(sourceWidth, sourceHeight, targetRect.width(), targetRect.height());
	}

	public static float getFitInlineScale(int sourceWidth, int sourceHeight, RectF targetRect) {
		return RectUtil.getFitInlineScale(sourceWidth, sourceHeight, targetRect.width(), targetRect.height());
	}

	public static float getFitInlineScale(Size source, Size target) {
		return RectUtil.getFitInlineScale(source.width, source.height, target.width, target.height);
	}

	public static float getFitInlineScale(Size source, SizeF target) {
		return RectUtil.getFitInlineScale(source.width, source.height, target.width, target.height);
	}

	public static float getFitInlineScale(SizeF source, Size target) {
		return RectUtil.getFitInlineScale(source.width, source.height, target.width, target.height);
	}

	public static float getFitInlineScale(SizeF source, SizeF target) {
		return RectUtil.getFitInlineScale(source.width, source.height, target.width, target.height);
	}

	public static float getFitInlineScale(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
		return RectUtil.getFitInlineScale((float) sourceWidth, (float) sourceHeight, (float) targetWidth, (float) targetHeight);
	}

	public static float getFitInlineScale(int sourceWidth, int sourceHeight, float targetWidth, float targetHeight) {
		return RectUtil.getFitInlineScale((float) sourceWidth, (float) sourceHeight, targetWidth, targetHeight);
	}

	public static float getFitInlineScale(float sourceWidth, float sourceHeight, int targetWidth, int targetHeight) {
		return RectUtil.getFitInlineScale(sourceWidth, sourceHeight, (float) targetWidth, (float) targetHeight);
	}

	/**
	 * Returns the smaller scale, the one getFitInlineF applies; 400 by 200 into 300 by 300 gives
	 * 0.75. On a tie widthScale equals heightScale.
	 */
	public static float getFitInlineScale(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
		float widthScale = targetWidth / sourceWidth;
		float heightScale = targetHeight / sourceHeight;

		if(widthScale < heightScale) {
			return widthScale;
		} else if(widthScale > heightScale) {
			return heightScale;
		}

		return widthScale;
	}
}
