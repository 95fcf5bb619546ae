/*
 * Wraps the preview lifecycle: attach a display surface, start, and stop. The framework needs
 * setPreviewDisplay before startPreview for frames to appear on screen. Each helper returns false
 * on a null argument or a thrown exception.
 */
package net.melbeza.android.camera.util;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import net.melbeza.android.Logger;

public class CameraUtilPreviewSupport extends CameraUtilCallbackSupport {

	public static boolean setPreviewDisplay(Camera camera, SurfaceHolder holder) {
		if (null == camera) {
			Logger.error(CameraUtil.class, "setPreviewDisplay", "camera is null.");
			return false;
		}
		// Only this helper also rejects a null holder.
		if (null == holder) {
			Logger.error(CameraUtil.class, "setPreviewDisplay", "holder is null.");
			return false;
		}
		try {
			// setPreviewDisplay can throw IOException, which the broad catch turns into false.
			camera.setPreviewDisplay(holder);
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	public static boolean startPreview(Camera camera) {
		if (null == camera) {
			Logger.error(CameraUtil.class, "startPreview", "camera is null.");
			return false;
		}
		try {
			camera.startPreview();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	public static boolean stopPreview(Camera camera) {
		if (null == camera) {
			Logger.error(CameraUtil.class, "stopPreview", "camera is null.");
			return false;
		}
		try {
			camera.stopPreview();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
}
