/*
 * Checks SensorManagerEX, which registers the static SensorEX with the system sensor manager and
 * forwards its events to SensorEventListenerEX objects. For the accelerometer, SensorEX calls
 * onPortrait or onLandscape once a tilt has held past a timer; raw values and accuracy changes
 * reach onSensorChanged and onAccuracyChanged. Tests push events through the application's shadow
 * sensor manager and unregister their listeners at the end so the static registration does not
 * leak into other tests.
 */
package net.melbeza.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Accelerometer events from the shadow sensor manager become orientation callbacks. */
@RunWith(RobolectricTestRunner.class)
public class SensorManagerEXTest {

	/** The app's sensor manager, bound for SensorManagerEX, holding the given sensor. */
	private static ShadowSensorManager managerWith(Sensor sensor) {
		Context app = RuntimeEnvironment.getApplication();
		// Registering the application lets SensorManagerEX reach this same sensor manager, whose
		// shadow is returned for sending events.
		ContextUtil.initialize(app);
		ShadowSensorManager manager = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		manager.addSensor(sensor);
		return manager;
	}

	@Test
	public void stableTiltBecomesOrientation() {
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		ShadowSensorManager manager = managerWith(accelerometer);
		final List<String> got = new ArrayList<>();
		SensorEventListenerEX listener = new SensorEventListenerEX() {
			public void onPortrait() { got.add("portrait"); }
			public void onLandscape() { got.add("landscape"); }
			public void onSensorChanged(SensorEvent event) {}
			public void onAccuracyChanged(Sensor sensor, int accuracy) {}
		};
		assertTrue(SensorManagerEX.register(listener));
		// The listener registered with the system is the SensorEX, not the test's listener.
		assertTrue(manager.hasListener(SensorManagerEX.sensorEX, accelerometer));
		SensorEX sensor = SensorManagerEX.sensorEX;

		float[][] tilts = {
			{0f, 9.8f, 0f},  // upright
			{-9.8f, 0f, 0f}, // on its right side
			{0f, -9.8f, 0f}, // upside down
			{9.8f, 0f, 0f},  // on its left side
			{0.5f, 0.5f, 9.8f}, // flat: unknown
		};
		// Each tilt is sent twice, then its timestamp is moved 3001 ms back and it is sent twice
		// more; only a tilt that has stayed the same past that time produces a callback.
		for (float[] tilt : tilts) {
			manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, tilt).build());
			manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, tilt).build());
			sensor.orientationTimestamp -= 3001; // held for more than 3 s
			// A second send after the shift shows a held orientation is not reported again.
			manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, tilt).build());
			manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, tilt).build());
		}
		// The flat tilt, with gravity on z, gives no callback, so five tilts give four; upright
		// and upside down both count as portrait.
		assertEquals(List.of("portrait", "landscape", "portrait", "landscape"), got);

		assertTrue(SensorManagerEX.unregister(listener));
		// With its last listener gone, the SensorEX itself is removed from the system manager.
		assertFalse(manager.hasListener(SensorManagerEX.sensorEX));
	}

	@Test
	public void rawEventsAndAccuracyReachTheListeners() {
		Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
		ShadowSensorManager manager = managerWith(light);
		final List<Object> got = new ArrayList<>();
		SensorEventListenerEX listener = new SensorEventListenerEX() {
			public void onPortrait() {}
			public void onLandscape() {}
			public void onSensorChanged(SensorEvent event) { got.add(event.values[0]); }
			public void onAccuracyChanged(Sensor sensor, int accuracy) { got.add(accuracy); }
		};
		assertTrue(SensorManagerEX.register(listener));
		manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[] {120f}).build());
		// Accuracy changes are sent by calling each registered system listener directly, which is
		// the SensorEX that forwards them.
		for (SensorEventListener registered : manager.getListeners()) {
			registered.onAccuracyChanged(light, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
		}
		// The raw light value arrives first, then the accuracy, in the order sent.
		assertEquals(List.of(120f, SensorManager.SENSOR_STATUS_ACCURACY_HIGH), got);
		assertTrue(SensorManagerEX.unregister(listener));
	}

	@Test
	public void listenerMayUnregisterItselfDuringACallback() {
		Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
		ShadowSensorManager manager = managerWith(light);
		final List<Object> got = new ArrayList<>();
		SensorEventListenerEX once = new SensorEventListenerEX() {
			public void onPortrait() {} public void onLandscape() {} public void onAccuracyChanged(Sensor sensor, int accuracy) {}
			// Unregistering from inside its own callback neither throws nor stops the other
			// listener getting the same event.
			public void onSensorChanged(SensorEvent event) { SensorManagerEX.unregister(this); }
		};
		SensorEventListenerEX other = new SensorEventListenerEX() {
			public void onPortrait() {} public void onLandscape() {} public void onAccuracyChanged(Sensor sensor, int accuracy) {}
			public void onSensorChanged(SensorEvent event) { got.add(event.values[0]); }
		};
		assertTrue(SensorManagerEX.register(other) && SensorManagerEX.register(once));
		manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[] {80f}).build());
		assertEquals(List.of(80f), got);
		assertTrue(SensorManagerEX.unregister(other));
	}
}
