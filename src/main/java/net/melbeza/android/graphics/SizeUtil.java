/*
 * Null checks and scaling for Size and SizeF, where a null size gives null and a scaled Size is
 * truncated through its float constructor, so 3x5 times 1.5 gives 4x7.
 */
package net.melbeza.android.graphics;

public class SizeUtil {
	public static boolean empty(Size size) {
		return size == null? true : false;
	}
	public static boolean empty(SizeF size) {
		return size == null? true : false;
	}
	
	public static Size mul(Size size, float val) {
		if(empty(size)) return null;
		return new Size(size.width * val, size.height * val);
	}
	public static SizeF mul(SizeF size, float val) {
		if(empty(size)) return null;
		return new SizeF(size.width * val, size.height * val);
	}
}
