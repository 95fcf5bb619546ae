/*
 * Fits the camera preview inside its parent while keeping the preview's aspect ratio, and
 * expresses the fitted rectangle as layout margins. The no-argument setMargins() reads the parent
 * size and the camera's preview size, and swaps width and height in portrait rotation. It then
 * asks RectUtil for the fitted rectangle and passes it to the overload that applies margins on the
 * main thread.
 */
package net.melbeza.android.camera.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import net.melbeza.android.HandlerManager;
import net.melbeza.android.LayoutUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.LooperUtil;
import net.melbeza.android.WindowUtil;
import net.melbeza.android.camera.CameraController;
import net.melbeza.android.camera.CameraEX;
import net.melbeza.android.camera.util.CameraUtil;
import net.melbeza.android.graphics.RectUtil;

abstract public class CameraSurfaceViewLayoutSupport extends CameraSurfaceViewPropertySupport {

	/**
	 * constructor.
	 */
	public CameraSurfaceViewLayoutSupport(Context context) {
		super(context);
	}
	
	public CameraSurfaceViewLayoutSupport(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * it returns width of parent reference.
	 */
	protected int getParentWidth() {
		return LayoutUtil.getWidth(getParent());
	}
	
	/**
	 * it returns height of parent reference.
	 */
	protected int getParentHeight() {
		return LayoutUtil.getHeight(getParent());
	}

	/**
	 * indicate a size of streaming onto the surface.
	 */
	public boolean setMargins() {
		int pWidth = getParentWidth();
		int pHeight = getParentHeight();
		int width = CameraUtil.getPreviewSizeWidth(CameraEX.getCamera());
		int height = CameraUtil.getPreviewSizeHeight(CameraEX.getCamera());
		// The display orientation is applied to the camera on every resize call, together with the
		// size computation.
		CameraUtil.setDisplayOrientation(CameraEX.getCamera(), CameraController.getDisplayOrientation());
		// keep aspect ratio.
		if (WindowUtil.isRotationPortrait()) {
			width = CameraUtil.getPreviewSizeHeight(CameraEX.getCamera());
			height = CameraUtil.getPreviewSizeWidth(CameraEX.getCamera());
		}
		Logger.trace(this, "setPreviewSurfaceSize", "parent size is (%d, %d).", pWidth, pHeight);
		Logger.trace(this, "setPreviewSurfaceSize", "preview size is (%d, %d).", width ,height);
		Rect rect = RectUtil.getFitInline(width, height, pWidth, pHeight);
		Logger.trace(this, "setPreviewSurfaceSize", "rect is (%d, %d, %d, %d).", rect.left, rect.top, rect.right, rect.bottom);
		Logger.trace(this, "setPreviewSurfaceSize", "size is (%d, %d).", rect.right - rect.left, rect.bottom - rect.top);
		return setMargins(pWidth, pHeight, rect);
	}

	/**
	 * change margins of layout.
	 */
	protected boolean setMargins(final int parentWidth, final int parentHeight, final Rect rect) {
		// Layout changes run on the main looper; from another thread the same call is posted to
		// the handler, and the result of posting is returned, not that of the margin change.
		if (!LooperUtil.isMainLooper()) {
			return HandlerManager.post(new Runnable() {
				public void run() {setMargins(parentWidth, parentHeight, rect);}
			});
		}
		// Margins are the gaps around the rectangle: a parent of 1080x1920 with rect (0, 150,
		// 1080, 1590) gives left 0, top 150, right 0 and bottom 330.
		return LayoutUtil.setMargins(this, rect.left, rect.top, parentWidth - rect.right, parentHeight - rect.bottom);
	}
}
