/*
 * Reports read and write external storage access separately. Each returns true below API 23 and
 * otherwise checks its one permission. PermissionUtil extends this class, so callers reach these
 * as PermissionUtil statics.
 */
package net.melbeza.android.permission;

import android.Manifest;

public class
PermissionUtilExternalStoragePermission
	extends PermissionUtilRecordAudioSupport{

	public static boolean
	hasWriteExternalStoragePermission(){
		if(!PermissionUtil.needToCheckPermission()){
			return true;
		}
		return PermissionUtil.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}
	public static boolean
	hasReadExternalStoragePermission(){
		if(!PermissionUtil.needToCheckPermission()){
			return true;
		}
		return PermissionUtil.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
	}

}
