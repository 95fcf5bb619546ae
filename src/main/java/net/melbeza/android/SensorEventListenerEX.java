package net.melbeza.android;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

/**
 * Listeners registered with SensorManagerEX receive orientation callbacks from SensorEX.
 */
public interface SensorEventListenerEX {
	
	void onPortrait();
	void onLandscape();
	
	void onSensorChanged(SensorEvent event);
	void onAccuracyChanged(Sensor sensor, int accuracy);
}
