/*
 * Each new instance starts an autofocus through CameraController, handing itself over as the focus
 * callback.
 */
package net.melbeza.android.camera.cb;

import android.hardware.Camera;

import net.melbeza.android.camera.CameraController;

public abstract class CameraAutoFocusCallback implements Camera.AutoFocusCallback {
	public CameraAutoFocusCallback() {
		CameraController.autoFocus(this);
	}
}
