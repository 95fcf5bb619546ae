package net.melbeza.android;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

/**
 * SensorEX hands every sensor event and orientation change to the listeners of SensorManagerEX.
 */
public interface SensorEventListenerEX {
	
	void onPortrait();
	void onLandscape();
	
	void onSensorChanged(SensorEvent event);
	void onAccuracyChanged(Sensor sensor, int accuracy);
}
