package net.melbeza.android.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import net.melbeza.android.Logger;
import net.melbeza.android.graphics.RectUtil;
import net.melbeza.android.graphics.Size;
import net.melbeza.android.math.MatrixEX;

/**
 * Keeps the content's pose as matrices and changes it by pinch and drag. identity moves the
 * content's centre to the origin, scale sizes it and translate puts that centre at
 * ( getTranslateX, getTranslateY ) in view pixels. The scale stays within minScale..maxScale, and
 * on each axis the content stays inside the view when it is smaller, or covers it when larger.
 */
public abstract class ScaleView extends ViewBase
{
	/* ---------------------------------------------------------------------- *\
	 * resource
	\* ---------------------------------------------------------------------- */
	protected MatrixEX identity = new MatrixEX();
	protected MatrixEX scale = new MatrixEX();
	protected MatrixEX translate = new MatrixEX();
	protected float minScale = 1f;
	protected float maxScale = 1f;
	/**
	 * At minScale the content fits inside the view when true, and covers the view when false.
	 */
	protected boolean inline = false;
	protected ScaleGestureDetector scaleGesture = null;
	protected GestureDetector dragGesture = null;
	
	public ScaleView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		scaleGesture = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector)
			{
				postScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		dragGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
			{
				postTranslate(-distanceX, -distanceY);
				invalidate();
				return true;
			}
		});
	}
	
	public ScaleView(Context context)
	{
		this(context, null);
	}
	
	
	
	/* ---------------------------------------------------------------------- *\
	 * touch
	\* ---------------------------------------------------------------------- */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Both detectors see every event; a moving pinch also pans by its focus.
		scaleGesture.onTouchEvent(event);
		dragGesture.onTouchEvent(event);
		return true;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// A new size fits the content again.
		reset();
		invalidate();
	}
	
	
	
	/* ---------------------------------------------------------------------- *\
	 * scale
	\* ---------------------------------------------------------------------- */
	public boolean setScaleTypeInline()
	{
		// Takes effect at the next reset.
		inline = true;
		return true;
	}
	public float getMinScale()
	{
		return minScale;
	}
	public float getMaxScale()
	{
		return maxScale;
	}
	public float getScale()
	{
		return scale.getScale();
	}
	/**
	 * Scales about the content's centre, clamped to minScale..maxScale, and redraws.
	 */
	public boolean setScale(float s)
	{
		scale.setScale(Math.max(minScale, Math.min(maxScale, s)));
		limit();
		invalidate();
		return true;
	}
	/**
	 * Multiplies the scale by rate, clamped, keeping the content under ( x, y ) in place.
	 */
	protected void postScale(float rate, float x, float y)
	{
		float s = Math.max(minScale, Math.min(maxScale, getScale() * rate));
		float r = s / getScale() - 1f;
		translate.postTranslate((getTranslateX() - x) * r, (getTranslateY() - y) * r);
		scale.setScale(s);
		limit();
		invalidate();
	}
	
	
	
	/* ---------------------------------------------------------------------- *\
	 * translate
	\* ---------------------------------------------------------------------- */
	public float getTranslateX()
	{
		return translate.getTranslateX();
	}
	public float getTranslateY()
	{
		return translate.getTranslateY();
	}
	public boolean setTranslateX(float x)
	{
		return translate.setTranslateX(x);
	}
	public boolean setTranslateY(float y)
	{
		return translate.setTranslateY(y);
	}
	/**
	 * Moves the content by ( dx, dy ) within the limits. The caller redraws.
	 */
	protected void postTranslate(float dx, float dy)
	{
		translate.postTranslate(dx, dy);
		limit();
	}
	/**
	 * Moves the content back within the limits. Before layout nothing is moved.
	 */
	protected boolean limit()
	{
		if (getWidth() == 0 || getHeight() == 0)
		{
			return false;
		}
		RectF rect = getScaledRect();
		translate.postTranslate(limit(rect.left, rect.width(), getWidth()), limit(rect.top, rect.height(), getHeight()));
		return true;
	}
	/**
	 * Shift that brings start into 0..size - length (or size - length..0 when length > size).
	 */
	protected static float limit(float start, float length, float size)
	{
		float min = Math.min(0f, size - length);
		float max = Math.max(0f, size - length);
		return Math.max(min, Math.min(max, start)) - start;
	}
	
	
	
	/* ---------------------------------------------------------------------- *\
	 * rect
	\* ---------------------------------------------------------------------- */
	/**
	 * The content's bounds in view pixels after identity, scale and translate.
	 */
	public RectF getScaledRect()
	{
		Size size = getContentSize();
		RectF rect = new RectF(0, 0, size.width, size.height);
		Matrix matrix = new Matrix(identity);
		matrix.postConcat(scale);
		matrix.postConcat(translate);
		matrix.mapRect(rect);
		return rect;
	}
	
	
	
	/* ---------------------------------------------------------------------- *\
	 * reset
	\* ---------------------------------------------------------------------- */
	/**
	 * Fits the content to the view at minScale, centred; maxScale becomes four times minScale.
	 * Before layout, or with no content, nothing changes and false is returned.
	 */
	public boolean reset()
	{
		Size view = new Size(this);
		Size content = getContentSize();
		if (view.getSize() == 0 || content.getSize() == 0)
		{
			Logger.trace(this, "reset", "view or content is empty.");
			return false;
		}
		
		//----
		minScale = inline ? RectUtil.getFitInlineScale(content, view) : RectUtil.getFitOutlineScale(content, view);
		maxScale = minScale * 4f;
		identity.setTranslate(content.width * -0.5f, content.height * -0.5f);
		scale.setScale(minScale);
		translate.setTranslate(view.width * 0.5f, view.height * 0.5f);
		return true;
	}
}
