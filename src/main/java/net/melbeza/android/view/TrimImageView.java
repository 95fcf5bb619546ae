package net.melbeza.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;

/**
 * Shows an image that can be moved, zoomed and turned under a fixed clip frame, and renders what
 * lies inside the frame.
 */
public class TrimImageView extends RotateImageView {

	protected Clip clip = new Clip();

	public TrimImageView(final Context context) {
		this(context, null);
	}

	public TrimImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean setImage(final Bitmap bitmap) {
		image = bitmap;
		reset();
		invalidate();
		return true;
	}

	/**
	 * Sets the frame in view pixels.
	 */
	public boolean setClipRect(final Rect rect) {
		clip.rect = rect;
		invalidate();
		return true;
	}

	/**
	 * Returns the part of the image under the frame, at view resolution.
	 */
	public Bitmap render() {
		final Rect rect = clip.getRect();
		final Bitmap bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		canvas.translate(-rect.left, -rect.top);
		canvas.drawBitmap(image, getDrawMatrix(), getDrawPaint());
		return bitmap;
	}

	@Override
	public void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		clip.draw(canvas);
	}

	// トリミング枠
	public static class Clip {

		protected Rect rect = new Rect();
		protected Paint paint = new Paint();

		public Rect getRect() {
			return rect;
		}

		// Dims everything outside the frame and outlines it.
		protected void draw(final Canvas canvas) {
			canvas.save();
			canvas.clipRect(rect, Region.Op.DIFFERENCE);
			canvas.drawColor(0x80000000);
			canvas.restore();
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.WHITE);
			canvas.drawRect(rect, paint);
		}

	}

}
