/*
 * Draws a bitmap transformed by the rotation held in RotateView together with the scale and
 * translation from ScaleView. The draw matrix is rebuilt on every onDraw. Nothing is drawn without
 * an image or before the view has a size.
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

public class RotateImageView extends RotateView
{
	/* ---------------------------------------------------------------------- *\
	 * resource
	\* ---------------------------------------------------------------------- */
	protected Bitmap image = null;
	protected Paint paint = null;
	
	public RotateImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint = new Paint();
		// Anti-aliasing smooths the edges of the rotated and scaled bitmap.
		paint.setAntiAlias(true);
	}
	
	public RotateImageView(Context context)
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
		// postConcat applies later matrices after earlier ones, so the bitmap is rotated first,
		// then scaled, then translated.
		matrix.postConcat(rotate);
		matrix.postConcat(scale);
		matrix.postConcat(translate);
		return matrix;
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
