/*
 * Draws a whole bitmap scaled into a target rectangle on a canvas, logging and returning false for
 * a null canvas or an empty bitmap.
 */
package net.melbeza.android.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import net.melbeza.android.ImageUtil;
import net.melbeza.android.Logger;

public class CanvasUtil extends CanvasDrawSupport {
	
	/* [api] ユーティリティ関連 */

	//ビットマップ描画
	public static boolean drawBitmap(Canvas canvas, Bitmap bitmap, Rect size) {
		if(canvas == null) {
			Logger.error(CanvasUtil.class, "drawBitmap", "canvas is null.");
			return false;
		}
		if(ImageUtil.empty(bitmap)) {
			Logger.error(CanvasUtil.class, "drawBitmap", "bitmap is empty.");
			return false;
		}
		// Canvas maps the source rectangle from ImageUtil.getRect onto size, scaling to fit; the
		// null paint draws without any paint settings.
		canvas.drawBitmap(bitmap, ImageUtil.getRect(bitmap), size, null);
		return true;
	}
	
}
