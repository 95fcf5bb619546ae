/*
 * Two no-argument notifications, one for camera start and one for camera stop.
 */
package net.melbeza.android.camera.cb;

public interface CameraCallback {
	public abstract void onCameraStart();
	public abstract void onCameraStop();
}
