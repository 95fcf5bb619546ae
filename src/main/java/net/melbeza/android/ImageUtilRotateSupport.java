/*
 * Rotates bitmaps by quarter turns, or by the EXIF orientation tag stored in an image file. The
 * quarter-turn methods copy every pixel into an int array, let ImageProcessing reorder it, and
 * write it into a new ARGB_8888 bitmap whose width and height are swapped for 90-degree turns. The
 * file-based rotate reads the tag through getOrientation, which falls back to ORIENTATION_NORMAL
 * when the file cannot be read.
 */
package net.melbeza.android;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;

public class ImageUtilRotateSupport extends ImageUtilSizeSupport {
	public static Bitmap rotate(Bitmap bitmap, int side) {
		// Java's % keeps the sign, so -1 gives -1, which falls to default and returns the bitmap
		// unchanged; 5 gives 1, a right turn.
		switch (side % 4) {
		default:
		case 0:
			return bitmap;
		case 1:
			return ImageUtil.rotateRight(bitmap);
		case 2:
			return ImageUtil.rotateCaracole(bitmap);
		case 3:
			return ImageUtil.rotateLeft(bitmap);
		}
	}
	public static Bitmap rotateCaracole(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int pixels[] = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		ImageProcessing.rotateCaracole(pixels, width, height);
		// A half turn keeps the original dimensions, so the array is written back with the same
		// width and stride.
		Bitmap ret_val = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		ret_val.setPixels(pixels, 0, width, 0, 0, width, height);
		return ret_val;
	}
	public static Bitmap rotateLeft(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int pixels[] = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		ImageProcessing.rotateLeft(pixels, width, height);
		// After a quarter turn, each row is as long as the original height, so height is used as
		// both the new width and the stride.
		Bitmap ret_val = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888);
		ret_val.setPixels(pixels, 0, height, 0, 0, height, width);
		return ret_val;
	}
	public static Bitmap rotateRight(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int pixels[] = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		ImageProcessing.rotateRight(pixels, width, height);
		Bitmap ret_val = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888);
		ret_val.setPixels(pixels, 0, height, 0, 0, height, width);
		return ret_val;
	}
	public static Bitmap rotate(Bitmap bitmap, File file) {
		if (file == null) {
			Logger.error(ImageUtil.class, "rotate", "file is null.");
			return bitmap;
		}
		return ImageUtil.rotate(bitmap, file.getAbsolutePath());
	}
	public static Bitmap rotate(Bitmap bitmap, String file_path) {
		if (bitmap == null) {
			Logger.error(ImageUtil.class, "rotate", "bitmap is null.");
			return null;
		}
		if (file_path == null) {
			Logger.error(ImageUtil.class, "rotate", "file is null.");
			return null;
		}
		int orientation = ImageUtil.getOrientation(file_path);
		Matrix mat = new Matrix();
		if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
			mat.postRotate(180f);
		} else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
			mat.postRotate(90f);
		} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
			mat.postRotate(270f);
		}
		// Flip or normal orientations leave the matrix as identity, so no rotation is applied;
		// filtering is on for the rotated cases.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);
	}
	public static int getOrientation(File file) {
		if (file == null) {
			Logger.error(ImageUtil.class, "getOrientation", "file is null.");
			return ExifInterface.ORIENTATION_NORMAL;
		}
		return ImageUtil.getOrientation(file.getAbsolutePath());
	}
	public static int getOrientation(String file_path) {
		// The ExifInterface constructor throws if the file cannot be read; any exception is caught
		// and treated as normal orientation.
		try {
			ExifInterface exif = new ExifInterface(file_path);
			int ret_val = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			return ret_val;
		} catch (Exception e) {
			Logger.trace(ImageUtil.class, "getOrientation", "no orientation.");
			return ExifInterface.ORIENTATION_NORMAL;
		}
	}
}
