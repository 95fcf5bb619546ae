/*
 * Checks PermissionUtil's helpers against permissions granted and denied through Robolectric's
 * ShadowApplication. setUp denies both location permissions, so each test starts with location
 * off. The tests then grant or revoke permissions step by step and assert how the single checks,
 * the combined AND/OR checks and the per-feature checks respond.
 */
package net.melbeza.android.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import net.melbeza.android.ContextUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Runtime permissions as the shadow application grants and denies them. */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {
	/**
	 * Shadow of the test application; grants and denials made through it are seen by
	 * PermissionUtil's very next check.
	 */
	private ShadowApplication app;

	@Before
	public void setUp() {
		Application application = RuntimeEnvironment.getApplication();
		ContextUtil.initialize(application);
		app = shadowOf(application);
		// Both location permissions are denied explicitly, so the first location check in each
		// test is false.
		app.denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	@Test
	public void locationPermissionFollowsTheGrant() {
		assertFalse(PermissionUtil.hasLocationPermission());
		// Coarse location alone is enough for hasLocationPermission to turn true.
		app.grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		assertTrue(PermissionUtil.hasLocationPermission());
	}

	@Test
	public void grantedDeniedAndCombinedChecks() {
		// Record audio and external storage stay ungranted, so the mixed checks below pair one
		// granted permission, camera, with one denied one, record audio.
		app.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_WIFI_STATE,
			Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
		assertTrue(PermissionUtil.hasCameraPermission());
		assertFalse(PermissionUtil.hasRecordAudioPermission());
		assertFalse(PermissionUtil.hasWriteExternalStoragePermission());
		assertTrue(PermissionUtil.isPermissionDenied(Manifest.permission.RECORD_AUDIO));
		assertFalse(PermissionUtil.isPermissionDenied(Manifest.permission.CAMERA));
		assertTrue(PermissionUtil.isPermissionGrantedOR(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA));
		assertFalse(PermissionUtil.isPermissionGrantedAND(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA));
		assertTrue(PermissionUtil.isPermissionDeniedOR(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA));
		assertFalse(PermissionUtil.isPermissionDeniedAND(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA));
		// With no arguments the AND check is true and the OR check is false, as for an empty
		// conjunction and disjunction.
		assertTrue(PermissionUtil.isPermissionGrantedAND());
		assertFalse(PermissionUtil.isPermissionGrantedOR());

		// Wi-Fi needs both Wi-Fi state permissions; Wi-Fi and Bluetooth both need a location one.
		assertFalse(PermissionUtil.hasWifiPermission());
		app.grantPermissions(Manifest.permission.CHANGE_WIFI_STATE);
		assertFalse(PermissionUtil.hasWifiPermission());
		assertFalse(PermissionUtil.hasBluetoothPermission());
		app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		assertTrue(PermissionUtil.hasWifiPermission());
		assertTrue(PermissionUtil.hasBluetoothPermission());
		// Revoking only BLUETOOTH_ADMIN turns the Bluetooth check false again, so that permission
		// is required as well.
		app.denyPermissions(Manifest.permission.BLUETOOTH_ADMIN);
		assertFalse(PermissionUtil.hasBluetoothPermission());
	}
}
