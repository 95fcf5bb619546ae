package net.melbeza.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 画像サポート
 *
 */
public class ImageUtilPixelSupport extends ImageUtilResizeSupport{
	/* ---------------------------------------- pixels ---------------------------------------- */
	/**
	 * ピクセル配列の取得
	 * @param drawable ドローアブル
	 * @return ピクセル配列
	 */
	public static int[] getPixels(String drawable){
		if(drawable == null){
			Logger.error(ImageUtil.class, "getPixels", "drawable is null.");
			return null;
		}
		return ImageUtil.getPixels(ImageUtil.getBitmap(drawable));
	}

	/**
	 * ピクセルデータ配列の取得
	 * @param width 幅
	 * @param height 高さ
	 * @return ピクセルデータ配列
	 */
	public static int[] getPixels(int width, int height){
		return ImageUtil.getPixels(ImageUtil.getBitmap(width, height));
	}

	/**
	 * ピクセルデータ配列の取得
	 * @param width 幅
	 * @param height 高さ
	 * @param color 色
	 * @return ピクセルデータ配列
	 */
	public static int[] getPixels(int width, int height, int color){
		return ImageUtil.getPixels(ImageUtil.getBitmap(width, height, color));
	}
	
	/**
	 * ピクセルデータ配列の取得
	 * @param bitmap ビットマップ
	 * @return ピクセルデータ配列
	 */
	public static int[] getPixels(Bitmap bitmap){
		if(bitmap == null){
			Logger.error(ImageUtil.class, "getPixels", "bitmap is null.");
			return null;
		}
		// Allocates one int per pixel, so a W x H bitmap needs W*H entries.
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		ImageUtil.getPixels(pixels, bitmap);
		return pixels;
	}
	
	public static boolean setPixels(Bitmap bitmap, int color){
		if(bitmap == null){
			Logger.error(ImageUtil.class, "setPixels", "bitmap is null.");
			return false;
		}
		// Draws color over the whole bitmap through a canvas. Example: on a fresh transparent
		// bitmap the result is color.
		new Canvas(bitmap).drawColor(color);
		return true;
	}

	/**
	 * ピクセルデータ配列の設定
	 * @param bitmap ビットマップ
	 * @param pixels ピクセル配列
	 * @return
	 */
	public static boolean setPixels(Bitmap bitmap, int[] pixels){
		if(bitmap == null){
			return false;
		}
		// pixels must hold at least width*height entries, with row stride equal to the bitmap
		// width.
		bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return true;
	}
	
	/**
	 * ピクセルデータ配列の設定
	 * @param drawable ドローアブル
	 * @param pixels ピクセル配列
	 * @return
	 */
	public static boolean setPixels(BitmapDrawable drawable, int[] pixels){
		if(drawable == null){
			return false;
		}
		// Returns true whenever the drawable is non-null, even if the inner call returns false.
		ImageUtil.setPixels(drawable.getBitmap(), pixels);
		return true;
	}
	
	public static int getPixel(int[] pixels, float posRateX, float posRateY, int width, int height){
		// The rates map proportionally to coordinates. Example: 0.5 on width 640 gives x 320. A
		// rate of 1.0 gives width itself, which is one past the last column.
		return ImageUtil.getPixel(pixels, (int)(posRateX * width), (int)(posRateY * height), width, height);
	}

	public static int getPixel(int[] pixels, int posX, int posY, int width, int height) {
		// Row-major index. Example: width 640 at (10, 2) gives 2*640+10 = 1290. Callers must keep
		// 0 <= posX < width and 0 <= posY < height.
		return pixels[posY * width + posX];
	}
	
	/**
	 * ピクセル取得
	 * @param bitmap ビットマップ
	 * @param xRate 横位置の割合
	 * @param yRate 縦位置の割合
	 * @return ピクセル
	 */
	public static int getPixel(Bitmap bitmap, float xRate, float yRate){
		if(bitmap == null){
			Logger.error(String.format("[%s::%s] bitmap is null.", ImageUtil.class, "gePixel"));
			// Every failure path in both getPixel(Bitmap, ...) overloads returns this same fixed
			// value.
			return -16777216;
		}
		return ImageUtil.getPixel(bitmap, (int)(xRate * bitmap.getWidth()), (int)(yRate * bitmap.getHeight()));
	}

	public static int getPixel(Bitmap bitmap, int x, int y) {
		if(bitmap == null){
			Logger.error(String.format("[%s::%s] bitmap is null.", ImageUtil.class, "gePixel"));
			return -16777216;
		}
		// The range is checked here because Bitmap.getPixel rejects coordinates outside the
		// bitmap.
		if(x < 0 || x >= bitmap.getWidth()){
			Logger.error(String.format("[%s::%s] x is out of range.", ImageUtil.class, "gePixel"));
			return -16777216;
		}
		if(y < 0 || y >= bitmap.getHeight()){
			Logger.error(String.format("[%s::%s] y is out of range.", ImageUtil.class, "gePixel"));
			return -16777216;
		}
		return bitmap.getPixel(x, y);
	}
	
	/**
	 * ピクセルデータ配列の取得
	 * @param drawable ドローアブル
	 * @param pixels ピクセルデータ配列
	 * @return
	 */
	public static boolean getPixels(String drawable, int[] pixels){
		if(drawable == null || pixels == null){
			return false;
		}
		return ImageUtil.getPixels(pixels, ImageUtil.getBitmap(drawable));
	}
	
	/**
	 * ピクセルデータ配列の取得
	 * @param pixels ピクセルデータ配列
	 * @param bitmap ビットマップ
	 * @return
	 */
	public static boolean getPixels(int[] pixels, Bitmap bitmap){
		if(bitmap == null || pixels == null){
			return false;
		}
		// pixels must hold at least width*height entries. This method does not allocate.
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return true;
	}

	public static int[] getPixels(Drawable drawable){
		return ImageUtil.getPixels(ImageUtil.getBitmap(drawable));
	}
	
	/**
	 * ピクセルデータ配列の取得
	 * @param pixels ピクセルデータ配列
	 * @param drawable ドローアブル
	 * @return
	 */
	public static boolean getPixels(int[] pixels, BitmapDrawable drawable){
		if(drawable == null || pixels == null){
			return false;
		}
		// The result of the inner call is discarded, so this returns true whenever both arguments
		// are non-null.
		ImageUtil.getPixels(pixels, drawable.getBitmap());
		return true;
	}
	
	/**
	 * ピクセル値の青情報を取得する
	 * @param pixel ピクセル
	 * @return 青情報
	 */
	public static int getBlue(int pixel){
		// Expects 0xAARRGGBB, and alpha is ignored by all three getters. Example: 0xFF336699 gives
		// blue 0x99, green 0x66 and red 0x33.
		return pixel & 0x0000ff;
	}
	
	/**
	 * ピクセル値の緑情報を取得する
	 * @param pixel ピクセル
	 * @return 緑情報
	 */
	public static int getGreen(int pixel){
		return (pixel & 0x00ff00) >> 8;
	}
	
	
	/**
	 * ピクセル値の赤情報を取得する
	 * @param pixel ピクセル
	 * @return 赤情報
	 */
	public static int getRed(int pixel){
		return (pixel & 0xff0000) >> 16;
	}
}
