/*
 * Reports Bluetooth access as true below API 23. Otherwise BLUETOOTH and BLUETOOTH_ADMIN must both
 * be granted, and then the location check decides the result.
 */
package net.melbeza.android.permission;

import android.Manifest;

public class
PermissionUtilBluetoothSupport
	extends PermissionUtilWiFiSupport{

	public static boolean
	hasBluetoothPermission(){

		if(!PermissionUtil.needToCheckPermission()){
			return true;
		}

		if(!PermissionUtil.isPermissionGrantedAND(
			Manifest.permission.BLUETOOTH,
			Manifest.permission.BLUETOOTH_ADMIN
		)){
			return false;
		}

		return PermissionUtil.hasLocationPermission();

	}

}
