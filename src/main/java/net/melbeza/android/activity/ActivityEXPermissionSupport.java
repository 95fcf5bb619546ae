/*
 * Requests coarse and fine location permission when PermissionUtil reports it missing, but only on
 * API level M (23) or later, where runtime requests exist. onRequestPermissionsResult is
 * overridden with an empty body, so results are ignored here.
 */
package net.melbeza.android.activity;

import android.Manifest;
import android.os.Build;

import net.melbeza.android.permission.PermissionUtil;

public class ActivityEXPermissionSupport extends ActivityEXExtrasFileSupport {

	protected static int REQUEST_LOCATION_CODE = 1;

	/**
	 * Returns true whether or not a request was made, so it does not report the grant state.
	 */
	protected boolean requestLocationPermissionIfNeeded() {
		if (!PermissionUtil.hasLocationPermission()) {
			requestLocationPermission();
		}
		return true;
	}

	protected boolean requestLocationPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			requestPermissions(new String[] {
				Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION }, REQUEST_LOCATION_CODE);
		}
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}
}
