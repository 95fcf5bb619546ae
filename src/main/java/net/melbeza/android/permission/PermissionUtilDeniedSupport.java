/*
 * Base of the permission class chain. It ties the generic state checks to
 * PackageManager.PERMISSION_DENIED, so callers can test one, all or any permissions for denial.
 * When no context is available, every single check reports not denied.
 */
package net.melbeza.android.permission;

import android.content.pm.PackageManager;

public class
PermissionUtilDeniedSupport{

	public static boolean
	isPermissionDenied(final String resource){
		return PermissionUtil.isPermission(PackageManager.PERMISSION_DENIED, resource);
	}
	public static boolean
	isPermissionDeniedAND(final String... resources){
		return PermissionUtil.isPermissionAND(PackageManager.PERMISSION_DENIED, resources);
	}
	public static boolean
	isPermissionDeniedOR(final String... resources){
		return PermissionUtil.isPermissionOR(PackageManager.PERMISSION_DENIED, resources);
	}

}
