/*
 * Root of the camera utility chain. It lists and sets the preview size and preview format through
 * Parameters, and reads back the current preview width, height and area. Setters return false, and
 * getters return null or 0, when the camera or its parameters are missing, so 0 marks an
 * unavailable value rather than a real dimension.
 */
package net.melbeza.android.camera.util;

import android.hardware.Camera;

import java.util.List;

import net.melbeza.android.Logger;
import net.melbeza.android.graphics.Size;

public class CameraUtilPreviewSizeSupport {

	public static List<Camera.Size> getSupportedPreviewSizes(Camera camera) {
		if (null == camera) {
			Logger.error(CameraUtil.class, "getSupportedPreviewSizes", "camera is null.");
			return null;
		}
		return CameraUtil.getParameters(camera).getSupportedPreviewSizes();
	}

	public static boolean setPreviewFormat(Camera camera, int pixelFormat) {
		if (null == camera) {
			Logger.error(CameraUtil.class, "setPreviewFormat", "camera is null.");
			return false;
		}
		Camera.Parameters params = CameraUtil.getParameters(camera);
		if (null == params) {
			Logger.error(CameraUtil.class, "setPreviewSize", "failed to get parameters.");
			return false;
		}
		// pixelFormat is an ImageFormat constant, such as ImageFormat.NV21.
		params.setPreviewFormat(pixelFormat);
		return CameraUtil.setParameters(camera, params);
	}

	public static boolean setPreviewSize(Camera camera, Size previewSize) {
		// An empty Size returns false at once; otherwise its fields go to the int overload.
		return Size.empty(previewSize) ? false : setPreviewSize(camera, previewSize.width, previewSize.height);
	}
	public static boolean setPreviewSize(Camera camera, int width, int height) {
		if (null == camera) {
			Logger.error(CameraUtil.class, "setPreviewSize", "camera is null.");
			return false;
		}
		Camera.Parameters params = CameraUtil.getParameters(camera);
		if (null == params) {
			Logger.error(CameraUtil.class, "setPreviewSize", "failed to get parameters.");
			return false;
		}
		// Read-modify-write: the other settings are written back as they were read.
		params.setPreviewSize(width, height);
		return CameraUtil.setParameters(camera, params);
	}

	public static int getPreviewSizeWidth(Camera camera) {
		if (null == camera) {
			Logger.error(CameraUtil.class, "getPreviewSizeWidth", "camera is null.");
			return 0;
		}
		Camera.Parameters params = CameraUtil.getParameters(camera);
		// Missing parameters return 0 without a log entry, unlike the null-camera case.
		if (null == params) {
			return 0;
		}
		return params.getPreviewSize().width;
	}
	public static int getPreviewSizeHeight(Camera camera) {
		if (null == camera) {
			Logger.error(CameraUtil.class, "getPreviewSizeHeight", "camera is null.");
			return 0;
		}
		Camera.Parameters params = CameraUtil.getParameters(camera);
		if (null == params) {
			return 0;
		}
		return params.getPreviewSize().height;
	}
	public static int getPreviewSizeWH(Camera camera) {
		if (null == camera) {
			Logger.error(CameraUtil.class, "getPreviewSizeWH", "camera is null.");
			return 0;
		}
		Camera.Parameters params = CameraUtil.getParameters(camera);
		if (null == params) {
			return 0;
		}
		// Pixel count of the current preview; for example, 640 by 480 gives 307200.
		return params.getPreviewSize().width * params.getPreviewSize().height;
	}
}
