/*
 * Scales all four edges by one factor about the origin, so an offset rect moves as well as grows:
 * Rect(10, 10, 20, 20) times 2 gives Rect(20, 20, 40, 40). A null rect returns null, and the Rect
 * version truncates each product.
 */
package net.melbeza.android.graphics;

import android.graphics.Rect;
import android.graphics.RectF;

public class RectUtilMulSupport extends RectUtilInRectDSupport {
	public static Rect mul(Rect rect, float scale) {
		if(rect == null) {
			return null;
		}
		return new Rect(
				(int) (rect.left   * scale),
				(int) (rect.top    * scale),
				(int) (rect.right  * scale),
				(int) (rect.bottom * scale)
			);
	}

	public static RectF mul(RectF rect, float scale) {
		if(rect == null) {
			return null;
		}
		return new RectF(
				rect.left   * scale,
				rect.top    * scale,
				rect.right  * scale,
				rect.bottom * scale
			);
	}
}
