/*
 * Float counterpart of Size that keeps fractions, converting from integer rectangles, Size and
 * camera sizes. It also gives an area helper and a comparison against an integer Size.
 */
package net.melbeza.android.graphics;

import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;

public class SizeF {
	public float width = 0;
	public float height = 0;
	
	public SizeF() {}
	public SizeF(float width, float height) {
		this.width = width;
		this.height = height;
	}
	public SizeF(String width, String height) {
		this.width = Float.valueOf(width);
		this.height = Float.valueOf(height);
	}
	public SizeF(Rect rect) {
		width = rect.right - rect.left;
		height = rect.bottom - rect.top;
	}
	public SizeF(RectF rect) {
		// Stored as float, so a width of 10.7 is kept as 10.7.
		width = rect.right - rect.left;
		height = rect.bottom - rect.top;
	}
	public SizeF(Size size) {
		width = size.width;
		height = size.height;
	}
	public SizeF(SizeF size) {
		width = size.width;
		height = size.height;
	}
	public float getSize() {
		return width * height;
	}
	
	public SizeF(Camera.Size size) {
		width = size.width;
		height = size.height;
	}
	
	/**
	 * Each int of size is widened to float, so 10.0 by 5.0 equals a 10x5 Size but 10.5 by 5.0 does
	 * not.
	 */
	public boolean equals(Size size) {
		if(size == null) return false;
		return width == size.width && height == size.height ? true : false;
	}
}
