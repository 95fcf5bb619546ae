/*
 * Measures images held as bitmaps, drawables, byte arrays, files or drawable resources, and
 * decodes files and resources subsampled toward a target width or height. The byte, file and
 * resource lookups decode with inJustDecodeBounds set, so only outWidth and outHeight are filled
 * and no pixels are allocated. The bitmap and drawable variants log and return -1 on null, and the
 * resource variants return -1 if decoding throws. The getBitmapWidth and getBitmapHeight methods
 * use these measurements to choose an integer inSampleSize.
 */
package net.melbeza.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.io.File;

import net.melbeza.android.graphics.Size;

/**
 * Base of the class chain that ImageUtilRotateSupport and then ImageUtilResizeSupport extend; it
 * holds only static methods.
 */
public class ImageUtilSizeSupport {
	/**
	 * ビ ットマップの高さを取得します。
	 * @param bitmap 対象ビットマップ。
	 * @return ビットマップの高さ。(ピクセル)
	 */
	public static int getHeight(Bitmap bitmap) {
		if (bitmap == null) {
			Logger.error(ImageUtil.class, "getHeight", "bitmap is null.");
			return -1;
		}
		else
			return bitmap.getHeight();
	}
	/**
	 * イ メージの高さを取得します。
	 * @param data イメージのデータ。
	 * @return イメージの高さ。(ピクセル)
	 */
	public static int getHeight(byte[] data) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		// A null array throws NullPointerException at data.length. Data that cannot be decoded
		// leaves outHeight at -1.
		BitmapFactory.decodeByteArray(data, 0, data.length, option);
		return option.outHeight;
	}
	/**
	 * ビ ットマップの高さを取得します。
	 * @param drawable 対象ドローアブル。
	 * @return ビットマップの高さ。(ピクセル)
	 */
	public static int getHeight(Drawable drawable) {
		if (drawable == null) {
			Logger.error(ImageUtil.class, "getHeight", "drawable is null.");
			return -1;
		}
		else
			return ImageUtil.getHeight(ImageUtil.getBitmap(drawable));
	}
	/**
	 * イ メージの高さを取得します。
	 * @param file イメージファイル。
	 * @return イメージの高さ。(ピクセル)
	 */
	public static int getHeight(File file) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		// A null file throws NullPointerException at getPath; a file that cannot be decoded yields
		// -1.
		BitmapFactory.decodeFile(file.getPath(), option);
		return option.outHeight;
	}
	/**
	 * イ メージの高さを取得します。
	 * @param resource_name イメージのリソース名。
	 * @return イメージの高さ。(ピクセル)
	 */
	public static int getHeight(String resource_name) {
		return ImageUtil.getHeight(resource_name, false);
	}

	public static int getHeight(String resource_name, boolean scaled) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		// inScaled controls whether decodeResource applies density scaling; the single-argument
		// overload passes false.
		option.inScaled = scaled;
		try {
			// Resource.get resolves the name in the drawable type. Any failure in the lookup or
			// the decode lands in the catch block and gives -1.
			BitmapFactory.decodeResource(Resource.getResources(), Resource.get("drawable", resource_name), option);
			return option.outHeight;
		} catch (Exception e) {
		    Logger.error(ImageUtil.class, "getHeight", String.format("failed to decode resource '%s'.", resource_name));
			return -1;
		}
	}
	/**
	 * ビ ットマップの幅を取得します。
	 * @param bitmap 対象ビットマップ。
	 * @return ビットマップの幅。(ピクセル)
	 */
	public static int getWidth(Bitmap bitmap) {
		if (bitmap == null) {
			Logger.error(ImageUtil.class, "getWidth", "bitmap is null.");
			return -1;
		}
		else
			return bitmap.getWidth();
	}
	/**
	 * イ メージの幅を取得します。
	 * @param data イメージのデータ。
	 * @return イメージの幅。(ピクセル)
	 */
	public static int getWidth(byte[] data) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, option);
		return option.outWidth;
	}
	/**
	 * ビ ットマップの幅を取得します。
	 * @param drawable 対象ドローアブル。
	 * @return ビットマップの幅。(ピクセル)
	 */
	public static int getWidth(Drawable drawable) {
		if (drawable == null) {
			Logger.error(ImageUtil.class, "getWidth", "drawable is null.");
			return -1;
		} else
			return ImageUtil.getWidth(ImageUtil.getBitmap(drawable));
	}
	/**
	 * イ メージの幅を取得します。
	 * @param file イメージファイル。
	 * @return イメージの幅。(ピクセル)
	 */
	public static int getWidth(File file) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), option);
		return option.outWidth;
	}
	/**
	 * イ メージの幅を取得します。
	 * @param resource_name イメージのリソース名。
	 * @return イメージの幅。(ピクセル)
	 */
	public static int getWidth(String resource_name) {
		return ImageUtil.getWidth(resource_name, false);
	}
	public static int getWidth(String resource_name, boolean scaled) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		option.inScaled = scaled;
		try {
			BitmapFactory.decodeResource(Resource.getResources(), Resource.get("drawable", resource_name), option);
			return option.outWidth;
		} catch (Exception e) {
		    Logger.error(ImageUtil.class, "getWidth", String.format("failed to decode resource '%s'.", resource_name));
			return -1;
		}
	}
	public static Rect getRect(Bitmap bitmap) {
		// A null bitmap produces the rectangle (0, 0, -1, -1), because both getters return -1.
		return new Rect(0, 0, ImageUtil.getWidth(bitmap), ImageUtil.getHeight(bitmap));
	}
	public static Size getSize(Bitmap bitmap) {
		return new Size(ImageUtil.getWidth(bitmap), ImageUtil.getHeight(bitmap));
	}
	public static Size getSize(String resource_name) {
		return new Size(ImageUtil.getWidth(resource_name), ImageUtil.getHeight(resource_name));
	}
	public static Size getSize(File file) {
		return new Size(ImageUtil.getWidth(file), ImageUtil.getHeight(file));
	}
	public static Bitmap getBitmapWidth(File file, int width) {
	    BitmapFactory.Options option = new BitmapFactory.Options();
	    option.inJustDecodeBounds = false;
	    option.inPreferredConfig = Bitmap.Config.ARGB_8888;
	    // Integer division picks the subsample factor; a 4000-pixel-wide file with width 1000
	    // gives 4. The decoder rounds other values down to a power of two, so 3 acts as 2. A width
	    // of 0 is treated as 1, and a target wider than the image gives 0, which the decoder
	    // treats as 1.
	    option.inSampleSize = ImageUtil.getWidth(file) / ((width == 0) ? 1 : width);
	    Logger.trace(ImageUtil.class, "getBitmapWidth", "inSampleSize is '%d'.", option.inSampleSize);
	    return BitmapFactory.decodeFile(file.getPath(), option);
	}
	public static Bitmap getBitmapHeight(File file, int height) {
	    BitmapFactory.Options option = new BitmapFactory.Options();
	    option.inJustDecodeBounds = false;
	    option.inPreferredConfig = Bitmap.Config.ARGB_8888;
	    // The same rule applied to height; a 3000-pixel-high file with height 1000 gives 3, which
	    // the decoder uses as 2.
	    option.inSampleSize = ImageUtil.getHeight(file) / ((height == 0) ? 1 : height);
	    Logger.trace(ImageUtil.class, "getBitmapHeight", "inSampleSize is '%d'.", option.inSampleSize);
	    return BitmapFactory.decodeFile(file.getPath(), option);
	}
	public static Bitmap getBitmapWidth(String resource_name, int width) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = false;
		option.inPreferredConfig = Bitmap.Config.ARGB_8888;
		option.inSampleSize = ImageUtil.getWidth(resource_name) / ((width == 0) ? 1 : width);
		// With inScaled off, the decoded size depends only on inSampleSize and not on screen
		// density.
		option.inScaled = false;
		return BitmapFactory.decodeResource(Resource.getResources(), Resource.get("drawable", resource_name), option);
	}
	public static Bitmap getBitmapHeight(String resource_name, int height) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = false;
		option.inPreferredConfig = Bitmap.Config.ARGB_8888;
		option.inSampleSize = ImageUtil.getHeight(resource_name) / ((height == 0) ? 1 : height);
		option.inScaled = false;
		return BitmapFactory.decodeResource(Resource.getResources(), Resource.get("drawable", resource_name), option);
	}
}
