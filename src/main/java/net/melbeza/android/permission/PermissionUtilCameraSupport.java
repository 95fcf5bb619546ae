/*
 * Reports camera access as true below API 23, and otherwise as whether CAMERA is granted.
 */
package net.melbeza.android.permission;

import android.Manifest;

public class
PermissionUtilCameraSupport
	extends PermissionUtilLocationSupport{

	public static boolean
	hasCameraPermission(){
		if(!PermissionUtil.needToCheckPermission()){
			return true;
		}
		return PermissionUtil.isPermissionGranted(Manifest.permission.CAMERA);
	}

}
