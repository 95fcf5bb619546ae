/*
 * Shows a dialog and returns false only for null; exceptions from show() are caught, so true
 * doesn't prove it appeared.
 */
package net.melbeza.android;

/**
 Utility class for ProgressDialog
*/
public class ProgressDialogUtil{
	public static boolean show(android.app.ProgressDialog progressDialog){
		if(progressDialog == null){
			Logger.error(ProgressDialogUtil.class, "show", "dialog is null.");
			return false;
		}
		try{
			progressDialog.show();
		}catch(Exception e){
		}
		return true;
	}
}
