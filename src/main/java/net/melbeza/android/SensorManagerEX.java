/*
 * Shares one SensorEX and a static listener list across the app. The first listener registered
 * makes SensorEX listen to every sensor the device reports. Removing the last listener unregisters
 * SensorEX from all sensors. SensorEX reads the same list through getSensorEventListenerEX to
 * dispatch events.
 */
package net.melbeza.android;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

public class SensorManagerEX {
	
	protected static List<SensorEventListenerEX> listeners = new ArrayList<SensorEventListenerEX>();
	/**
	 * A single instance is registered and unregistered as a whole, so all sensors start and stop
	 * together.
	 */
	protected static SensorEX sensorEX = new SensorEX();
	
	private static List<Sensor> getSensorList() {
		if (ContextUtil.hasContext() == false) {
			Logger.error(SensorManagerEX.class, "getSensor", "failed to get context.");
			return null;
		}
		
		SensorManager sensorManager = ContextUtil.getSensorManager();
		if (sensorManager == null) {
			Logger.error(SensorManagerEX.class, "getSensorList", "failed to get sensor manager.");
			return null;
		}
		// TYPE_ALL returns every sensor on the device. The result feeds register.
		return sensorManager.getSensorList(Sensor.TYPE_ALL);
	}
	
	private static boolean register() {
		SensorManager sensorManager = ContextUtil.getSensorManager();
		if (sensorManager == null) {
			Logger.error(SensorManagerEX.class, "register", "failed to get sensor manager.");
			return false;
		}
		
		List<Sensor> sensorList = getSensorList();
		if (sensorList == null) {
			Logger.error(SensorManagerEX.class, "register", "failed to get semsor list.");
			return false;
		}
		
		for(Sensor sensor : sensorList) {
			// SENSOR_DELAY_UI sets the event rate for each sensor.
			boolean regist = sensorManager.registerListener(sensorEX, sensor, SensorManager.SENSOR_DELAY_UI); 
			if (regist == false) {
				// A sensor that fails to register is only logged, and the method still returns
				// true.
				Logger.error(SensorManagerEX.class, "register", "failed to register '%s'.", sensor.toString());
			}
		}
		
		Logger.trace(SensorManagerEX.class, "register", "root sensor is registered.");
		
		return true;
	}
	
	public static boolean register(SensorEventListenerEX listener) {
		if (listener == null) {
			Logger.error(SensorManagerEX.class, "register", "listener is null.");
			return false;
		}
		
		// Hardware registration happens only when the list is empty. If it fails, the listener is
		// not added, so the next call tries again.
		if (listeners.size() == 0) {
			if (register() == false) {
				Logger.error(SensorManagerEX.class, "register", "failed to regist.");
				return false;
			}
		}
		
		// The same listener can be added twice. Each add needs its own unregister, because
		// List.remove drops only the first match.
		listeners.add(listener);
		Logger.trace(SensorManagerEX.class, "register", "registered '%s'.", listener.toString());
		
		return true;
	}
	
	private static boolean unregister() {
		SensorManager sensorManager = ContextUtil.getSensorManager();
		if (sensorManager == null) {
			Logger.error(SensorManagerEX.class, "unregister", "failed to get sensor manager.");
			return false;
		}
		
		// Removes sensorEX from every sensor at once.
		sensorManager.unregisterListener(sensorEX);
		Logger.trace(SensorManagerEX.class, "unregister", "root sensor is unregistered.");
		
		return true;
	}
	
	public static boolean unregister(SensorEventListenerEX listener) {
		if (listener == null) {
			Logger.error(SensorManagerEX.class, "unregister", "listener is null.");
			return false;
		}
		
		// Removing a listener that is not present leaves the list unchanged. If the list is empty,
		// the sensors are still unregistered again.
		listeners.remove(listener);
		Logger.trace(SensorManagerEX.class, "unregister", "listener '%s' is unregistered.", listener.toString());
		
		if (listeners.size() == 0) {
			if (unregister() == false) {
				Logger.error(SensorManagerEX.class, "unregister", "failed to unregister.");
				return false;
			}
		}
		
		return true;
	}
	
	public static List<SensorEventListenerEX> getSensorEventListenerEX() {
		// Returns the live list, not a copy. That is why SensorEX copies it before iterating.
		return listeners;
	}
}
