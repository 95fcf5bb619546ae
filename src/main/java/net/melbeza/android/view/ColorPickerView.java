/*
 * Draws a hue ring around a square of saturation and value shades for the current hue, and turns
 * touches into a selected ARGB color. onSizeChanged builds the gradients and paints from the view
 * size and must run before onDraw uses them; it also resets the selection to opaque black.
 * onTouchEvent picks a hue on the ring, which redraws the square, or a saturation and value inside
 * the square. It reports each change to the Listener, and marks it fixed only on finger up or in
 * setColor.
 */
package net.melbeza.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import net.melbeza.android.Logger;

public class ColorPickerView extends View {
	private Listener listener = null;
	private Paint mPaint = null;
	private Paint mPaintC = null;
	private Shader sg = null;
	private Shader lg = null;
	private int selectColor = 0;
	private float selectHue = 0;
	private int[] mColors;
	private int[] mChroma;
	/**
	 * mTrackingOK is set on ACTION_DOWN and decides for the rest of the gesture whether moves pick
	 * colors (false) or only update mHighlightOK (true).
	 */
	private boolean mTrackingOK;
	private boolean mHighlightOK;
	
	public ColorPickerView(Context context) {
		this(context,null);
	}

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		selectColor = 0xFF000000;
		selectHue = getHue(selectColor);
		// Seven stops with red at both ends, so the sweep closes without a seam; interpColor maps
		// ring touches through this same table, so the picked color matches the drawn one.
		mColors = new int[] {
			0xFFFF0000,
			0xFFFF00FF,
			0xFF0000FF,
			0xFF00FFFF,
			0xFF00FF00,
			0xFFFFFF00,
			0xFFFF0000
		};
		mChroma = new int[] {
			0xFF000000,
			0xFF888888,
			0xFFFFFFFF
		};
		sg = new SweepGradient(0, 0, mColors, null);
		lg = new LinearGradient(getX0(), 0, getX1(), 0, mChroma, null, Shader.TileMode.CLAMP);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setShader(sg);
		// The stroke is one eighth of the width, and onTouchEvent uses the same getRadius value as
		// the width of the touchable ring band.
		mPaint.setStrokeWidth(getRadius());
		mPaintC = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintC.setStyle(Paint.Style.FILL);
		mPaintC.setShader(lg);
		mPaintC.setStrokeWidth(2);
	}
	
	protected float getCenterX() {
		return getWidth() >> 1;
	}
	protected float getCenterY() {
		return getHeight() >> 1;
	}
	/**
	 * x0 and x1 lie a quarter of the width either side of center and bound the square on both
	 * axes; with width 400 they are -100 and 100.
	 */
	protected float getX0() {
		return -getCenterX() / 2;
	}
	protected float getX1() {
		return getCenterX() / 2;
	}
	protected float getY0() {
		return getCenterY() * 1;
	}
	protected float getY1() {
		return getCenterY() * 1;
	}
	protected int getRadius() {
		return (int)((float)getWidth() / 8);
	}
	
	private void drawSVRegion(Canvas canvas) {
    // One horizontal line per pixel row: v steps by 1/centerX, so a centerX of 200 gives 200 rows
    // running from y = x0 at v 0 down toward y = x1.
    for (float v = 0; v < 1; v += (float)1 / (float)getCenterX()) {
    	mChroma = new int[10];
    	float s = 0;
    	for (int i = 0; i < 10; i++, s += 0.1) {
    		mChroma[i] = setHSVColor(selectHue, s, v);
    	}
    	lg = new LinearGradient(getX0(), 0, getX1(), 0, mChroma, null, Shader.TileMode.CLAMP);
    	mPaintC.setShader(lg);
    	canvas.drawLine(
    			getX0(), getX0() + (getCenterX() * v), 
    			getX1(), getX0() + (getCenterX() * v), mPaintC);
    }
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Half the stroke is subtracted so the outer edge of the ring lands exactly centerX from
		// the middle.
		float r = getCenterX() - mPaint.getStrokeWidth() * 0.5F;
		canvas.translate(getCenterX(), getCenterY());
		canvas.drawOval(new RectF(-r, -r, r, r), mPaint);
		drawSVRegion(canvas);
	}
	
	private float getHue(int color) {
		float hsv[] = new float[3];
		Color.colorToHSV(color, hsv);
		return hsv[0];
	}
	
	private int ave(int s,int d,float p) {
		return s + java.lang.Math.round(p * (d - s));
	}
	
	private int interpColor(int colors[], float unit) {
		if (unit <= 0) {
				return colors[0];
		}
		if (unit >= 1) {
				return colors[colors.length - 1];
		}
		
		// Scales unit onto the stop segments: with 7 stops, unit 0.25 gives p 1.5, so i is 1 and
		// the result is halfway between stops 1 and 2.
		float p = unit * (colors.length - 1);
		int i = (int)p;
		p -= i;
		
		int c0 = colors[i];
		int c1 = colors[i+1];
		int a = ave(Color.alpha(c0), Color.alpha(c1), p);
		int r = ave(Color.red(c0), Color.red(c1), p);
		int g = ave(Color.green(c0), Color.green(c1), p);
		int b = ave(Color.blue(c0), Color.blue(c1), p);
		
		return Color.argb(a, r, g, b);
	}
	
	private int setHSVColor(float hue, float saturation, float value) {
		float hsv[] = new float[3];
		if (hue >= 360) { hue = 359; } else if (hue < 0) { hue = 0; }
		if (saturation > 1) { saturation = 1; } else if (saturation < 0) { saturation = 0; }
		if (value > 1) { value = 1; } else if (value < 0) { value = 0; }
		hsv[0] = hue;
		hsv[1] = saturation;
		hsv[2] = value;
		return Color.HSVToColor(hsv);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX()-getCenterX();
		float y = event.getY()-getCenterY();
		boolean travelZone = false;
		boolean inFilledZone = false;
		boolean inSatValRect = false;
		float r = (float)Math.sqrt(x*x + y*y);
		if (r <= getCenterX()) { // inside the circle
			if (r > getCenterX() - getRadius()) {
				travelZone = true;
			}
			else if (x >= getX0() && x < getX1() && y >= getX0() && y < getX1()) {
				inFilledZone = true;
			}
		}
		else { // outside the circle
			if (x >= getX0() && x < getX1() && y >= getY0() && y < getY1()) {
				inSatValRect = true;
			}
		}
		switch (event.getAction()) {
			// When the down touch does not start tracking, control falls through into ACTION_MOVE,
			// so a single tap already picks a color.
			case MotionEvent.ACTION_DOWN:
				mTrackingOK = inSatValRect;
				if (mTrackingOK) {
					mHighlightOK = true;
					return true;
				}
				// not tracking: pick a color like a move
			case MotionEvent.ACTION_MOVE:
				if (mTrackingOK) {
					if (mHighlightOK != inSatValRect) {
						mHighlightOK = inSatValRect;
					}
				} else {
					if (travelZone) {
						float angle = (float)Math.atan2(y,x);
						// need to turn angle [-PI ... PI] into unit [0....1]
						float unit = angle / (float)(2*Math.PI);
						if (unit < 0) {
							unit += 1;
						}
						selectColor = interpColor(mColors, unit);
						selectHue = getHue(selectColor);
						invalidate();
					}
					else if (inFilledZone) {
						// Saturation grows left to right and value top to bottom; with centerX
						// 200, touch (0, 50) gives saturation 0.5 and value 0.75.
						selectColor = setHSVColor(selectHue, (x - getX0()) / getCenterX(), (y - getX0()) / getCenterX());
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				Logger.trace(this, "onTouchEvent", "selected color is '%d'.", selectColor);
				if (listener != null) {
					listener.onColorPickerChanged(selectColor, true);
				}
				return true;
			default:
				return true;
		}
		// Reached only after ACTION_DOWN or ACTION_MOVE, so in-progress picks are reported with
		// fixed false.
		if (listener != null) {
			listener.onColorPickerChanged(selectColor, false);
		}
		return true;
	}
	
	public boolean setListener(Listener listener) {
		this.listener = listener;
		return true;
	}
	
	public int getColor() {
		return this.selectColor;
	}
	
	/**
	 * Reports the new color to the listener as fixed.
	 */
	public boolean setColor(int color) {
		this.selectColor = color;
		if (listener != null) {
			listener.onColorPickerChanged(this.selectColor, true);
		}
		return true;
	}
	
	public static interface Listener {
		void onColorPickerChanged(int color, boolean fixed);
	}
}
