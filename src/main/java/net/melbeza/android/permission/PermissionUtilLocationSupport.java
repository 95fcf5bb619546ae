/*
 * Treats location as available when coarse or fine location is granted, or always below API 23.
 * The Wi-Fi and Bluetooth checks reuse it.
 */
package net.melbeza.android.permission;

import android.Manifest;

public class
PermissionUtilLocationSupport
	extends PermissionUtilBluetoothSupport{

	public static boolean
	hasLocationPermission(){
		if(!PermissionUtil.needToCheckPermission()){
			return true;
		}
		return PermissionUtil.isPermissionGrantedOR(
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION
		);
	}

}
