/*
 * Feeds fixes through Robolectric's shadow location manager into the GPS classes and checks what
 * the GPSDistance listener hears. With GPS as the only provider and averaging set to 2, each pair
 * of raw fixes becomes one averaged location. Each pair of consecutive averages becomes one
 * distance report of meters, speed and seconds. GPSLost watches for a gap in fixes and, once it is
 * long enough, reports the loss and feeds the last fix again. These settings are static, so
 * tearDown stops tracking, removes the listener, clears the providers and sets the average back to
 * 5.
 */
package net.melbeza.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static java.util.concurrent.TimeUnit.SECONDS;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

import net.melbeza.android.ContextUtil;
import net.melbeza.android.DateUtil;
import net.melbeza.android.map.LocationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

/** Fixes fed through the shadow location manager travel GPSCore, GPSLost, GPSAverage, GPSDistance. */
@RunWith(RobolectricTestRunner.class)
public class GPSDistanceTest {
	/**
	 * Started, stopped, lost and satellite callbacks by name, in order.
	 */
	private final List<String> events = new ArrayList<>();
	private final List<Location> averaged = new ArrayList<>();
	private final List<float[]> distances = new ArrayList<>();
	private ShadowLocationManager shadowManager;

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		// Location permissions are granted first so that starting the provider is allowed.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		ContextUtil.initialize(app);
		shadowManager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		GPSConfig.setProviders(LocationManager.GPS_PROVIDER);
		// Every two raw fixes are averaged into one location.
		GPSAverage.setAverage(2);
		GPSDistance.setListener(new GPSDistanceListenerSupport.GPSDistanceListener() {
			public void onLocationChanged(Location l) { averaged.add(l); }
			public void onGPSSatelliteStatus(int s) { events.add("satellite"); }
			public void onGPSDistance(float meter, float speed, float sec) { distances.add(new float[]{meter, speed, sec}); }
			public void onGPSStarted() { events.add("started"); }
			public void onGPSStopped() { events.add("stopped"); }
			public void onGPSLost() { events.add("lost"); }
		});
	}

	@After
	public void tearDown() {
		GPSDistance.stop();
		GPSDistance.setListener(null);
		GPSConfig.setProviders(new String[0]);
		GPSAverage.setAverage(5);
	}

	private static Location fix(double lat, double lng, long time) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(time);
		return l;
	}

	@Test
	public void fixesAreAveragedAndMeasured() {
		assertTrue(GPSDistance.start());
		ShadowLooper.idleMainLooper();
		assertTrue(GPSConfig.isRunning());
		// Starting GNSS status on the shadow produces the onGPSStarted callback checked below.
		shadowManager.simulateGnssStatusStarted();
		// Four fixes two seconds apart are averaged in pairs: 35.0 and 35.2 give 35.1 at time
		// 2000, and 35.4 and 35.6 give 35.5 at 6000.
		shadowManager.simulateLocation(fix(35.0, 139.0, 1000));
		shadowManager.simulateLocation(fix(35.2, 139.2, 3000));
		shadowManager.simulateLocation(fix(35.4, 139.4, 5000));
		Location last = fix(35.6, 139.6, 7000);
		shadowManager.simulateLocation(last);
		ShadowLooper.idleMainLooper();

		assertTrue(events.contains("started"));
		assertEquals(last.getLatitude(), GPSCore.getLocation().getLatitude(), 0);
		assertEquals(2, averaged.size());
		assertEquals(35.1, averaged.get(0).getLatitude(), 1e-9);
		assertEquals(139.1, averaged.get(0).getLongitude(), 1e-9);
		assertEquals(2000, averaged.get(0).getTime());
		assertEquals(35.5, averaged.get(1).getLatitude(), 1e-9);
		assertEquals(6000, averaged.get(1).getTime());
		// one segment between the two averages: distance, speed over 4 s, 4 s
		assertEquals(1, distances.size());
		// The expected distance comes from the same helper applied to both averages, so the check
		// covers the listener's arithmetic: speed is meters over (6000 - 2000) / 1000 = 4 s.
		float meter = LocationUtil.getDistance(averaged.get(0), averaged.get(1));
		assertTrue(meter > 50000 && meter < 60000);
		assertEquals(meter, distances.get(0)[0], 0.01f);
		assertEquals(meter / 4f, distances.get(0)[1], 0.01f);
		assertEquals(4f, distances.get(0)[2], 0f);

		assertTrue(GPSDistance.stop());
		assertFalse(GPSConfig.isRunning());
		// Stopping clears the current fix and unregisters every listener from the location
		// manager.
		assertNull(GPSCore.getLocation());
		assertTrue(shadowManager.getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void lostSignalReusesLastFix() {
		GPSDistance.start();
		shadowManager.simulateLocation(fix(35.0, 139.0, 1000));
		ShadowLooper.idleMainLooper();
		// No GNSS status was simulated and one fix makes no average, so no callback has fired yet.
		assertTrue(events.isEmpty());
		// no fix for longer than the lost time: the runner reports it and feeds the last fix again
		GPSLost.last = DateUtil.unixtime() - 11;
		ShadowLooper.idleMainLooper(1, SECONDS);
		assertEquals(1, events.size());
		assertEquals("lost", events.get(0));
		// The repeated 35.0 fix pairs with the real one, so the single average is 35.0.
		assertEquals(1, averaged.size());
		assertEquals(35.0, averaged.get(0).getLatitude(), 1e-9);
		// the loss is not repeated before another lost time; after stop the runner is gone
		ShadowLooper.idleMainLooper(1, SECONDS);
		assertEquals(1, events.size());
		GPSDistance.stop();
		// After stop, even a 60-second gap and two more seconds of looper time bring no further
		// loss report.
		GPSLost.last = DateUtil.unixtime() - 60;
		ShadowLooper.idleMainLooper(2, SECONDS);
		assertEquals(1, events.size());
	}

	@Test
	public void lastKnownLocationWithoutStart() {
		// With no providers set, nothing has started; the last known location comes straight from
		// the manager for the best provider.
		GPSConfig.setProviders(new String[0]);
		assertFalse(GPSCore.hasLastKnownLocation());
		Location known = fix(35.0, 139.0, 1000);
		shadowManager.setLastKnownLocation(GPSConfig.getBestProvider(), known);
		assertTrue(GPSCore.hasLastKnownLocation());
		assertEquals(35.0, GPSCore.getLastKnownLocation().getLatitude(), 0);
	}
}
