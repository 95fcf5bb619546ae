/*
 * Abstract base view that adds one requirement to View: subclasses must report their content size.
 */
package net.melbeza.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import net.melbeza.android.graphics.Size;

public abstract class ViewBase extends View {

	public ViewBase(final Context context) {
		this(context, null);
	}

	public ViewBase(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	protected abstract Size getContentSize();

}
