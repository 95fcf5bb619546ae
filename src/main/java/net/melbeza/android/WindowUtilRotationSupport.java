/*
 * Reports the display rotation of the Activity held by ContextUtil and classifies it as portrait
 * or landscape, returning 0 when no Activity is available.
 */
package net.melbeza.android;

import android.app.Activity;
import android.view.Display;
import android.view.Surface;

import net.melbeza.android.camera.util.CameraUtil;

/**
 * @memo
 * ウィンドウ表示の自動回転サポート
 */
public class WindowUtilRotationSupport {
	/**
	 * 回転角の取得
	 * @return 回転角
	 */
	public static int getRotation(){
		if(!ContextUtil.hasActivity()){
			Logger.error(CameraUtil.class, "getRotation", "failed to get activity.");
			return 0;
		}
		Activity activity = ContextUtil.getActivity();
		if(activity == null){
			Logger.error(CameraUtil.class, "getRotation", "activity is null.");
			return 0;
		}
		// The value is one of the Surface.ROTATION_ constants, measured from the display's natural
		// orientation.
		Display display = activity.getWindowManager().getDefaultDisplay();
	    return display.getRotation();
	}
	
	/**
	 * 表示向きの判定(縦方向)
	 * @return true=縦 false=横
	 */
	public static boolean isRotationPortrait(){
		// The fallback 0 equals Surface.ROTATION_0, so this reports portrait when no Activity is
		// set, and isRotationLandscape reports false.
		int r = WindowUtil.getRotation();
		if(r == Surface.ROTATION_0 || r == Surface.ROTATION_180){
			return true;
		}
		return false;
	}
	
	/**
	 * 表示向きの判定(横方向)
	 * @return 表示向きが横ならtrue
	 */
	public static boolean isRotationLandscape(){
		int r = WindowUtil.getRotation();
		if(r == Surface.ROTATION_90 || r == Surface.ROTATION_270){
			return true;
		}
		return false;
	}
}
