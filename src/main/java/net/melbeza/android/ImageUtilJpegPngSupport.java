package net.melbeza.android;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 画像サポート
 *
 */
public class ImageUtilJpegPngSupport extends ImageUtilPixelSupport{
	/* ---------------------------------------- byte array ---------------------------------------- */
	/**
	 * JPEG Byte Array
	 * @param file 画像ファイル
	 * @return JPEG Byte Array
	 */
	public static byte[] getJPEGByteArray(File file){
		// The file is decoded at full resolution before it is compressed.
		return ImageUtil.getJPEGByteArray(ImageUtil.getBitmap(file));
	}
	
	/**
	 * JPEG Byte Array
	 * @param bitmap ビットマップ
	 * @return JPEG Byte Array
	 */
	public static byte[] getJPEGByteArray(Bitmap bitmap){
		// Defaults to the highest quality, 100.
		return ImageUtil.getJPEGByteArray(bitmap, 100);
	}
	
	/**
	 * JPEG Byte Array
	 * @param bitmap ビットマップ
	 * @param quality クオリティ
	 * @return JPEG Byte Array
	 */
	public static byte[] getJPEGByteArray(Bitmap bitmap, int quality){
		if(bitmap == null){
			Logger.error(ImageUtil.class, "getJPEGByteArray", "bitmap is null.");
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Compresses into memory, so the whole encoded image is held in the returned array.
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		return baos.toByteArray();
	}
	
	public static byte[] getJPENByteArray(String drawable){
		return ImageUtil.getJPEGByteArray(ImageUtil.getBitmap(drawable));
	}

	/**
	 * PNG Byte Array
	 * @param bitmap ビットマップ
	 * @param quality クオリティ
	 * @return PNG Byte Array
	 */
	public static byte[] getPNGByteArray(Bitmap bitmap, int quality){
		if(bitmap == null){
			Logger.error(ImageUtil.class, "getPNGByteArray", "bitmap is null.");
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so Android ignores the quality value for this format.
		bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
		return baos.toByteArray();
	}

	public static byte[] getPNGByteArray(Bitmap bitmap){
		// The quality value only matters to keep the call shape the same as JPEG.
		return ImageUtil.getPNGByteArray(bitmap, 100);
	}

	/**
	 * PNG Byte Array
	 * @param drawable ドローアブル名
	 * @return PNG Byte Array
	 */
	public static byte[] getPNGByteArray(String drawable){
		return ImageUtil.getPNGByteArray(ImageUtil.getBitmap(drawable));
	}

}
