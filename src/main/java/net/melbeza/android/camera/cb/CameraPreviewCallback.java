/*
 * A preview handler that waits for an autofocus result and then registers itself with
 * CameraController for every preview frame.
 */
package net.melbeza.android.camera.cb;

import android.hardware.Camera;

import net.melbeza.android.camera.CameraController;

public abstract class CameraPreviewCallback implements Camera.PreviewCallback, Camera.AutoFocusCallback {
	protected boolean autoFocus = false;
	public CameraPreviewCallback(boolean autoFocus) {
		this.autoFocus = autoFocus;
	}
	public CameraPreviewCallback() {
		this(true);
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		// Registers even when focus failed.
		CameraController.setPreviewCallback(this);
	}

	public boolean isAutoFocus() {
		return autoFocus;
	}
}
