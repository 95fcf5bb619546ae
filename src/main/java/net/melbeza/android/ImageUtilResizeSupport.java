/*
 * Static helpers that scale bitmaps to an exact size, to one given dimension with the aspect ratio
 * kept, or to a box with a centered crop. Every overload, whatever its input type, ends up calling
 * resize(Bitmap, int, int). That method logs and returns null on a null bitmap or a non-positive
 * size, and otherwise returns a copy of the scaled bitmap. All calls go through ImageUtil, and
 * null results pass straight back to the caller.
 */
package net.melbeza.android;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.File;

import net.melbeza.android.graphics.Size;
import net.melbeza.android.graphics.SizeF;

public class ImageUtilResizeSupport extends ImageUtilRotateSupport {
	public static Bitmap resize(Bitmap bitmap, Size size) {
		if (size == null) {
			Logger.error(ImageUtil.class, "resize", "size is null.");
			return null;
		}
		return ImageUtil.resize(bitmap, size.width, size.height);
	}

	public static Bitmap resize(Bitmap bitmap, int width, int height) {
		if (bitmap == null) {
			Logger.error(ImageUtil.class, "resize", "bitmap is null.");
			return null;
		}
		if (width <= 0) {
			Logger.error(ImageUtil.class, "resize", "width is '%d'.", width);
			return null;
		}
		if (height <= 0) {
			Logger.error(ImageUtil.class, "resize", "height is '%d'.", height);
			return null;
		}
		// The filter flag true asks for bilinear filtering while scaling. The result is passed
		// through ImageUtil.copy before it is returned.
		return ImageUtil.copy(Bitmap.createScaledBitmap(bitmap, width, height, true));
	}
	public static Bitmap resize(Bitmap bitmap, SizeF size) {
		if (size == null) {
			Logger.error(ImageUtil.class, "resize", "size is null.");
			return null;
		}
		return ImageUtil.resize(bitmap, size.width, size.height);
	}
	public static Bitmap resize(Bitmap bitmap, float width, float height) {
		// The casts truncate toward zero, so 99.9 becomes 99 and any value below 1 becomes 0,
		// which the int overload rejects with null.
		return ImageUtil.resize(bitmap, (int)width, (int)height);
	}
	public static Bitmap resizeInSampleSize(Bitmap bitmap, int rate) {
		// Both dimensions use integer division by rate; for example, rate 2 on an 800x600 bitmap
		// requests 400x300.
		return ImageUtil.resize(bitmap, ImageUtil.getWidth(bitmap) / rate, ImageUtil.getHeight(bitmap) / rate);
	}
	public static Bitmap resize(Bitmap bitmap, float scale) {
		if (bitmap == null) {
			Logger.error(ImageUtil.class, "resize", "bitmap is null.");
			return null;
		}
		// A scale of 0.5 on a 640x480 bitmap gives 320x240; a scale that truncates either side to
		// 0 yields null.
		return ImageUtil.resize(bitmap, (int)(bitmap.getWidth() * scale), (int)(bitmap.getHeight() * scale));
	}
	public static Bitmap resize(String resource_name, float scale) {
		return ImageUtil.resize(ImageUtil.getBitmap(resource_name), scale);
	}
	public static Bitmap resizeByWidth(Bitmap bitmap, float width) {
		return ImageUtil.resizeByWidth(bitmap, (int)width);
	}
	public static Bitmap resizeByWidth(Bitmap bitmap, int width) {
		if (bitmap == null) {
			Logger.error(ImageUtil.class, "resizeWidth", "bitmap is null.");
			return null;
		}
		// The ratio is height over width; an 800x600 bitmap resized to width 400 uses 0.75 and
		// gets height 300.
		float scale = (float)bitmap.getHeight() / bitmap.getWidth();
		return ImageUtil.resize(bitmap, width, (int)(width * scale));
	}
	public static Bitmap resizeByHeight(Bitmap bitmap, float height) {
		return ImageUtil.resizeByHeight(bitmap, (int)height);
	}
	public static Bitmap resizeByHeight(Bitmap bitmap, int height) {
		if (bitmap == null) {
			Logger.error(ImageUtil.class, "resizeWidth", "bitmap is null.");
			return null;
		}
		// The ratio is width over height; an 800x600 bitmap resized to height 300 uses 1.333 and
		// gets width 400.
		float scale = (float)bitmap.getWidth() / bitmap.getHeight();
		return ImageUtil.resize(bitmap, (int)(height * scale), height);
	}
	public static Bitmap resizeInline(Bitmap bitmap, int width, int height) {
		if (bitmap == null) {
			Logger.error(ImageUtil.class, "resizeInline", "bitmap is null.");
			return null;
		}
		int bw = ImageUtil.getWidth(bitmap);
		int bh = ImageUtil.getHeight(bitmap);
		// hw and hh are the per-axis scale factors. Scaling by the smaller one keeps both sides
		// within the box; for 800x600 into 400x400, hw is 0.5 and hh is 0.667, so the result is
		// 400x300.
		float hw = (float)width / bw;
		float hh = (float)height / bh;
		if (hw < hh) {
			return ImageUtil.resizeByWidth(bitmap, width);
		} else if (hw > hh) {
			return ImageUtil.resizeByHeight(bitmap, height);
		} else {
			// Equal factors mean the aspect ratios match, so a plain resize to the box is exact.
			return ImageUtil.resize(bitmap, width, height);
		}
	}
	public static Bitmap resizeInline(Bitmap bitmap, int width, int height, int rotation) {
		if (bitmap == null) {
			Logger.error(ImageUtil.class, "resizeInline", "bitmap is null.");
			return null;
		}
		int bw = ImageUtil.getWidth(bitmap);
		int bh = ImageUtil.getHeight(bitmap);
		// r is a width x height window centered on the scaled bitmap, and it is clipped out before
		// rotation.
		Rect r = new Rect();
		float hw = (float)width / bw;
		float hh = (float)height / bh;
		if (hw < hh) {
			bitmap = ImageUtil.resizeByWidth(bitmap, width);
			r.left = 0;
			r.right = width;
			// For 800x600 into 400x400, the scaled bitmap is 400x300, so top is (300-400)>>1 = -50
			// and bottom is 350. The >>1 is an arithmetic shift, so it rounds toward negative
			// infinity.
			r.top = (ImageUtil.getHeight(bitmap) - height) >> 1;
			r.bottom = r.top + height;
		} else if (hw > hh) {
			bitmap = ImageUtil.resizeByHeight(bitmap, height);
			r.left = (ImageUtil.getWidth(bitmap) - width) >> 1;
			r.right = r.left + width;
			r.top = 0;
			r.bottom = height;
		} else {
			bitmap = ImageUtil.resize(bitmap, width, height);
			r.left = 0;
			r.top = 0;
			r.right = width;
			r.bottom = height;
		}
		// rotation is passed to rotate as a count of quarter turns.
		return ImageUtil.rotate(ImageUtil.clip(bitmap, r), rotation);
	}
	public static Bitmap resizeInline(String resource_name, int width, int height, int rotation) {
		return ImageUtil.resizeInline(ImageUtil.getBitmap(resource_name), width, height, rotation);
	}
	public static Bitmap resizeInline(File file, int width, int height, int rotation) {
		// The target size is also handed to getBitmap so the file can be decoded with that size in
		// mind before the resize.
		return ImageUtil.resizeInline(ImageUtil.getBitmap(file, width, height), width, height, rotation);
	}
	/**
	 * Scales by the larger factor so the bitmap covers the whole box, then crops the overflow
	 * equally from both sides.
	 */
	public static Bitmap resizeOutline(Bitmap bitmap, int width, int height) {
		if (bitmap == null) {
			Logger.error(ImageUtil.class, "resizeOutline", "bitmap is null.");
			return null;
		}
		int bw = ImageUtil.getWidth(bitmap);
		int bh = ImageUtil.getHeight(bitmap);
		Rect r = new Rect();
		float hw = (float)width / bw;
		float hh = (float)height / bh;
		if (hw > hh) {
			bitmap = ImageUtil.resizeByWidth(bitmap, width);
			r.left = 0;
			r.right = width;
			r.top = (ImageUtil.getHeight(bitmap) - height) >> 1;
			r.bottom = r.top + height;
		} else if (hw < hh) {
			bitmap = ImageUtil.resizeByHeight(bitmap, height);
			// For 800x600 into 400x400, resizeByHeight gives 533x400, so left is (533-400)>>1 = 66
			// and the kept columns are 66 to 466.
			r.left = (ImageUtil.getWidth(bitmap) - width) >> 1;
			r.right = r.left + width;
			r.top = 0;
			r.bottom = height;
		} else {
			// With matching aspect ratios nothing overflows, so this branch returns without
			// clipping.
			return ImageUtil.resize(bitmap, width, height);
		}
		return ImageUtil.clip(bitmap, r);
	}
	public static Bitmap resizeOutline(String resource_name, int width, int height) {
		return ImageUtil.resizeOutline(ImageUtil.getBitmap(resource_name), width, height);
	}
	public static Bitmap resizeOutline(File file, int width, int height) {
		return ImageUtil.resizeOutline(ImageUtil.getBitmap(file), width, height);
	}
	public static Bitmap resizeXGA(Bitmap bitmap) {
		// Fits the bitmap inside 1024x768 without cropping; the VGA and QVGA variants below do the
		// same with 640x480 and 320x240.
		return ImageUtil.resizeInline(bitmap, 1024, 768);
	}
	public static Bitmap resizeVGA(Bitmap bitmap) {
		return ImageUtil.resizeInline(bitmap, 640, 480);
	}
	public static Bitmap resizeQVGA(Bitmap bitmap) {
		return ImageUtil.resizeInline(bitmap, 320, 240);
	}
}
