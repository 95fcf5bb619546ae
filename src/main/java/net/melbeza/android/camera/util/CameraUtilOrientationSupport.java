/*
 * Reads the sensor's mounting orientation from CameraInfo, by default for the id CameraController
 * reports, and turns the window rotation into degrees.
 */
package net.melbeza.android.camera.util;

import android.hardware.Camera;

import net.melbeza.android.WindowUtil;
import net.melbeza.android.camera.CameraController;

public class CameraUtilOrientationSupport extends CameraUtilSizeSupport {
	/**
	 * @return orientation from CameraInfo.
	 */
	public static int getCameraOrientation() {
		return getCameraOrientation(CameraController.getCameraId());
	}

	/**
	 * @param cameraId camera id.
	 * @return orientation from CameraInfo.
	 */
	@SuppressWarnings("deprecation")
	public static int getCameraOrientation(int cameraId) {
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, cameraInfo);
		return cameraInfo.orientation;
	}
	public static int getSurfaceOrientation() {
		// The rotation value times 90: 1 gives 90 degrees and 3 gives 270.
		return WindowUtil.getRotation() * 90;
	}
}
