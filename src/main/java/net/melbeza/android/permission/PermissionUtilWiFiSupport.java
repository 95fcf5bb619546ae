/*
 * Reports Wi-Fi access as true below API 23. Otherwise ACCESS_WIFI_STATE and CHANGE_WIFI_STATE
 * must both be granted, and then location permission decides.
 */
package net.melbeza.android.permission;

import android.Manifest;

public class
PermissionUtilWiFiSupport
	extends PermissionUtilGrantedSupport{

	public static boolean
	hasWifiPermission(){

		if(!PermissionUtil.needToCheckPermission()){
			return true;
		}

		if(!PermissionUtil.isPermissionGrantedAND(
			Manifest.permission.ACCESS_WIFI_STATE,
			Manifest.permission.CHANGE_WIFI_STATE
		)){
			return false;
		}

		return PermissionUtil.hasLocationPermission();

	}

}
