/*
 * Builds Android bitmaps from many sources: image paths and files, byte arrays, camera preview
 * frames, raw pixel arrays, drawables, views, drawable resources, URLs and media content URIs.
 * Overloads call each other through ImageUtil's statics, so a blank bitmap is made by the
 * width/height overload and then filled or painted. Fit-to-box loaders compare the
 * target-to-source ratio of each axis and scale by the tighter axis. Most methods log and return
 * null on null, empty or undecodable input instead of throwing.
 */
package net.melbeza.android;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import net.melbeza.android.camera.util.CameraUtil;
import net.melbeza.android.graphics.Size;
import net.melbeza.android.io.InputStreamUtil;

/**
 * 画像サポート
 *
 */
public class ImageUtilCreateBitmapSupport extends ImageUtilCreateDrawableSupport{
	/* ---------------------------------------- create bitmap ---------------------------------------- */
	/**
	 * ビットマップ
	 * 指定した大きさにあはせて拡大、縮小する
	 * @param path ドローアブル名
	 * @param width 幅
	 * @param height 高さ
	 * @return bitmap bitmap
	 */
	public static Bitmap getBitmap(String path, int width, int height) {
		if(!ImageUtil.isBitmap(path)){
			Logger.error(String.format("[%s::%s] file '%s' is not bitmap.", ImageUtil.class, "getBitmap", path));
			return null;
		}
		// Whichever axis has the smaller target-to-source ratio limits the fit. For a 400x200
		// image and a 100x100 box, 0.25 < 0.5, so the width-based loader is used. The float casts
		// keep the ratios from truncating to zero.
		if(width / (float)ImageUtil.getWidth(path) < height / (float)ImageUtil.getHeight(path)){
			return ImageUtil.getBitmapWidth(path, width);
		}else{
			return ImageUtil.getBitmapHeight(path, height);
		}
	}

	/**
	 * ビットマップ
	 * 指定したファイルを読み込み、指定したサイズ（ドット）にして取得する
	 * @param file 画像ファイル
	 * @param square サイズ
	 * @return ビットマップ
	 */
	public static Bitmap getBitmap(File file, int square){
		int width = 0;
		int height = 0;
		// square is a pixel-count budget compared against width*height, not a side length. Zero,
		// one and negative budgets are rejected.
		if(square == 0
			|| square == 1
			|| square < 0
		){
			Logger.error(ImageUtil.class, "getBitmap", "invaid square.");
			return null;
		}
		width = ImageUtil.getWidth(file);
		height = ImageUtil.getHeight(file);
		if(width * height > square){
			// Scaling both sides by the square root of budget/area keeps the aspect ratio while
			// fitting the area. For 4000x3000 with a budget of 3,000,000, scale is sqrt(0.25) =
			// 0.5, giving 2000x1500. Images already within budget keep their own size.
			double scale = Math.sqrt((float)square / width / height);
			Logger.trace(ImageUtil.class, "getBitmap", "scals is '%.2f'.", scale);
			width = (int)(width * scale);
			height = (int)(height * scale);
		}
		return ImageUtil.getBitmap(file, width, height);
	}

	public static Bitmap getBitmapXGA(File file){
		// The image is first loaded to fit within 1024x768, then passed with the same box to
		// resizeInline. The VGA and QVGA variants below do the same with 640x480 and 320x240.
		return ImageUtil.resizeInline(ImageUtil.getBitmap(file, 1024, 768), 1024, 768);
	}

	public static Bitmap getBitmapVGA(File file){
		return ImageUtil.resizeInline(ImageUtil.getBitmap(file, 640, 480), 640, 480);
	}

	public static Bitmap getBitmapQVGA(File file){
		return ImageUtil.resizeInline(ImageUtil.getBitmap(file, 320, 240), 320, 240);
	}

	/**
	 * ビットマップ
	 * @param bytes バイト配列
	 * @param camera カメラ
	 * @return ビットマップ
	 */
	public static Bitmap getBitmap(byte[] bytes, Camera camera){
		int width, height;
		int[] pixels = null;
		
		if(bytes == null){
			Logger.error(ImageUtil.class, "getBitmap", "bytes is null.");
			return null;
		}
		if(camera == null){
			Logger.error(ImageUtil.class, "getBitmap", "camera is null.");
			return null;
		}
		// The frame's dimensions come from the camera's current preview size, so bytes must be a
		// preview frame of that size. The pixel buffer holds one ARGB int per pixel.
		width = CameraUtil.getPreviewSizeWidth(camera);
		height = CameraUtil.getPreviewSizeHeight(camera);
		pixels = new int[width * height];
		ImageProcessing.YUV2RGB(bytes, pixels, width, height);
		return ImageUtil.getBitmap(pixels, width, height);
	}

	/**
	 * The float-to-int casts truncate, so 10.9 becomes 10. Sizes below 1 then fail the
	 * width/height check.
	 */
	public static Bitmap getBitmap(float width, float height){
		return ImageUtil.getBitmap((int)width, (int)height);
	}
	
	/**
	 * ビットマップ
	 * @param size サイズ
	 * @return ビットマップ
	 */
	public static Bitmap getBitmap(Size size){
		if(size == null){
			return null;
		}
		return ImageUtil.getBitmap(size.width, size.height);
	}

	/**
	 * ビットマップ
	 * 指定した範囲を指定した色で塗りつぶしたビットマップを作成する
	 * @param size サイズ
	 * @param color 色
	 * @return ビットマップ
	 */
	public static Bitmap getBitmap(Size size, int color){
		if(size == null){
			return null;
		}
		return ImageUtil.getBitmap(size.width, size.height, color);
	}
	
	/**
	 * ビットマップ
	 * 指定した範囲の透明状態のビットマップを作成する
	 * @param width 幅
	 * @param height 高さ
	 * @return ビットマップ
	 */
	public static Bitmap getBitmap(int width, int height){
		// Non-positive sizes give null. A new ARGB_8888 bitmap starts fully transparent, as the
		// description above says.
		if(width <= 0){
			Logger.error(ImageUtil.class, "getBitmap", "width is '%d'.", width);
			return null;
		}
		if(height <= 0){
			Logger.error(ImageUtil.class, "getBitmap", "height is '%d'.", height);
			return null;
		}
		return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}
	
	public static Bitmap getBitmap(float width, float height, int color){
		return ImageUtil.getBitmap((int)width, (int)height, color);
	}
	
	/**
	 * ビットマップ
	 * @param width 幅
	 * @param height 高さ
	 * @param color 色
	 * @return ビットマップ
	 */
	public static Bitmap getBitmap(int width, int height, int color){
		Bitmap bitmap = null;
		// If the bitmap is null, setPixels logs and returns false, and null is returned here.
		bitmap = ImageUtil.getBitmap(width, height);
		ImageUtil.setPixels(bitmap, color);
		return bitmap;
	}
	
	/**
	 * ビットマップ
	 * ピクセル配列からビットマップを生成する
	 * @param pixels ピクセル配列
	 * @param width 幅
	 * @param height 高さ
	 * @return ビットマップ
	 */
	public static Bitmap getBitmap(int[] pixels, int width, int height){
		Bitmap bitmap = null;
		bitmap = ImageUtil.getBitmap(width, height);
		if(bitmap == null){
			Logger.error(ImageUtil.class, "getBitmap", "bitmap is null.");
			return null;
		}
		// The stride equals width, so pixels must hold at least width*height values in row-major
		// order.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
	
	/**
	 * ビットマップ
	 * 入力ストリームから、ビットマップを作成する
	 * @param inputStream 入力ストリーム
	 * @return ビットマップ
	 */
	public static Bitmap getBitmap(InputStream inputStream){
		// The whole stream is read into memory and then decoded by the byte-array overload.
		return ImageUtil.getBitmap(InputStreamUtil.read(inputStream));
	}
	
	/**
	 * ビットマップ
	 * @param bytes バイト配列
	 * @return ビットマップ
	 */
	public static Bitmap getBitmap(byte[] bytes){
		if(bytes == null){
			Logger.error(ImageUtil.class, "getBitmap", "data is null.");
			return null;
		}
		// decodeByteArray returns null when the bytes are not a decodable image.
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/**
	 * ビットマップ
	 * @param bytes バイト配列
	 * @param inSampleSize 縮小率
	 * @return ビットマップ
	 */
	public static Bitmap getBitmapInSampleSize(byte[] bytes, int inSampleSize) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// An inSampleSize of 4 decodes each side at about a quarter of its size. Setting inScaled
		// to false stops density scaling from changing the result.
		opts.inJustDecodeBounds = false;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opts.inSampleSize = inSampleSize;
		opts.inScaled = false;
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
	}

	/**
	 * ビットマップ
	 * @param drawable ドローアブル
	 * @return ビットマップ
	 */
	public static Bitmap getBitmap(Drawable drawable){
		if(drawable == null){
			Logger.error(ImageUtil.class, "getBitmap", "drawable is null.");
			return null;
		}
		// Dispatches on the runtime type to the matching overload. Any other drawable type yields
		// null.
		if(drawable instanceof LayerDrawable){
			return ImageUtil.getBitmap((LayerDrawable)drawable);
		}else if(drawable instanceof BitmapDrawable){
			return ImageUtil.getBitmap((BitmapDrawable)drawable);
		}else if(drawable instanceof NinePatchDrawable){
			return ImageUtil.getBitmap((NinePatchDrawable)drawable);
		}else{
			Logger.error(ImageUtil.class, "getBitmap", "failed to get bitmap from '%s'.", drawable.toString());
			return null;
		}
	}
	
	/**
	 * ビットマップ
	 * @param view ビュー
	 * @return ビットマップ
	 */
	public static Bitmap getBitmap(View view){
		if(view == null){
			Logger.error(ImageUtil.class, "getBitmap", "view is null.");
			return null;
		}
		// The view's current width and height size the target. A view of zero size gets no bitmap
		// from the size check. The view then draws itself onto the canvas backed by that bitmap.
		Canvas canvas = new Canvas();
		Bitmap bitmap = ImageUtil.getBitmap(view.getWidth(), view.getHeight());
		canvas.setBitmap(bitmap);
		view.draw(canvas);
		return bitmap;
	}
	
	/**
	 * ビットマップ
	 * @param drawable ドローアブル
	 * @return ビットマップ
	 */
	public static Bitmap getBitmap(BitmapDrawable drawable){
		if(drawable == null){
			Logger.error(ImageUtil.class, "getBitmap", "drawable is null.");
			return null;
		}
		// Returns the drawable's own bitmap, so changes to it show in the drawable too.
		return drawable.getBitmap();
	}
	
	/**
	 * ビットマップ
	 * @param drawable ドローアブル
	 * @return ビットマップ
	 */
	public static Bitmap getBitmap(NinePatchDrawable drawable){
		// Nine-patch drawables are not converted. This overload returns null for every input.
		Logger.error(ImageUtil.class, "getBitmap", "drawable is NinePatchDrawable.");
		return null;
	}
	
	/**
	 * ビットマップ
	 * @param drawable レイヤードローアブル
	 * @return ビットマップ
	 */
	public static Bitmap getBitmap(LayerDrawable drawable){
		if(drawable == null){
			Logger.error(ImageUtil.class, "getBitmap", "drawable is null.");
			return null;
		}
		// Layers are scanned in index order, and the first BitmapDrawable layer wins. Later layers
		// are ignored.
		for(int i = 0; i < drawable.getNumberOfLayers(); i ++){
			Logger.trace(ImageUtil.class, "getBitmap", "index '%d' layer is '%s'.", i, drawable.getDrawable(i).toString());
			if(drawable.getDrawable(i) instanceof BitmapDrawable){
				return ImageUtil.getBitmap((BitmapDrawable)drawable.getDrawable(i));
			}
		}
		Logger.error(ImageUtil.class, "getBitmap", "failed to get BitmapDrawable from layer.");
		return null;
	}
	
	/**
	 * ビットマップ
	 * @param file ファイル
	 * @return ビットマップ
	 */
	public static Bitmap getBitmap(File file){
		// The file must be non-empty, an existing regular file and readable before decoding is
		// attempted.
		if(FileUtil.empty(file)){
			Logger.error(ImageUtil.class, "getBitmap", "file is empty.");
			return null;
		}
		if(!FileUtil.isFile(file)){
			Logger.error(ImageUtil.class, "getBitmap", "file '%s' is not exist.", file.getAbsoluteFile());
			return null;
		}
		if(!FileUtil.isReadable(file)){
			Logger.error(ImageUtil.class, "getBitmap", "file '%s' is not readable.", file.getAbsoluteFile());
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = false;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// A sample size of 1 decodes at full resolution.
		opts.inSampleSize = 1;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
	}

	/**
	 * Looks up a drawable resource by name and decodes it at full size.
	 */
	public static Bitmap getBitmap(String drawableName) {
		return ImageUtil.getBitmapInSampleSize(drawableName, 1);
	}
	
	/**
	 * ビットマップ
	 * @param drawableName ドローアブル名
	 * @return ビットマップ
	 */
	public static Bitmap getBitmapInSampleSize(String drawableName, int inSampleSize) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = false;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opts.inSampleSize = inSampleSize;
		opts.inScaled = false;
		// The resource id is resolved by type "drawable" and this name, after confirming that it
		// exists.
		if(!Resource.hasDrawable(drawableName)){
			Logger.error(ImageUtil.class, "getBitmap", "drawable '%s' is not exist.", drawableName);
			return null;
		}
		return BitmapFactory.decodeResource(Resource.getResources(), Resource.get("drawable", drawableName), opts);
	}

	/**
	 * ビットマップ
	 * @param url URL
	 * @return ビットマップ
	 */
	public static Bitmap getBitmapUrl(String url){
		URL mapUrl = null;
		// A malformed URL string logs and returns null before any connection is made.
		try{
			mapUrl = new URL(url);
		}catch (Exception e){
			Logger.error(ImageUtil.class, "failed to fetch image '%s'.", url);
			return null;
		}
		Bitmap bitmap = null;
		InputStream inputStream = null;
		try{
			// Opening and reading the stream blocks the caller until the download finishes. The
			// finally block closes the stream whether decoding succeeds or throws.
			inputStream = mapUrl.openStream();
			bitmap =  BitmapFactory.decodeStream(inputStream);
		}catch (Exception e){
			Logger.error(ImageUtil.class, "failed to decode image '%s'.", url);
			return null;
		}finally{
			if(inputStream != null){
				InputStreamUtil.close(inputStream);
			}
		}
		return bitmap;
	}
	
	/**
	 * ビットマップ
	 * @param file 画像ファイル
	 * @param width 幅（ドット）
	 * @param height 高さ（ドット）
	 * @return 画像
	 */
	public static Bitmap getBitmap(File file, int width, int height){
		// Uses the same tighter-axis rule as the path overload, reading the source size from the
		// file.
		if(width / (float)ImageUtil.getWidth(file) < height / (float)ImageUtil.getHeight(file)){
			return ImageUtil.getBitmapWidth(file, width);
		}else{
			return ImageUtil.getBitmapHeight(file, height);
		}
	}
	
	/**
	 * ビットマップ
	 * @param bitmap 画像
	 * @param matrix マトリックス
	 * @return 画像
	 */
	public static Bitmap getBitmap(Bitmap bitmap, Matrix matrix){
		if(bitmap == null){
			return null;
		}
		if(matrix == null){
			return null;
		}
		// Covers the whole source and applies the matrix with filtering on, which smooths scaled
		// or rotated output. The source bitmap is left as is.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static Bitmap getBitmapUri(Activity activity, Uri packageUri) {
		// Only the first row is used: its _id is the media id passed to the video thumbnail
		// lookup, which returns a MINI_KIND thumbnail. An empty result gives null.
		Cursor cursor = activity.managedQuery(packageUri, null, null, null, null);
		if(cursor.getCount() == 0){
			Logger.error(String.format("[%s] getCount() is not valid.", "Util"));
			return null;
		}
		if(!cursor.moveToFirst()){
			Logger.error(String.format("[%s] failed to move to first.", "Util"));
			return null;
		}
		long selVideo = cursor.getLong(cursor.getColumnIndex("_id"));
		ContentResolver cr = activity.getContentResolver();
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = 1;
		return MediaStore.Video.Thumbnails.getThumbnail(cr, selVideo, MediaStore.Video.Thumbnails.MINI_KIND, opts);
	}
}
