/*
 * Adds two-finger rotation to ScaleView. Every touch event goes to a GestureDetector driven by the
 * inner RotateGesture before ScaleView handles it. A two-pointer scroll compares the line between
 * the fingers with that line at the start of the gesture, and sets the rotation to the angle
 * captured at touch-down plus that change. The angle is kept in radians in the angle field and
 * converted to degrees for the rotate matrix, which subclasses combine into their draw matrix.
 * reset clears the rotation before ScaleView's own reset runs.
 */
package net.melbeza.android.view;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import net.melbeza.android.Logger;
import net.melbeza.android.graphics.PointUtil;
import net.melbeza.android.graphics.RectUtil;
import net.melbeza.android.math.MathUtil;
import net.melbeza.android.math.MatrixEX;
import net.melbeza.android.math.Vector2;

public abstract class RotateView extends ScaleView
{
	/* ---------------------------------------------------------------------- *\
	 * resource
	\* ---------------------------------------------------------------------- */
	protected GestureDetector rotateGesture = null;
	protected MatrixEX rotate = null;
	protected float angle = 0f;
	
	public RotateView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		rotate = new MatrixEX();
		rotateGesture = new GestureDetector(context, new RotateGesture(this));
	}
	
	public RotateView(Context context)
	{
		this(context, null);
	}
	
	
	
	/* ---------------------------------------------------------------------- *\
	 * rotate
	\* ---------------------------------------------------------------------- */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The detector's result is ignored so that ScaleView still receives and answers every
		// event.
		rotateGesture.onTouchEvent(event);
		return super.onTouchEvent(event);
	}
	/* ---------------------------------------------------------------------- *\
	 * getRotateRect
	\* ---------------------------------------------------------------------- */
	public RectF getRotateRect()
	{
		return RectUtil.rotate(getScaledRect(), PointUtil.getCenter(getScaledRect()), angle);
	}
	public float getRotateWidth()
	{
		// Width and height come from the unrotated scaled rectangle, not from getRotateRect.
		return RectUtil.getWidth(getScaledRect());
	}
	public float getRotateHeight()
	{
		return RectUtil.getHeight(getScaledRect());
	}
	/* ---------------------------------------------------------------------- *\
	 * postRotate
	\* ---------------------------------------------------------------------- */
	protected void postRotate(float postRotate, float targetRotate)
	{
		// Sets an absolute angle rather than adding to the current one; the gesture passes the
		// angle from touch-down as the base, so repeated scroll events do not compound.
		setRotate(postRotate + targetRotate);
	}
	public void setRotate(float targetRotate)
	{
		angle = targetRotate;
		// The matrix rotation takes degrees while angle stays in radians.
		rotate.setRotate((float)Math.toDegrees(targetRotate));
	}
	public float getRotate()
	{
		return angle;
	}
	protected boolean resetRotate()
	{
		// Before layout the view has no size, so the rotation is left unchanged and false is
		// returned.
		if (getWidth() == 0 || getHeight() == 0)
		{
			return false;
		}
		
		//----
		rotate.reset();
		angle = 0f;
		return true;
	}
	
	@Override
	public boolean reset()
	{
		// ScaleView's reset only runs once the rotation has been cleared, so a view without a size
		// reports false and its scale state is not reset either.
		if (!resetRotate())
		{
			return false;
		}
		
		return super.reset();
	}
	
	
	
	/* ---------------------------------------------------------------------- *\
	 * rotate gesture
	\* ---------------------------------------------------------------------- */
	public class RotateGesture implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener
	{
		/* ------------------------------------------------------------------ *\
		 * resource
		\* ------------------------------------------------------------------ */
		protected RotateView view = null;
		/**
		 * Finger line at the start of the current two-finger gesture; null until the first
		 * two-pointer scroll after touch-down.
		 */
		protected Vector2 vector = null;
		/**
		 * Rotation captured at touch-down, used as the base for every scroll of the gesture.
		 */
		protected float rotate = 0f;
		/**
		 * 1 when the first pointer started left of the second, otherwise -1; it multiplies the
		 * measured angle.
		 */
		protected int direction = 1;
		
		public RotateGesture(RotateView view)
		{
			this.view = view;
		}
		
		
		
		/* ------------------------------------------------------------------ *\
		 * OnGestureListener override
		\* ------------------------------------------------------------------ */
		@Override
		public boolean onDown(MotionEvent e)
		{
			/** 新しい回転に移行する可能性があるので毎回初期化 */
			vector = null;
			rotate = view.getRotate();
			return false;
		}
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			return false;
		}
		@Override
		public void onLongPress(MotionEvent e)
		{
		}
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			/** 二点タッチでの移動を回転操作と解釈 */
			if (e2 != null && e2.getPointerCount() == 2)
			{
				onScroll(e2);
			}
			return false;
		}
		@Override
		public void onShowPress(MotionEvent e)
		{
		}
		@Override
		public boolean onSingleTapUp(MotionEvent e)
		{
			return false;
		}
		
		/* ------------------------------------------------------------------ *\
		 * get PQ
		\* ------------------------------------------------------------------ */
		protected PointF getP(MotionEvent e)
		{
			return new PointF(e.getX(0), e.getY(0));
		}
		protected PointF getQ(MotionEvent e)
		{
			return new PointF(e.getX(1), e.getY(1));
		}
		
		/* ------------------------------------------------------------------ *\
		 * rotate
		\* ------------------------------------------------------------------ */
		protected void onScroll(MotionEvent e)
		{
			PointF p = getP(e);
			PointF q = getQ(e);
			
			//----
			Logger.trace(this, "onScroll", "e[0] is ( %.2f, %.2f ), e[1] is ( %.2f, %.2f ).", p.x, p.y, q.x, q.y);
			
			//----
			if (vector == null)
			{
				Logger.trace(this, "onScroll", "new vector is set.");
				vector = new Vector2(p, q);
				// Fixed for the whole gesture, so if the fingers later cross, the sign does not
				// flip.
				direction = p.x < q.x ? 1 : -1;
			}
			
			//----
			Vector2 vector2 = new Vector2(p, q);
			
			/** 回転レートを算出 */
			float r = (float)MathUtil.angle(vector, vector2, true);
			Logger.trace(this, "onScroll", "rotate is '%f'.", rotate);
			
			/** 移動変換 */
			view.postRotate(rotate, r * direction);
		}
		
		
		
		/* ------------------------------------------------------------------ *\
		 * OnDoubleTapListener override
		\* ------------------------------------------------------------------ */
		@Override
		public boolean onDoubleTap(MotionEvent e)
		{
			return false;
		}
		@Override
		public boolean onDoubleTapEvent(MotionEvent e)
		{
			return false;
		}
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			return false;
		}
	}
}
