/*
 * Ties the generic state checks to PackageManager.PERMISSION_GRANTED for one, all or any
 * permissions. The feature checks higher in the chain call these through PermissionUtil. Without a
 * context, each single check reports not granted, yet the AND form still returns true for an empty
 * list.
 */
package net.melbeza.android.permission;

import android.content.pm.PackageManager;

public class
PermissionUtilGrantedSupport
	extends PermissionUtilDeniedSupport{

	public static boolean
	isPermissionGranted(final String resource){
		return PermissionUtil.isPermission(PackageManager.PERMISSION_GRANTED, resource);
	}
	public static boolean
	isPermissionGrantedAND(final String... resources){
		return PermissionUtil.isPermissionAND(PackageManager.PERMISSION_GRANTED, resources);
	}
	public static boolean
	isPermissionGrantedOR(final String... resources){
		return PermissionUtil.isPermissionOR(PackageManager.PERMISSION_GRANTED, resources);
	}

}
