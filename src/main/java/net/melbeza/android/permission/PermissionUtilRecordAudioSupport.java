/*
 * Reports microphone access as true below API 23, and otherwise as whether RECORD_AUDIO is
 * granted.
 */
package net.melbeza.android.permission;

import android.Manifest;

public class
PermissionUtilRecordAudioSupport
	extends PermissionUtilCameraSupport{

	public static boolean
	hasRecordAudioPermission(){
		if(!PermissionUtil.needToCheckPermission()){
			return true;
		}
		return PermissionUtil.isPermissionGranted(Manifest.permission.RECORD_AUDIO);
	}

}
