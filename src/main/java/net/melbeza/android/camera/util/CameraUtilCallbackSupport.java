/*
 * Registers preview, one-shot preview, picture and autofocus callbacks on a Camera. Each call
 * returns false when the camera is null or the framework call throws. Errors are logged under the
 * CameraUtil class tag.
 */
package net.melbeza.android.camera.util;

import android.hardware.Camera;

import net.melbeza.android.Logger;

public class CameraUtilCallbackSupport extends CameraUtilPictureSizeSupport {

	public static boolean setPreviewCallback(Camera camera, Camera.PreviewCallback cb) {
		if (null == camera) {
			Logger.error(CameraUtil.class, "setPreviewCallback", "camera is null.");
			return false;
		}
		try {
			// A null cb stops frame delivery.
			camera.setPreviewCallback(cb);
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
    public static boolean setOneShotPreviewCallback(Camera camera, Camera.PreviewCallback cb) {
		if (null == camera) {
			Logger.error(CameraUtil.class, "setOneShotPreviewCallback", "camera is null.");
			return false;
		}
		try {
			// The callback receives only the next preview frame and is then cleared.
			camera.setOneShotPreviewCallback(cb);
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
    /**
     * Any of the callbacks may be null; only postview decides which framework overload is used.
     */
    public static boolean takePicture(Camera camera, Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
		if (null == camera) {
			Logger.error(CameraUtil.class, "takePicture", "camera is null.");
			return false;
		}
		try {
			// Without a postview callback the three-callback form is used: the same call on a
			// device, and the one Robolectric's ShadowCamera serves.
			if (postview == null) { camera.takePicture(shutter, raw, jpeg); } else { camera.takePicture(shutter, raw, postview, jpeg); }
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	public static boolean autoFocus(Camera camera, Camera.AutoFocusCallback callback) {
		if (null == camera) {
			Logger.error(CameraUtil.class, "autoFocus", "camera is null.");
			return false;
		}
		try {
			// The callback fires once when the focus attempt finishes; the cb classes act from
			// that point to chain a preview or a capture.
			camera.autoFocus(callback);
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

}
