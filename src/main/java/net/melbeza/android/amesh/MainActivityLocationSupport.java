package net.melbeza.android.amesh;

import android.Manifest;
import android.location.Location;

import androidx.core.app.ActivityCompat;

import net.melbeza.android.Config;
import net.melbeza.android.amesh.view.ImageView;
import net.melbeza.android.location.GPSCore;
import net.melbeza.android.permission.PermissionUtil;

public class MainActivityLocationSupport extends MainActivityAdSupport {


	///////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Constants
	///////////////////////////////////////////////////////////////////////////////////////////////
	/** リクエストコード */
	protected static int REQUEST_CODE = 1;

	/** 位置情報許可を問い合わせ済みか */
	protected boolean permissionRequested = false;


	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Event Handlers
	//////////////////////////////////////////////////////////////////////////////////////////////
	/** On Resume */
	@Override
	public void onResume() {
		super.onResume();

		// With the location setting off, null is passed to the map view.
		if ( !Config.getBoolean("location") ) {
			permissionRequested = false;
			onLocationChanged(null);
			return;
		}
		// While the setting is on and permission is missing, the request is made once, and once
		// more after the setting has been off.
		if ( PermissionUtil.hasLocationPermission() ) {
			onLocationChanged( GPSCore.getLastKnownLocation() );
		} else if ( !permissionRequested ) {
			permissionRequested = true;
			// 位置情報許可の確認
			// (ユーザーへ問い合わせ)
			ActivityCompat.requestPermissions( this,
					new String[]{ Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION },
					REQUEST_CODE );
		}
	}

	/** On Pause */
	@Override
	public void onPause() {
		super.onPause();
	}

	/** On Request Permissions Result */
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// requestCode and the grant arrays are not read; the current permission state alone
		// decides.
		if (PermissionUtil.hasLocationPermission()) {
			onLocationChanged( GPSCore.getLastKnownLocation() );
		}
	}


	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Event Handlers
	//////////////////////////////////////////////////////////////////////////////////////////////
	/** On Location Changed */
	public void onLocationChanged(Location location) {
		((ImageView) findViewById("amesh")).setLocation(location);
	}
}
