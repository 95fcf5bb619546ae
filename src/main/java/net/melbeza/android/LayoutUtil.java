package net.melbeza.android;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * <h1>LayoutUtil</h1>
 * Top of the LayoutUtil chain: adding, finding and removing child views, margins and frame
 * layout params.
 */
public class LayoutUtil extends LayoutUtilSizeSupport {
	public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
	public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Children
	//////////////////////////////////////////////////////////////////////////////////////////////
	public static boolean addView(ViewGroup parent, View child) {
		return addView(parent, child, -1);
	}
	/**
	 * A child that has a parent is taken out of it first, so one view can be added again.
	 * @param index position among the children, -1 for the end
	 */
	public static boolean addView(ViewGroup parent, View child, int index) {
		if (parent == null || child == null) {
			Logger.error(LayoutUtil.class, "addView", "parent or child is null.");
			return false;
		}
		removeFromSuperview(child);
		parent.addView(child, index);
		return true;
	}
	public static boolean removeView(ViewGroup parent, View child) {
		if (parent == null) {
			Logger.error(LayoutUtil.class, "removeView", "parent is null.");
			return false;
		}
		parent.removeView(child);
		return true;
	}
	/** @return false when view is not a ViewGroup */
	public static boolean removeAllViews(View view) {
		if (!(view instanceof ViewGroup)) {
			Logger.error(LayoutUtil.class, "removeAllViews", "view is not a ViewGroup.");
			return false;
		}
		((ViewGroup)view).removeAllViews();
		return true;
	}
	/** Takes the view out of its parent; a view without parent is left as it is. */
	public static boolean removeFromSuperview(View view) {
		if (view == null) {
			Logger.error(LayoutUtil.class, "removeFromSuperview", "view is null.");
			return false;
		}
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup)view.getParent()).removeView(view);
		}
		return true;
	}
	/** @return the children in drawing order */
	public static View[] subviews(ViewGroup parent) {
		View[] views = new View[parent == null ? 0 : parent.getChildCount()];
		for (int i = 0; i < views.length; i++) {
			views[i] = parent.getChildAt(i);
		}
		return views;
	}
	public static boolean bringChildToFront(ViewGroup parent, View child) {
		if (parent == null) {
			Logger.error(LayoutUtil.class, "bringChildToFront", "parent is null.");
			return false;
		}
		parent.bringChildToFront(child);
		return true;
	}
	/** @return the first direct child that is an instance of clazz, null when none is */
	public static View findViewByClass(ViewGroup parent, Class<?> clazz) {
		for (View view : subviews(parent)) {
			if (clazz.isInstance(view)) {
				return view;
			}
		}
		return null;
	}
	public static boolean hasViewByClass(ViewGroup parent, Class<?> clazz) {
		return findViewByClass(parent, clazz) != null;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Layout params
	//////////////////////////////////////////////////////////////////////////////////////////////
	/** @return false when the view's layout params have no margins */
	public static boolean setMargins(View view, int left, int top, int right, int bottom) {
		if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
			Logger.error(LayoutUtil.class, "setMargins", "view has no margin params.");
			return false;
		}
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
		params.setMargins(left, top, right, bottom);
		view.setLayoutParams(params);
		return true;
	}
	/** @return the margins as left, top, right, bottom; all 0 when the view has none */
	public static Rect getMargin(View view) {
		if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
			return new Rect();
		}
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
		return new Rect(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
	}
	public static boolean setFrameLayout(View view, int width, int height, int gravity) {
		if (view == null) {
			Logger.error(LayoutUtil.class, "setFrameLayout", "view is null.");
			return false;
		}
		view.setLayoutParams(new FrameLayout.LayoutParams(width, height, gravity));
		return true;
	}
}
