/*
 * Concrete camera preview view that stores the most recently constructed instance in a shared
 * static field, so static helpers can resize or wipe the preview without holding a reference to
 * the view.
 */
package net.melbeza.android.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

public class CameraSurfaceView extends CameraSurfaceViewSurfaceSupport {

	/**
	 * constructor.
	 */
	public CameraSurfaceView(Context context) {
		super(context);
		self = this;
	}
	
	public CameraSurfaceView(Context context ,AttributeSet attrs) {
		super(context, attrs);
		self = this;
	}
	
	/**
	 * it is called when it acquired the camera size information.
	 */
	public static boolean setPreviewSurfaceSize() {
		if (!CameraSurfaceView.isReady()) {
			return true;
		}
		return CameraSurfaceView.self.setMargins();
	}
	
	/**
	 * clear contents of surface.
	 */
	public static boolean clear() {
		if (!CameraSurfaceView.isReady()) {
			return false;
		}
		// Both static helpers act only while the surface callbacks hold a stored holder;
		// lockCanvas can still return null, which is reported as false.
		Canvas canvas = holder.lockCanvas();
		if (canvas == null) {
			return false;
		}
		// Colour 0 with CLEAR mode sets every pixel to transparent instead of blending onto what
		// was drawn.
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);
		holder.unlockCanvasAndPost(canvas);
		return true;
	}
}
