/*
 * Saves and restores a view's rotation, scale and translation as a key-value map. getStatus and
 * setStatus share the same four keys, so a map from getStatus can be fed back to setStatus;
 * restoring is posted to run 100 ms later, not applied at once.
 */
package net.melbeza.android.view;

import android.content.Context;
import android.util.AttributeSet;

import net.melbeza.android.HandlerManager;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;

public abstract class ImageViewEXStatusSupport extends RotateView {
	public ImageViewEXStatusSupport(Context context) {
		super(context);
	}
	
	public ImageViewEXStatusSupport(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public HashMapEX getStatus() {
		HashMapEX data = new HashMapEX();
		data.set("rotate", getRotate());
		data.set("scale", getScale());
		data.set("translate-x", getTranslateX());
		data.set("translate-y", getTranslateY());
		return data;
	}
	
	public boolean setStatus(final HashMapEX data) {
		if (HashMapEX.empty(data)) {
			Logger.trace(this, "setStatus", "failed to set status.");
			return false;
		}
		Logger.trace(this, "setStatus", "data is '%s'.", data.getJSON());
		// Returns HandlerManager's result for the post before any value is applied; the values are
		// then set in the order translate, scale, rotate.
		return HandlerManager.postDelayed(new Runnable() {
			@Override
			public void run() {
				setTranslateX(data.getFloat("translate-x"));
				setTranslateY(data.getFloat("translate-y"));
				setScale(data.getFloat("scale"));
				setRotate(data.getFloat("rotate"));
			}
		}, 100);
	}
}
