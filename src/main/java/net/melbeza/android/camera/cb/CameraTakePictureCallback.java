/*
 * A picture handler that waits for an autofocus result and then asks CameraController to take a
 * picture, with itself as the callback.
 */
package net.melbeza.android.camera.cb;

import android.hardware.Camera;

import net.melbeza.android.camera.CameraController;

public abstract class CameraTakePictureCallback implements Camera.PictureCallback, Camera.AutoFocusCallback {
	protected boolean autoFocus = false;
	public CameraTakePictureCallback(boolean autoFocus) {
		this.autoFocus = autoFocus;
	}
	public CameraTakePictureCallback() {
		this(true);
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		// Shoots even when focus failed.
		CameraController.takePicture(this);
	}

	public boolean isAutoFocus() {
		return autoFocus;
	}
}
