/*
 * Receives every sensor event and forwards it to the listeners held by SensorManagerEX. From
 * accelerometer readings it also derives a portrait or landscape orientation. Listeners are told
 * of an orientation only once it has held for orientationThreshold milliseconds. Each callback
 * loop iterates over a copy of the shared listener list, so a listener can register or unregister
 * during a callback without disturbing the loop.
 */
package net.melbeza.android;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.ArrayList;
import java.util.List;

public class SensorEX implements SensorEventListener {
	/**
	 * ORIENTATION_UNKNOWN equals the initial value of orientation.
	 */
	protected static final int ORIENTATION_UNKNOWN = 0x0000000;
	protected static final int ORIENTATION_PORTRAIT = 0x0000001;
	protected static final int ORIENTATION_LANDSCAPE = 0x0000002;
	/**
	 * 3000 ms is how long a new orientation must stay unchanged before listeners are notified.
	 */
	protected long orientationThreshold = (long)(1000 * 3);
	/**
	 * Stays 0 until the first change of orientation, which blocks notification until then.
	 */
	protected long orientationTimestamp = 0;
	protected boolean orientationNotified = false;
	protected int orientation = 0;
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		for (SensorEventListenerEX listener : new ArrayList<SensorEventListenerEX>(SensorManagerEX.getSensorEventListenerEX())) {
			listener.onAccuracyChanged(sensor, accuracy);
		}
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		// All events reach listeners first. Only accelerometer events feed the orientation logic.
		for (SensorEventListenerEX listener : new ArrayList<SensorEventListenerEX>(SensorManagerEX.getSensorEventListenerEX())) {
			listener.onSensorChanged(event);
		}
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			onAccelerometer(event);
		}
	}
	
	private void onAccelerometer(SensorEvent event) {
		int orientationNow = ORIENTATION_UNKNOWN;
		// Readings whose combined x and y magnitude is at most 5 count as unknown. For x=8 and y=2
		// the sum is 10, and x is larger, so the result is landscape. For x=1 and y=2 the sum is
		// 3, so the result is unknown.
		if (Math.abs(event.values[0]) + Math.abs(event.values[1]) > 5) {
			if (Math.abs(event.values[0]) > Math.abs(event.values[1])) {
				orientationNow = ORIENTATION_LANDSCAPE;
			} else {
				orientationNow = ORIENTATION_PORTRAIT;
			}
		}
		
		// Any change restarts the stability timer and re-arms notification.
		if (orientation != orientationNow) {
			orientationNotified = false;
			orientationTimestamp = DateUtil.unixtimeMillis();
			orientation = orientationNow;
		}
		
		// notify only once the orientation has been stable for the threshold time
		if (orientationNotified == false) {
			if (orientationTimestamp > 0) {
				// The check runs only when an event arrives, so notification happens on the first
				// accelerometer event more than 3000 ms after the change.
				if (orientationTimestamp + orientationThreshold < DateUtil.unixtimeMillis()) {
					orientationNotified = true;
					notifyOrientation();
				}
			}
		}
	}
	
	private void notifyOrientation() {
		List<SensorEventListenerEX> list = SensorManagerEX.getSensorEventListenerEX();
		if (list == null) {
			Logger.error(this, "notifyOrientation", "listener is null.");
			return;
		}
		
		for (SensorEventListenerEX listener : new ArrayList<SensorEventListenerEX>(list)) {
			// An unknown orientation still sets orientationNotified but calls neither method.
			if (orientation == ORIENTATION_PORTRAIT) {
				listener.onPortrait();
			} else if (orientation == ORIENTATION_LANDSCAPE) {
				listener.onLandscape();
			}
		}
	}
}
