/*
 * A preview handler that waits for an autofocus result and then registers itself with
 * CameraController for a single preview frame.
 */
package net.melbeza.android.camera.cb;

import android.hardware.Camera;

import net.melbeza.android.camera.CameraController;

public abstract class CameraOneShotPreviewCallback implements Camera.AutoFocusCallback, Camera.PreviewCallback {
	protected boolean autoFocus = false;
	public CameraOneShotPreviewCallback(boolean autoFocus) {
		this.autoFocus = autoFocus;
	}
	public CameraOneShotPreviewCallback() {
		this(true);
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		// Runs whether or not focus succeeded.
		CameraController.setOneShotPreviewCallback(this);
	}

	public boolean isAutoFocus() {
		return autoFocus;
	}
}
