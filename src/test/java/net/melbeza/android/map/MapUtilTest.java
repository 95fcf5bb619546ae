/*
 * Checks the location and map helpers under Robolectric, building each Location through the at
 * helper so that latitude, longitude and fix time are set together. The first test sends a
 * Location through a HashMapEX and back, then derives distance, elapsed time and speed from two
 * fixes. The second turns a Location into map model objects and expects every call that takes a
 * GoogleMap, Marker or Circle to return null or false when given null. Resource lookups by name
 * need ContextUtil initialized with the application, so that call comes before them.
 */
package net.melbeza.android.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import net.melbeza.android.ContextUtil;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.graphics.BitmapDescriptorFactoryUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LocationUtil and map helpers on play-services-maps' model classes. */
@RunWith(RobolectricTestRunner.class)
public class MapUtilTest {

	/**
	 * Builds a fix with its time in milliseconds; the speed checks depend on the gap between two
	 * fix times, so every location here sets one.
	 */
	private static Location at(double lat, double lng, long time) {
		Location l = LocationUtil.get(lat, lng);
		l.setTime(time);
		return l;
	}

	@Test
	public void locationSurvivesHashMapAndGivesSpeed() {
		Location a = at(35.0, 139.0, 1000);
		a.setAccuracy(5f);
		a.setSpeed(2.5f);
		// Wrapping in a HashMapEX and reading back must keep accuracy and speed as well as
		// position and time, while an empty map yields null rather than a Location at zero.
		Location b = LocationUtil.deserialize(new HashMapEX(a));
		assertEquals(35.0, b.getLatitude(), 0);
		assertEquals(139.0, b.getLongitude(), 0);
		assertEquals(1000, b.getTime());
		assertEquals(5f, b.getAccuracy(), 0);
		assertEquals(2.5f, b.getSpeed(), 0);
		assertNull(LocationUtil.deserialize(new HashMapEX()));

		// This fix is 0.01 degree north of a and 2500 ms later, which gives about 1109 m and 2.5
		// s, so the speed is about 1109 / 2.5 = 443.6 m/s, or 443.6 × 3.6 ≈ 1597 km/h.
		Location c = at(35.01, 139.0, 3500);
		float meter = LocationUtil.getDistance(a, c);
		assertEquals(1109, meter, 2);
		// Swapping the arguments leaves the distance the same, and getTimeDifference with the
		// later fix first yields 2.5 seconds.
		assertEquals(meter / 1000f, LocationUtil.getDistanceKilos(c, a), 1e-4);
		assertEquals(2.5f, LocationUtil.getTimeDifference(c, a), 0);
		assertEquals(meter / 2.5f, LocationUtil.getSpeed(a, c), 1e-3);
		assertEquals(meter / 2.5f * 3.6f, LocationUtil.getSpeedKMH(a, c), 1e-2);
		// same time or a missing end: no speed, no distance
		assertEquals(0f, LocationUtil.getSpeed(a, at(36, 139, 1000)), 0);
		assertEquals(0f, LocationUtil.getDistance(a, null), 0);
	}

	@Test
	public void mapOptionsFromLocation() {
		Location l = at(35.5, 139.5, 0);
		LatLng latlng = LatLngUtil.get(l);
		assertTrue(LatLngUtil.equals(latlng, 35.5, 139.5));
		assertFalse(LatLngUtil.equals(latlng, new LatLng(35.5, 139.6)));
		assertTrue(LatLngUtil.equals(latlng, MarkerOptionsUtil.get(l).getPosition()));
		assertTrue(LatLngUtil.equals(latlng, CircleOptionsUtil.get(l).getCenter()));
		assertNull(MarkerOptionsUtil.get((Location) null));
		assertNull(CircleOptionsUtil.get((Location) null));

		CameraPosition position = CameraPositionUtil.get(l);
		// A camera position built from a bare location gets zoom 10.
		assertEquals(10f, position.zoom, 0);
		assertFalse(CameraPositionUtil.empty(position));
		// Serializing and then deserializing must keep the target, zoom, tilt and bearing exactly.
		CameraPosition back = CameraPositionUtil.deserialize(CameraPositionUtil.serialize(new CameraPosition(latlng, 12f, 30f, 90f)));
		assertTrue(LatLngUtil.equals(latlng, back.target));
		assertEquals(12f, back.zoom, 0);
		assertEquals(30f, back.tilt, 0);
		assertEquals(90f, back.bearing, 0);

		// without a live GoogleMap every map call reports failure instead of throwing
		assertNull(GoogleMapUtil.addMarker(null, l));
		assertNull(GoogleMapUtil.addCircle(null, latlng));
		assertFalse(GoogleMapUtil.moveCamera(null, position));
		assertFalse(GoogleMapUtil.animateCamera(null, l));
		assertFalse(MarkerUtil.setIcon(null, "icon_pin"));
		assertFalse(CircleUtil.setRadius(null, 10f));
		// ContextUtil must be initialized before resources are looked up by name, and icon_pin has
		// to exist among the test resources for the next check to pass.
		ContextUtil.initialize(RuntimeEnvironment.getApplication());
		assertTrue(BitmapDescriptorFactoryUtil.hasFromResource("icon_pin"));
		assertFalse(BitmapDescriptorFactoryUtil.hasFromResource("no_such_icon"));
		assertNull(BitmapDescriptorFactoryUtil.fromResource("no_such_icon"));
	}
}
