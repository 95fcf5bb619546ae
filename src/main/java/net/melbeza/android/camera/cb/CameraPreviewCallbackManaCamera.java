package net.melbeza.android.camera.cb;

import android.hardware.Camera;

/**
 * Sample of CameraPreviewCallback.
 * This is a dummy that does nothing.
 */
public class CameraPreviewCallbackManaCamera extends CameraPreviewCallback {

	/**
	 * Every frame is dropped; the buffer is neither read nor kept.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {}
}
