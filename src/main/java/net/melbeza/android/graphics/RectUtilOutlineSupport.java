/*
 * Scales a source uniformly so it covers the whole target, keeping aspect ratio, and centers it so
 * the excess spills equally past both sides, which gives negative offsets. Every overload reduces
 * to the float getFitOutlineF or getFitOutlineScale; int results are truncated by RectUtil.get.
 * Target-rect overloads fit at the origin, then shift by the target's left and top through
 * RectUtil.add.
 */
package net.melbeza.android.graphics;

import android.graphics.Rect;
import android.graphics.RectF;

public class RectUtilOutlineSupport extends RectUtilAddSupport {
	/**
	 * For target Rect(100, 50, 300, 250) and a 400 by 200 source the fit is Rect(-100, 0, 300,
	 * 200), shifted to Rect(0, 50, 400, 250), past the target on both sides.
	 */
	public static Rect getFitOutline(int sourceWidth, int sourceHeight, Rect targetRect) {
		return RectUtil.add(RectUtil.getFitOutline(sourceWidth, sourceHeight, targetRect.width(), targetRect.height()), targetRect.left, targetRect.top);
	}

	/**
	 * The float left and top go to add, which truncates them along with the already truncated box.
	 */
	public static Rect getFitOutline(int sourceWidth, int sourceHeight, RectF targetRect) {
		return RectUtil.add(RectUtil.getFitOutline(sourceWidth, sourceHeight, targetRect.width(), targetRect.height()), targetRect.left, targetRect.top);
	}

	public static Rect getFitOutline(float sourceWidth, float sourceHeight, Rect targetRect) {
		return RectUtil.add(RectUtil.getFitOutline(sourceWidth, sourceHeight, targetRect.width(), targetRect.height()), targetRect.left, targetRect.top);
	}

	public static Rect getFitOutline(float sourceWidth, float sourceHeight, RectF targetRect) {
		return RectUtil.add(RectUtil.getFitOutline(sourceWidth, sourceHeight, targetRect.width(), targetRect.height()), targetRect.left, targetRect.top);
	}

	public static Rect getFitOutline(Size source, Rect targetRect) {
		return RectUtil.add(RectUtil.getFitOutline(source.width, source.height, targetRect.width(), targetRect.height()), targetRect.left, targetRect.top);
	}

	public static Rect getFitOutline(Size source, RectF targetRect) {
		return RectUtil.add(RectUtil.getFitOutline(source.width, source.height, targetRect.width(), targetRect.height()), targetRect.left, targetRect.top);
	}

	public static Rect getFitOutline(SizeF source, Rect targetRect) {
		return RectUtil.add(RectUtil.getFitOutline(source.width, source.height, targetRect.width(), targetRect.height()), targetRect.left, targetRect.top);
	}

	public static Rect getFitOutline(SizeF source, RectF targetRect) {
		return RectUtil.add(RectUtil.getFitOutline(source.width, source.height, targetRect.width(), targetRect.height()), targetRect.left, targetRect.top);
	}

	public static Rect getFitOutline(Size source, Size target) {
		return RectUtil.getFitOutline(source.width, source.height, target.width, target.height);
	}

	public static Rect getFitOutline(Size source, SizeF target) {
		return RectUtil.getFitOutline(source.width, source.height, target.width, target.height);
	}

	public static Rect getFitOutline(SizeF source, Size target) {
		return RectUtil.getFitOutline(source.width, source.height, target.width, target.height);
	}

	public static Rect getFitOutline(SizeF source, SizeF target) {
		return RectUtil.getFitOutline(source.width, source.height, target.width, target.height);
	}

	/**
	 * Negative edges truncate toward zero, not down: -37.5 becomes -37, so each side can move
	 * inward by under a pixel.
	 */
	public static Rect getFitOutline(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
		return RectUtil.get(RectUtil.getFitOutlineF((float) sourceWidth, (float) sourceHeight, (float) targetWidth, (float) targetHeight));
	}

	public static Rect getFitOutline(int sourceWidth, int sourceHeight, float targetWidth, float targetHeight) {
		return RectUtil.get(RectUtil.getFitOutlineF((float) sourceWidth, (float) sourceHeight, targetWidth, targetHeight));
	}

	public static Rect getFitOutline(float sourceWidth, float sourceHeight, int targetWidth, int targetHeight) {
		return RectUtil.get(RectUtil.getFitOutlineF(sourceWidth, sourceHeight, (float) targetWidth, (float) targetHeight));
	}

	public static Rect getFitOutline(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
		return RectUtil.get(RectUtil.getFitOutlineF(sourceWidth, sourceHeight, targetWidth, targetHeight));
	}

	public static RectF getFitOutlineF(Size source, Size target) {
		return RectUtil.getFitOutlineF(source.width, source.height, target.width, target.height);
	}

	public static RectF getFitOutlineF(Size source, SizeF target) {
		return RectUtil.getFitOutlineF(source.width, source.height, target.width, target.height);
	}

	public static RectF getFitOutlineF(SizeF source, Size target) {
		return RectUtil.getFitOutlineF(source.width, source.height, target.width, target.height);
	}

	public static RectF getFitOutlineF(SizeF source, SizeF target) {
		return RectUtil.getFitOutlineF(source.width, source.height, target.width, target.height);
	}

	public static RectF getFitOutlineF(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
		return RectUtil.getFitOutlineF((float) sourceWidth, (float) sourceHeight, (float) targetWidth, (float) targetHeight);
	}

	public static RectF getFitOutlineF(int sourceWidth, int sourceHeight, float targetWidth, float targetHeight) {
		return RectUtil.getFitOutlineF((float) sourceWidth, (float) sourceHeight, targetWidth, targetHeight);
	}

	public static RectF getFitOutlineF(float sourceWidth, float sourceHeight, int targetWidth, int targetHeight) {
		return RectUtil.getFitOutlineF(sourceWidth, sourceHeight, (float) targetWidth, (float) targetHeight);
	}

	/**
	 * The larger scale is chosen so both sides reach the target and one overflows. For example,
	 * 400 by 200 in 300 by 300 gives 0.75 and 1.5; the else branch makes width = 600 and left =
	 * (300 - 600) * 0.5 = -150, so RectF(-150, 0, 450, 300).
	 */
	public static RectF getFitOutlineF(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
		float widthScale = targetWidth / sourceWidth;
		float heightScale = targetHeight / sourceHeight;

		// Relatively taller source: 100 by 200 in 300 by 300 uses widthScale 3, height 600 and top
		// -150.
		if(widthScale > heightScale) {
			float height = sourceHeight * widthScale;
			float top = (targetHeight - height) * 0.5f;
			return new RectF(0, top, targetWidth, top + height);
		} else if(widthScale < heightScale) {
			float width = sourceWidth * heightScale;
			float left = (targetWidth - width) * 0.5f;
			return new RectF(left, 0, left + width, targetHeight);
		}

		// Reached when the scales are equal or either is NaN, as when a source side and its target
		// side are both zero; the target itself is returned.
		return new RectF(0, 0, targetWidth, targetHeight);
	}

	/**
	 * Only the target's width() and height() are used; its position does not affect the scale.
	 */
	public static float getFitOutlineScale(int sourceWidth, int sourceHeight, Rect targetRect) {
		return RectUtil.getFitOutlineScale(sourceWidth, sourceHeight, targetRect.width(), targetRect.height());
	}

	public static float getFitOutlineScale(int sourceWidth, int sourceHeight, RectF targetRect) {
		return RectUtil.getFitOutlineScale(sourceWidth, sourceHeight, targetRect.width(), targetRect.height());
	}

	public static float getFitOutlineScale(Size source, Size target) {
		return RectUtil.getFitOutlineScale(source.width, source.height, target.width, target.height);
	}

	public static float getFitOutlineScale(Size source, SizeF target) {
		return RectUtil.getFitOutlineScale(source.width, source.height, target.width, target.height);
	}

	public static float getFitOutlineScale(SizeF source, Size target) {
		return RectUtil.getFitOutlineScale(source.width, source.height, target.width, target.height);
	}

	public static float getFitOutlineScale(SizeF source, SizeF target) {
		return RectUtil.getFitOutlineScale(source.width, source.height, target.width, target.height);
	}

	public static float getFitOutlineScale(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
		return RectUtil.getFitOutlineScale((float) sourceWidth, (float) sourceHeight, (float) targetWidth, (float) targetHeight);
	}

	public static float getFitOutlineScale(int sourceWidth, int sourceHeight, float targetWidth, float targetHeight) {
		return RectUtil.getFitOutlineScale((float) sourceWidth, (float) sourceHeight, targetWidth, targetHeight);
	}

	public static float getFitOutlineScale(float sourceWidth, float sourceHeight, int targetWidth, int targetHeight) {
		return RectUtil.getFitOutlineScale(sourceWidth, sourceHeight, (float) targetWidth, (float) targetHeight);
	}

	/**
	 * Returns the larger scale, the one getFitOutlineF applies; 400 by 200 into 300 by 300 gives
	 * 1.5, and a zero source side with a nonzero target gives infinity.
	 */
	public static float getFitOutlineScale(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
		float widthScale = targetWidth / sourceWidth;
		float heightScale = targetHeight / sourceHeight;

		if(widthScale > heightScale) {
			return widthScale;
		} else if(widthScale < heightScale) {
			return heightScale;
		}

		return widthScale;
	}
}
