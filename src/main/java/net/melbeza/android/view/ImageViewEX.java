/*
 * Shows a bitmap drawn through inherited rotate, scale and translate matrices. Every setImage
 * overload converts its source to a Bitmap and funnels into setImage(Bitmap), which resets the
 * transform and layout size and then redraws. onDraw paints the bitmap with the matrix from
 * getDrawMatrix and then lets the parent draw on top.
 */
package net.melbeza.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.File;

import net.melbeza.android.ImageUtil;
import net.melbeza.android.LayoutUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.Resource;
import net.melbeza.android.graphics.Size;
import net.melbeza.android.math.MatrixEX;

public class ImageViewEX extends ImageViewEXStatusSupport {
	protected Bitmap image = null;
	protected Paint paint = null;
	
	public ImageViewEX(Context context) {
		this(context, null);
	}
	
	public ImageViewEX(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		paint.setAntiAlias(true);
	}
	
	public Bitmap getImage() {
		return image;
	}
	
	public boolean setImage() {
		image = null;
		reset();
		invalidate();
		return true;
	}
	
	public void setImageBitmap(Bitmap bitmap) {
		setImage(bitmap);
	}
	
	public void setImageDrawable(Drawable drawable) {
		setImage(drawable);
	}
	
	public boolean setImage(Bitmap bitmap) {
		image = bitmap;
		reset();
		invalidate();
		return true;
	}
	
	@Override
	public boolean reset() {
		// When the parent reset reports true, nothing more happens; otherwise the layout is first
		// sized to the bitmap's width and height and the parent reset runs again.
		if (super.reset()) {
			return true;
		}
		LayoutUtil.setWidth(this, ImageUtil.getWidth(image));
		LayoutUtil.setHeight(this, ImageUtil.getHeight(image));
		return super.reset();
	}
	
	public boolean setImage(Drawable drawable) {
		return setImage(ImageUtil.getBitmap(drawable));
	}
	
	public boolean setImage(File file) {
		return setImage(ImageUtil.getBitmap(file));
	}
	
	public boolean setImage(String drawableId) {
		// A missing drawable is only logged; the call still goes on with whatever Resource
		// returns.
		if (!Resource.hasDrawable(drawableId)) {
			Logger.error(this, "setImage", "failed to set drawable '%s'", drawableId);
		}
		return setImage(Resource.getDrawable(drawableId));
	}
	
	public boolean setImage(byte[] buffer) {
		return setImage(ImageUtil.getBitmap(buffer));
	}
	
	protected MatrixEX getDrawMatrix() {
		MatrixEX matrix = new MatrixEX();
		matrix.set(identity);
		// postConcat order makes the bitmap rotate first, then scale, then move.
		matrix.postConcat(rotate);
		matrix.postConcat(scale);
		matrix.postConcat(translate);
		return matrix;
	}
	
	protected Paint getDrawPaint() {
		return paint;
	}
	
	@Override
	protected Size getContentSize() {
		if (image == null) {
			return new Size(0, 0);
		}
		return ImageUtil.getSize(image);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// Nothing is drawn before an image is set or before layout gives the view a size.
		if (image == null) {
			return;
		}
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}
		Logger.trace(this, "onDraw", "canvas size is ( %d, %d ).", canvas.getWidth(), canvas.getHeight());
		canvas.drawBitmap(image, getDrawMatrix(), getDrawPaint());
		super.onDraw(canvas);
	}
}
