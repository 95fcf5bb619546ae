/*
 * Tracks the surface lifecycle. Each callback stores the current holder in the shared static
 * field, or clears it on destruction, and then calls CameraController.execute() so the controller
 * sees the new state.
 */
package net.melbeza.android.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import net.melbeza.android.camera.CameraController;

public class CameraSurfaceViewSurfaceSupport extends CameraSurfaceViewLayoutSupport implements SurfaceHolder.Callback {
	
	/**
	 * constructor.
	 */
	public CameraSurfaceViewSurfaceSupport(Context context) {
		super(context);
		// Registering the callback in the constructor means the holder field is filled as soon as
		// the system creates the surface.
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
	}
	
	/**
	 * constructor.
	 */
	public CameraSurfaceViewSurfaceSupport(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Registers the surface callback, so the holder is set when the surface is created.
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
	}
	
	/**
	 * SurfaceHolder.Callback
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		CameraSurfaceView.holder = holder;
		CameraController.execute();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		CameraSurfaceView.holder = holder;
		CameraController.execute();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the holder before calling the controller makes isReady() false, so clear() and
		// setPreviewSurfaceSize() no longer touch a destroyed surface.
		CameraSurfaceView.holder = null;
		CameraController.execute();
	}
}
