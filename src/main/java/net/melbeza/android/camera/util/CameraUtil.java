/*
 * Null-guarded helpers to open and release a camera, set display orientation, read and write
 * parameters, and switch the flash mode. As the end of the support-class chain, CameraUtil also
 * exposes every inherited static helper. Most failures come back as false or null: a null camera
 * is logged, and caught exceptions print a stack trace.
 */
package net.melbeza.android.camera.util;

import android.hardware.Camera;

import net.melbeza.android.Logger;

public class CameraUtil extends CameraUtilOrientationSupport {

	/**
	 * Returns null instead of throwing when Camera.open fails.
	 */
	public static Camera open(int cameraId) {
		try {
			return Camera.open(cameraId);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public static boolean release(Camera camera) {
		if (null == camera) {
			Logger.error(CameraUtil.class, "release", "camera is null.");
			return false;
		}
		try {
			camera.release();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	public static boolean setDisplayOrientation(Camera camera, int degrees) {
		if (null == camera) {
			Logger.error(CameraUtil.class, "setDisplayOrientation", "camera is null.");
			return false;
		}
		// This call is not inside a try block, so a camera exception reaches the caller.
		camera.setDisplayOrientation(degrees);
		return true;
	}

	public static boolean setParameters(Camera camera, Camera.Parameters params) {
		if (null == camera) {
			Logger.error(CameraUtil.class, "setParameters", "camera is null.");
			return false;
		}
		try {
			camera.setParameters(params);
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	public static Camera.Parameters getParameters(Camera camera) {
		if (null == camera) {
			Logger.error(CameraUtil.class, "getParameters", "camera is null.");
			return null;
		}
		return camera.getParameters();
	}

	public static boolean setFlash(Camera camera, String type){
		if (null == camera) {
			Logger.error(CameraUtil.class, "setFlash", "camera is null.");
			return false;
		}
		// Read-modify-write on freshly read parameters, so only the flash mode changes.
		Camera.Parameters params = getParameters(camera);
		if (null == params) {
			Logger.error(CameraUtil.class, "setFlash", "failed to get parameters.");
			return false;
		}
		params.setFlashMode(type);
		return setParameters(camera, params);
	}

}
