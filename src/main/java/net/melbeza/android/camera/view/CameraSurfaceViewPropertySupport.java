/*
 * Holds state shared by every camera surface view as static fields: the last constructed view and
 * the current surface holder, with readiness meaning a non-null holder.
 */
package net.melbeza.android.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraSurfaceViewPropertySupport extends SurfaceView{
	
	/**
	 * Each CameraSurfaceView constructor assigns this field, so the most recently built view wins.
	 */
	protected static CameraSurfaceView self;
	/**
	 * surface holder.
	 */
	protected static SurfaceHolder holder = null;

	/**
	 * constructar.
	 */
	public CameraSurfaceViewPropertySupport(Context context) {
		super(context);
	}
	
	public CameraSurfaceViewPropertySupport(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * check whether to initialized.
	 */
	public static boolean isReady() {
		return CameraSurfaceView.holder != null;
	}
	
	/**
	 * get holder of this surface.
	 */
	public static SurfaceHolder getSurfaceHolder() {
		return CameraSurfaceView.holder;
	}
}
