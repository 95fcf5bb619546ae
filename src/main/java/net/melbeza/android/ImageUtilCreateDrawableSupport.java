package net.melbeza.android;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 画像サポート
 *
 */
public class ImageUtilCreateDrawableSupport extends ImageUtilJpegPngSupport{
	/* ---------------------------------------- create drawable ---------------------------------------- */
	public static BitmapDrawable getBitmapDrawable(Bitmap bitmap){
		return new BitmapDrawable(bitmap);
	}
	
	public static BitmapDrawable getBitmapDrwable(int width, int height, int[] pixels){
		// The arguments are reordered here, because getBitmap takes pixels, width, height.
		return ImageUtil.getBitmapDrawable(ImageUtil.getBitmap(pixels, width, height));
	}

	/**
	 * ドローアブル
	 * @param width 幅
	 * @param height 高さ
	 * @param color 色
	 * @return ドローアブル
	 */
	public static Drawable getDrawable(int width, int height, int color){
		// Returns a drawable backed by a bitmap filled with color; the fill fails when width or
		// height is not positive.
		return ImageUtil.getDrawable(ImageUtil.getBitmap(width, height, color));
	}

	/**
	 * ドローアブル
	 * @param bitmap ビットマップ
	 * @return ドローアブル
	 */
	public static Drawable getDrawable(Bitmap bitmap){
		// The drawable is built directly on the given bitmap.
		return new BitmapDrawable(bitmap);
	}
}
