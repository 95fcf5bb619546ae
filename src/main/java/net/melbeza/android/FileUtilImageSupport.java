package net.melbeza.android;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class FileUtilImageSupport extends FileUtilIOSupport {

	/**
	 * Encodes the whole bitmap in memory, then writes it in overwrite mode, creating parent
	 * directories. Quality runs 0 to 100; PNG is lossless and ignores it.
	 */
	protected static boolean execute(Bitmap bitmap, File file, CompressFormat type, int quality) {
		if (bitmap == null) {
			Logger.error(FileUtil.class, "execute", "bitmap is null.");
			return false;
		}
		if (file == null) {
			Logger.error(FileUtil.class, "execute", "file is null.");
			return false;
		}
		ByteArrayOutputStream bao = new ByteArrayOutputStream(); 
		bitmap.compress(type, quality, bao);
		return FileUtil.write(bao.toByteArray(), file);
	}

	/** create JPEG format image file **/
	public static boolean jpg(Bitmap bitmap, File file) {
		// 100 asks for the highest JPEG quality.
		return FileUtil.execute(bitmap, file, CompressFormat.JPEG, 100);
	}

	/** create JPEG format image file **/
	public static boolean jpg(Bitmap bitmap, File file, int quality) {
		return FileUtil.execute(bitmap, file, CompressFormat.JPEG, quality);
	}

	/** create JPEG format image file **/
	public static boolean jpg(Bitmap bitmap, String path) {
		return FileUtil.jpg(bitmap, new File(path));
	}

	/** create image file in the given format **/
	public static boolean jpg(Bitmap bitmap, String path, CompressFormat type, int quality) {
		// Despite the name, type chooses the format, so PNG can be written here too.
		return FileUtil.execute(bitmap, new File(path), type, quality);
	}

	/** create JPEG format image file **/
	public static boolean jpg(Bitmap bitmap, String path, int quality) {
		return FileUtil.jpg(bitmap, new File(path), quality);
	}

	/** create JPEG format image file **/
	public static boolean jpg(Drawable drawable, String path) {
		// A Drawable that yields no bitmap is rejected by the null check in execute.
		return FileUtil.jpg(ImageUtil.getBitmap(drawable), path);
	}

	/** create image file in the given format **/
	public static boolean jpg(Drawable drawable, String path, CompressFormat type, int quality) {
		return FileUtil.jpg(ImageUtil.getBitmap(drawable), path, type, quality);
	}

	/** create PNG format image file **/
	public static boolean png(Bitmap bitmap, File file) {
		return FileUtil.execute(bitmap, file, CompressFormat.PNG, 100);
	}

	/** create PNG format image file **/
	public static boolean png(Bitmap bitmap, String path) {
		return FileUtil.png(bitmap, new File(path));
	}

	/** create PNG format image file **/
	public static boolean png(Drawable drawable, String path) {
		return FileUtil.png(ImageUtil.getBitmap(drawable), path);
	}

}
