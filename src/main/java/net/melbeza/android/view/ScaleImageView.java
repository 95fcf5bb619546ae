/*
 * Draws a bitmap through the scale and translation kept by ScaleView, with no rotation. setImage
 * swaps the bitmap, resets the view and requests a redraw. getContentSize reports the bitmap's
 * size to ScaleView. onDraw builds a fresh matrix each time and skips drawing when there is no
 * image or the view has no size.
 */
package net.melbeza.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import net.melbeza.android.ImageUtil;
import net.melbeza.android.graphics.Size;
import net.melbeza.android.math.MatrixEX;

public class ScaleImageView extends ScaleView
{
	/* ---------------------------------------------------------------------- *\
	 * resource
	\* ---------------------------------------------------------------------- */
	protected Bitmap image = null;
	protected Paint paint = null;
	
	public ScaleImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint = new Paint();
		paint.setAntiAlias(true);
	}
	
	public ScaleImageView(Context context)
	{
		this(context, null);
	}
	
	protected Paint getDrawPaint()
	{
		return paint;
	}
	
	protected Matrix getDrawMatrix()
	{
		MatrixEX matrix = new MatrixEX();
		matrix.set(identity);
		matrix.postConcat(scale);
		// The postConcat order scales the bitmap first and then translates it.
		matrix.postConcat(translate);
		return matrix;
	}
	
	public void setImage(Bitmap image)
	{
		this.image = image;
		// reset runs before invalidate, so the first draw of the new bitmap happens after reset
		// has finished.
		this.reset();
		this.invalidate();
	}
	
	@Override
	protected Size getContentSize()
	{
		if (image == null)
		{
			return new Size(0, 0);
		}
		return ImageUtil.getSize(image);
	}
	
	
	
	/* ---------------------------------------------------------------------- *\
	 * draw
	\* ---------------------------------------------------------------------- */
	@Override
	public void onDraw(Canvas canvas)
	{
		if (image == null)
		{
			return;
		}
		
		//----
		if (getWidth() == 0 || getHeight() == 0)
		{
			return;
		}
		
		//----
		Matrix m = getDrawMatrix();
		canvas.drawBitmap(image, m, getDrawPaint());
	}
}
