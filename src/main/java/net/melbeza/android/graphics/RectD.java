package net.melbeza.android.graphics;

/**
 * Rectangle with double coordinates, beside Rect (int) and RectF (float).
 */
public class RectD {
	public double left = 0;
	public double top = 0;
	public double right = 0;
	public double bottom = 0;
}
