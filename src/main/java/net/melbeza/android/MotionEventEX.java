/*
 * Tests a touch event's action code against ACTION_DOWN or ACTION_UP, treating a null event as
 * neither.
 */
package net.melbeza.android;

import android.view.MotionEvent;

public class MotionEventEX {

	public static boolean isActionDown(MotionEvent event) {
		if(event == null) { return false; }
		return (event.getAction() == MotionEvent.ACTION_DOWN)? true: false;
	}
	public static boolean isActionUp(MotionEvent event) {
		if(event == null) { return false; }
		return (event.getAction() == MotionEvent.ACTION_UP)? true: false;
	}

}
