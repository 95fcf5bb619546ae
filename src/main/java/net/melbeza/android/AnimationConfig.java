/*
 * Process-wide mutable defaults read by AnimationFactory; duration and fillAfter persist, while
 * offset is consumed and reset to (0, 0) by the next translate animation built.
 */
package net.melbeza.android;

import android.graphics.Point;

public class AnimationConfig {
	
	protected static int duration = 500;
	protected static boolean fillAfter = true;
	protected static Point offset = new Point(0, 0);
	
	public static void setDuration(int duration) {
		AnimationConfig.duration = duration;
	}
	
	public static void setFillAfter(boolean fillAfter) {
		AnimationConfig.fillAfter = fillAfter;
	}
	
	public static void setOffset(Point offset) {
		AnimationConfig.offset = offset;
	}
	
}
