/*
 * Integer width and height pair built from explicit numbers, "WxH" text, views, rectangles, maps
 * and camera sizes, with a map round trip through serialize and the HashMapEX constructor. Float
 * inputs are truncated toward zero, so 10.7 becomes 10 and -1.5 becomes -1. Constructors that find
 * nothing usable, such as a null view, an empty map or unmatched text, leave the 0x0 defaults.
 */
package net.melbeza.android.graphics;

import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.StringUtil;
import net.melbeza.android.math.MathUtil;

public class Size {
	public int width = 0;
	public int height = 0;
	
	public Size() {}
	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}
	public Size(float width, float height) {
		this.width = (int)width;
		this.height = (int)height;
	}
	/**
	 * Only text of digits, "x", then digits is read, with the first and second captures as width
	 * and height: "640x480" gives 640 by 480, while "640 x 480" or "-5x3" leave 0x0.
	 */
	public Size(String size) {
		ArrayList<String> ary = new ArrayList<String>();
		if(!StringUtil.preg_match("^(\\d+)x(\\d+)$", size, ary)) return;
		width = MathUtil.parseInt(ary.get(1));
		height = MathUtil.parseInt(ary.get(2));
	}
	public Size(String width, String height) {
		this.width = Integer.valueOf(width);
		this.height = Integer.valueOf(height);
	}
	public Size(View v) {
		if(v == null) return;
		width = v.getWidth();
		height = v.getHeight();
	}
	public Size(Rect rect) {
		width = rect.right - rect.left;
		height = rect.bottom - rect.top;
	}
	public Size(RectF rect) {
		width = (int)(rect.right - rect.left);
		height = (int)(rect.bottom - rect.top);
	}
	public static boolean empty(Size size) {
		return size == null? true : false;
	}
	public Size(Size size) {
		width = size.width;
		height = size.height;
	}
	public Size(SizeF size) {
		width = (int)size.width;
		height = (int)size.height;
	}
	public Size(HashMapEX data) {
		if(HashMapEX.empty(data)) return;
		width = data.getInteger("width");
		height = data.getInteger("height");
	}
	public HashMapEX serialize() {
		HashMapEX data = new HashMapEX();
		data.set("width", width);
		data.set("height", height);
		return data;
	}
	/**
	 * The product is an int, so 640x480 gives 307200.
	 */
	public int getSize() {
		return width * height;
	}
	
	/**
	 * This overloads rather than overrides Object.equals, so it is picked only when the argument's
	 * static type is Size.
	 */
	public boolean equals(Size size) {
		if(size == null) return false;
		return width == size.width && height == size.height ? true : false;
	}
	
	public static boolean empty(List<Size> list) {
		if(list == null) return true;
		if(list.size() != 0) return false;
		return true;
	}
	public Size(Camera.Size size) {
		width = size.width;
		height = size.height;
	}
}
