/*
 * Checks runtime permissions by comparing Context.checkSelfPermission results against a wanted
 * state. Whenever no context is available it returns false. isPermission does the single check,
 * and the AND and OR forms loop over it, stopping at the first miss or the first match.
 * needToCheckPermission limits checking to API 23 and later.
 */
package net.melbeza.android.permission;

import android.content.Context;
import android.os.Build;

import net.melbeza.android.ContextUtil;

public class
PermissionUtil
	extends PermissionUtilExternalStoragePermission{

	public static boolean
	needToCheckPermission(){
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	public static boolean
	isPermission(final int STATE, final String resource){

		if(!ContextUtil.hasContext()){
			return false;
		}

		final Context context = ContextUtil.getContext();
		if(context == null){
			return false;
		}

		if(context.checkSelfPermission(resource) == STATE){
			return true;
		}
		return false;

	}
	public static boolean
	isPermissionAND(final int STATE, final String... resources){

		// An empty list gives true here, while the OR form below gives false for the same input.
		for(final String resource : resources){
			if(!isPermission(STATE, resource)){
				return false;
			}
		}
		return true;

	}
	public static boolean
	isPermissionOR(final int STATE, final String... resources){

		for(final String resource : resources){
			if(isPermission(STATE, resource)){
				return true;
			}
		}
		return false;

	}

}
