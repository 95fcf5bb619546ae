package net.melbeza.android;

import android.view.View;
import android.view.ViewGroup;

/**
 * <h1>LayoutUtil : WidthHeightSupport</h1>
 * get reads the laid-out size of a view, set writes the width or height of its layout params.
 */
public class LayoutUtilWidthHeightSupport {

	/**
	 * @param view a View, or a ViewParent that is one (the view root is not: 0)
	 * @return laid-out width in pixels, 0 before layout
	 */
	public static int getWidth(Object view) {
		if (!(view instanceof View)) {
			Logger.error(LayoutUtil.class, "getWidth", "view is not a View.");
			return 0;
		}
		return ((View)view).getWidth();
	}
	/** @see #getWidth(Object) */
	public static int getHeight(Object view) {
		if (!(view instanceof View)) {
			Logger.error(LayoutUtil.class, "getHeight", "view is not a View.");
			return 0;
		}
		return ((View)view).getHeight();
	}

	/** @param width pixels, or MATCH_PARENT / WRAP_CONTENT */
	public static boolean setWidth(View view, float width) {
		ViewGroup.LayoutParams params = getLayoutParams(view);
		if (params == null) {
			return false;
		}
		params.width = (int)width;
		view.setLayoutParams(params);
		return true;
	}
	/** @param height pixels, or MATCH_PARENT / WRAP_CONTENT */
	public static boolean setHeight(View view, float height) {
		ViewGroup.LayoutParams params = getLayoutParams(view);
		if (params == null) {
			return false;
		}
		params.height = (int)height;
		view.setLayoutParams(params);
		return true;
	}

	/** A view without layout params (not added yet) gets new WRAP_CONTENT ones. */
	protected static ViewGroup.LayoutParams getLayoutParams(View view) {
		if (view == null) {
			Logger.error(LayoutUtil.class, "getLayoutParams", "view is null.");
			return null;
		}
		ViewGroup.LayoutParams params = view.getLayoutParams();
		return params != null ? params : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
