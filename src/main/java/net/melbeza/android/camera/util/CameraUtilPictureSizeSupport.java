/*
 * Lists and sets the capture picture size through the camera's Parameters. It returns null or
 * false for a null camera or missing parameters.
 */
package net.melbeza.android.camera.util;

import android.hardware.Camera;

import java.util.List;

import net.melbeza.android.Logger;
import net.melbeza.android.graphics.Size;

public class CameraUtilPictureSizeSupport extends CameraUtilPreviewSizeSupport {

	public static List<Camera.Size> getSupportedPictureSizes(Camera camera) {
		if (null == camera) {
			Logger.error(CameraUtil.class, "getSupportedPictureSizes", "camera is null.");
			return null;
		}
		return CameraUtil.getParameters(camera).getSupportedPictureSizes();
	}

	public static boolean setPictureSize(Camera camera, Size picSize) {
		// An empty Size returns false before the camera is touched; otherwise its width and height
		// go to the int overload.
		return Size.empty(picSize) ? false : setPictureSize(camera, picSize.width, picSize.height);
	}
	public static boolean setPictureSize(Camera camera, int width, int height) {
		if (null == camera) {
			Logger.error(CameraUtil.class, "setPictureSize", "camera is null.");
			return false;
		}
		// Read-modify-write, so only the picture size changes. A size the camera rejects makes
		// setParameters return false.
		Camera.Parameters params = CameraUtil.getParameters(camera);
		if (null == params) {
			Logger.error(CameraUtil.class, "setPictureSize", "failed to get parameters.");
			return false;
		}
		params.setPictureSize(width, height);
		return CameraUtil.setParameters(camera, params);
	}
}
