/*
 * Static helpers that test whether files, byte arrays or drawable names hold images, and that
 * copy, crop, pad, frame, round, reflect, overlay and grayscale bitmaps. The transforms log a null
 * input and return null or the input, and otherwise mostly return a newly allocated bitmap. gray
 * is the exception: it rewrites its argument in place. Pixel-array work goes through getPixels,
 * setPixels and ImageProcessing, while drawing work paints onto a Canvas over a bitmap from the
 * getBitmap overloads. The toggle methods treat an ImageView's String tag as a drawable resource
 * name, swap its "_on"/"_off" part and reload the image from Resource.
 */
package net.melbeza.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import net.melbeza.android.graphics.RectUtil;

/**
 * ビットマップ操作ライブラリ。
 */
public class ImageUtil extends ImageUtilBase64Support{

	/**
	 * ファイルがビットマップ対応の画像ファイルであるか評価。
	 * ファイルの幅・高さが正の値を示す場合画像ファイルと判定。
	 * @param file
	 * @return ビットマップである場合は、true。
	 */
	public static boolean isBitmap(File file){
		// result starts true and is only narrowed by the bounds check, so the missing-file return
		// is the only other path to false.
		boolean result = true;
		if(!FileUtil.isExist(file) ){
			Logger.trace(ImageUtil.class, "isBitmap", "file '%s' is not exist.", file.getAbsolutePath() );
			return false;
		}
		//ファイルがビットマップ対応の画像ファイルであるか評価。
		final BitmapFactory.Options opt = new BitmapFactory.Options();
		// With inJustDecodeBounds only the header is read and no pixel memory is allocated;
		// decodeFile returns no bitmap in this mode, so its result is ignored and only
		// outWidth/outHeight are inspected.
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile( file.getPath(), opt );
		//画像として読み込めた場合は幅・高さに正の値が設定される。
		result &= opt.outWidth > 0 && opt.outHeight > 0;
		// A file the decoder cannot read leaves the bounds non-positive, for example a text file,
		// and ends up here.
		if(!result ){
			Logger.trace(ImageUtil.class, "isBitmap", "file '%s' is not bitmap.", file.getAbsolutePath() );
			return false;
		}
		return result;
	}

	/**
	 * @param name
	 */
	public static boolean isBitmap(String name){
		// The name is looked up among drawable resources, not on the file system.
		return Resource.hasDrawable( name );
	}

	/**
	 * バイト配列がビットマップに変換可能であるか評価。
	 * データの幅・高さが正の値を示す場合画像データと判定。
	 * @param data
	 * @return ビットマップである場合は、true。
	 */
	public static boolean isBitmap(byte[] data){

		//ビットマップ対応の画像データかを評価。
		final BitmapFactory.Options opt = new BitmapFactory.Options();
		// This is the same header-only probe as the File overload; data must be non-null because
		// its length is read before decoding.
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, opt );
		//画像として読み込めた場合は幅・高さに正の値が設定される。
		return opt.outWidth > 0 && opt.outHeight > 0;

	}

	/**
	 * @param d
	 * @return ドロワブルのコピー。
	 */
	public static Drawable copy(Drawable d){
		// The drawable is turned into a bitmap, that bitmap is copied, and the copy is wrapped
		// back into a drawable.
		return getDrawable( copy( getBitmap( d ) ) );
	}

	/**
	 * ビットマップのコピーを作成。
	 * @param src
	 * @return
	 */
	public static Bitmap copy(Bitmap src){
		if( src == null ){
			Logger.error(ImageUtil.class, "copy", "bitmap is null.");
			return null;
		}
		// The copy is ARGB_8888 whatever src's config is, and it is filled from src's pixel array
		// rather than by drawing.
		final Bitmap copy = Bitmap.createBitmap( src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		setPixels( copy,
				getPixels(  src) );
		return copy;
	}

	/**
	 * ビットマップの一部を切り取り。
	 * @param src
	 * @param rect
	 * @return
	 */
	public static Bitmap clip(Bitmap src, Rect rect){
		// The margin argument defaults to opaque black.
		return clip( src, rect, Color.BLACK);
	}

	/**
	 * ビットマップの一部を切り取り。
	 * @param src
	 * @param rect
	 * @param margin
	 * @return
	 */
	public static Bitmap clip(Bitmap src, Rect rect, int margin){
		if( src == null ){
			Logger.error(ImageUtil.class, "clip", "bitmap is null.");
			return src;
		}else if( rect == null ){
			Logger.error(ImageUtil.class, "clip", "rect is null.");
			return src;
		}
		// The destination is exactly rect's size; margin is passed to getBitmap as its third
		// argument, the same overload padding uses for its fill color.
		final Bitmap dst = getBitmap( RectUtil.getWidth( rect ), RectUtil.getHeight( rect ), margin );
		final Canvas canvas = new Canvas( dst );
		// The rect region of src is drawn 1:1 at the origin; for example, rect (10,20)-(60,70)
		// yields a 50x50 bitmap whose pixel (0,0) is src pixel (10,20).
		canvas.drawBitmap(src, rect, new Rect(0, 0, RectUtil.getWidth( rect ), RectUtil.getHeight( rect )), null);
		return dst;
	}

	/***** モノトーン *****/

	/**
     * @param d
     * @return 指定したドロワブルをモノトーン化したビットマップ。
     */
	public static Bitmap gray(Drawable d){
		// The bitmap obtained from the drawable is grayscaled in place and returned.
		return gray(
				getBitmap( d )
		);
	}

	/**
	 * @param src
	 * @return 指定したビットマップをモノトーン化。指定したオブジェクト自身を直接書き換え。
	 */
	public static Bitmap gray(Bitmap src){
		// Unlike the other transforms, src itself is overwritten and returned, so a caller that
		// needs the original must copy it first.
		if( src == null ){
			Logger.error(ImageUtil.class, "gray", "bitmap is null.");
			return src;
		}

		//ピクセル値を取得。
		int[] palet = getPixels(src);
		//グレースケール変換
		ImageProcessing.gray(
				palet,
				src.getWidth(),
				src.getHeight() );
		//ピクセル値を再設定。
		if( !setPixels( src, palet ) ){
			// A failed write is only logged, and src is still returned in whatever state it is in.
			Logger.error(ImageUtil.class, "", "failed to set pixels." );
		}

		//モノトーン化したビットマップを返す。
		return src;

	}

	/********** タグ **********/

	/**
	 * タグ属性にonを含んでいるなら、true。
     */
	public static boolean isOn(ImageView obj){
		// This is a pattern match on the tag string, so any tag containing "_on" anywhere counts,
		// for example "btn_on".
		return StringUtil.preg_match("_on", ViewUtil.getTagString( obj ) );
	}

	/**
	 * タグ属性にoffを含んでいるなら、true。
     */
	public static boolean isOff(ImageView obj){
		// Mirrors isOn, with "_off" as the pattern.
		return StringUtil.preg_match("_off", ViewUtil.getTagString( obj ) );
	}

	/**
	 * valueがfalseでタグ属性にonを含んでいる場合、タグをoffに変更。
	 * valueがtrueでタグ属性にoffを含んでいる場合、タグをonに変更。
	 * @param obj
	 * @param value
	 */
	public static void toggle(View obj, boolean value){
		// Views that are not ImageViews are logged and left unchanged.
		if(!ViewUtil.isImageView( obj ) ){
	        Logger.error(ImageUtil.class, "toggle", "view is not image view.");
	        return;
		}
		toggle( (ImageView)obj, value);
	}
	/**
	 * valueがfalseでタグ属性にonを含んでいる場合、タグをoffに変更。
	 * valueがtrueでタグ属性にoffを含んでいる場合、タグをonに変更。
	 * @param obj
	 * @param value
	 */
	public static void toggle(ImageView obj, boolean value){
	    if(obj == null ){
	        Logger.error(Util.class, "toggleSwitch", "image view is null.");
	        return;
	    }
	    if(obj.getTag() == null || !(obj.getTag() instanceof String) ){
	        Logger.error(Util.class, "toggleSwitch", "tag is null or not string.");
	        return;
	    }

	    String key = (String)obj.getTag();

	    // The tag only moves toward value: "btn_on" with value false becomes "btn_off", while
	    // "btn_on" with value true is kept as is.
	    if(!value && StringUtil.preg_match("_on", (String)key) ){
	    	//onからoffへ。
	        key = StringUtil.preg_replace("_on", "_off", (String)key);
	    }else if(value && StringUtil.preg_match("_off", (String)key) ){
	    	//offからonへ。
	        key = StringUtil.preg_replace("_off", "_on", (String)key);
	    }

	    if( key == null ) {
	        return;
	    }

	    // The drawable is reloaded even when key did not change; the tag is written afterwards, so
	    // it names the resource now shown.
	    obj.setImageDrawable( Resource.getDrawable( key ) );
	    obj.setTag( key );

	}
	/**
	 * タグ属性にonを含んでいる画像が指定された場合、タグをoffに変更。
	 * 逆にタグにoffを含んでいる場合はonに変更。
	 * @param obj
	 */
	public static void toggle(View obj){
		if(!ViewUtil.isImageView( obj ) ){
	        Logger.error(ImageUtil.class, "toggle", "view is not image view.");
	        return;
		}
		toggle( (ImageView)obj );
	}
	/**
	 * タグ属性にonを含んでいる画像が指定された場合、タグをoffに変更。
	 * 逆にタグにoffを含んでいる場合はonに変更。
	 * @param obj
	 */
	public static void toggle(ImageView obj){
	    if(obj == null ){
	        Logger.error(Util.class, "toggleSwitch", "image view is null.");
	        return;
	    }

	    if(obj.getTag() == null ){
	        Logger.error(Util.class, "toggleSwitch", "tag is null.");
	        return;
	    }

	    String key = (String)obj.getTag();
	    // This flips unconditionally; "_on" is tested first, so a tag containing both substrings
	    // is handled as on.
	    if( StringUtil.preg_match("_on", (String)obj.getTag()) ){
	    	//onからoffへ。
	        key = StringUtil.preg_replace("_on", "_off", (String)obj.getTag());
	    }else if( StringUtil.preg_match("_off", (String)obj.getTag()) ){
	    	//offからonへ。
	        key = StringUtil.preg_replace("_off", "_on", (String)obj.getTag());
	    }

	    if( key == null ) {
	        return;
	    }

	    obj.setImageDrawable( Resource.getDrawable( key ) );
	    obj.setTag( key );

	}

	/******** 描画系 ********/

	public final static int ROTATE_NONE = 0;
	public final static int ROTATE_RIGHT = 1;
	public final static int ROTATE_CARACOLE = 2;
	public final static int ROTATE_LEFT = 3;

	/**
	 * 指定したビットマップにフチをつける。
	 * @param obj ビットマップ。
	 * @param thickness フチの太さ。
	 * @return 枠付きビットマップ
	 */
	public static Bitmap border(Bitmap obj, int thickness){
		// A color of 0 is fully transparent in ARGB.
		return border(obj, thickness, 0);
	}
	/**
	 * 指定したビットマップにフチをつける。
	 * @param obj ビットマップ。
	 * @param thickness フチの太さ。
	 * @param color フチの色。
	 * @return 枠付きビットマップ
	 */
	public static Bitmap border(Bitmap obj, int thickness, int color){
        if(obj == null) {
        	Logger.error(ImageUtil.class, "border", "bitmap is null.");
        	return null;
        }

        final int width = obj.getWidth(), height = obj.getHeight();
        int palet[] = getPixels( obj );
        // ImageProcessing.border edits the pixel array, and the new bitmap has the same width and
        // height, so the frame occupies pixels within the original bounds.
        ImageProcessing.border(palet, width, height, thickness, color);
        return getBitmap( palet, width, height );

	}

	/**
	 * 指定したビットマップサイズより指定幅拡張。
	 * @param obj
	 * @param padding
	 * @return
	 */
	public static Bitmap padding(Bitmap obj, int padding) {
		return padding( obj, padding, Color.TRANSPARENT);
	}
	/**
	 * 指定したビットマップサイズより指定幅拡張。
	 * @param obj
	 * @param padding
	 * @param color
	 * @return
	 */
	public static Bitmap padding(Bitmap obj, int padding, int color) {
        if(obj == null) {
        	Logger.error(ImageUtil.class, "padding", "bitmap is null.");
        	return null;
        }
		// Each side grows by padding, filled with color. For example, 100x50 with padding 10 gives
		// 120x70, with the source drawn at (10,10).
		final Bitmap dst = getBitmap( obj.getWidth() + padding * 2, obj.getHeight() + padding * 2, color);
		final Canvas canvas = new Canvas(dst);
		canvas.drawBitmap(obj, padding, padding, null);
		return dst;
	}


	/**
	 * 角丸処理。
	 * @param src
	 * @param cornerRadius
	 * @return
	 */
	public static Bitmap round(Bitmap src, int cornerRadius) {

        if(src == null) {
        	Logger.error(ImageUtil.class, "round", "bitmap is null.");
        	return null;
        }

        // マスク用BitmapとCanvasを作成
        Bitmap mask = getBitmap(src.getWidth(), src.getHeight() );
        Canvas cmask = new Canvas(mask);

        // 角丸矩形を描画
        RectF rect = new RectF(0, 0, src.getWidth(), src.getHeight() );
        // A default Paint draws opaque black, so the mask is opaque inside the rounded rectangle
        // and partly transparent along the anti-aliased curves.
        cmask.drawRoundRect(rect, cornerRadius, cornerRadius, new Paint( Paint.ANTI_ALIAS_FLAG ) );

        // srcと同じサイズのBitmap、Canvasを作成
        Bitmap dst = getBitmap(src.getWidth(), src.getHeight() );
        Canvas canvas = new Canvas(dst);

        // マスク部分を描画
        Paint paint = new Paint();
        canvas.drawBitmap(mask, 0, 0, paint);

        // マスク内部分に画像を描画
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // SRC_IN keeps src pixels only where the mask already on dst has alpha, scaled by that
        // alpha, which cuts away the corners; the mask must therefore be drawn first.
        canvas.drawBitmap(src, new Rect(0, 0, src.getWidth(), src.getHeight() ), new Rect(0, 0, src.getWidth(), src.getHeight() ), paint);

        return dst;
	}

	/**
     * 指定したビットマップの下端に反射画像をつける。
     * @param src
     * @return
     */
	public static Bitmap reflection(Bitmap src) {
        if(src == null) {
        	Logger.error(ImageUtil.class, "refrection", "bitmap is null.");
        	return null;
        }
        final int width = src.getWidth(), height = src.getHeight();
        Matrix matrix = new Matrix();
        // 上下反転
        matrix.preScale(1.0f, -1.0f);

        // 反射画像を作成
        Bitmap dest = getBitmap( width, (int)(height * 1.5f) );
        // height * 1.5 is truncated; for example, 101 rows gives 151, leaving room for the 50-row
        // reflection below the original.
        Canvas canvas = new Canvas(dest);

        // 元画像を描画
        canvas.drawBitmap(src, 0, 0, null);
        // 反射画像の描画
        Bitmap oe = Bitmap.createBitmap(src, 0, height >> 1, width, height >> 1, matrix, false);
        // The lower height>>1 rows of src, starting at row height>>1, are flipped by the -1
        // y-scale and placed directly beneath the original; for height 101, rows 50 to 99 land at
        // y 101 to 150.
        canvas.drawBitmap(oe, 0, src.getHeight(), null);

        // 反射画像にMirrorGradientをかける
        Paint antiAliasPaint = new Paint();
        // The gradient runs from white at alpha 0x70 to white at alpha 0 across the reflection
        // band; under DST_IN only its alpha matters.
        int gractionTop =(int)(0x70 << 24)|(0xFF << 16)|(0xFF << 8)|(0xFF);
        int gractionBtm =(int)(0x00 << 24)|(0xFF << 16)|(0xFF << 8)|(0xFF);
        antiAliasPaint.setShader(new LinearGradient(0, height, 0, (int)(dest.getHeight()), gractionTop, gractionBtm, Shader.TileMode.CLAMP));
        // Argbでの色の計算 ((透明度(0 ~ 255) << (色の乗算又は除算 8 * 3)) | (赤(0 ~ 255) << (色の乗算又は除算 8 * 2)) | (緑(0 ~ 255) << (色の乗算又は除算 8 * 1)) | (青(0 ~ 255) << (色の乗算又は除算 8 * 0)));
        antiAliasPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // DST_IN multiplies the reflection's existing alpha by the gradient's alpha, so the
        // reflection fades toward the bottom while the original above y = height is untouched.
        canvas.drawRect(0, height, width, dest.getHeight(), antiAliasPaint);

        return dest;
	}

	/**
	 * bottomImageに対しtopImageを乗せ、結果画像を生成。
	 * @param bottomImage 下層画像。
	 * @param topImage 上層画像。
	 * @param gravity 重力特性。
	 * @return
	 */
	public static Bitmap alpha(Bitmap bottomImage, Bitmap topImage, int gravity) {
		// A null bottom returns null without logging; a null top returns the bottom image object
		// itself.
		if( bottomImage == null ){
			return null;
		} else if( topImage == null ){
			//上層画像が指定されていないなら、下層画像を返す。
			return bottomImage;
		}
		// The horizontal and vertical offsets are chosen independently; LEFT and TOP are tested
		// first, and a gravity with no matching bits leaves an offset at 0.
		float x = 0f, y = 0f;
		//横方向の位置算出
		if( (gravity & Gravity.LEFT) == Gravity.LEFT ){
			//何もしない。
		}else if( (gravity & Gravity.RIGHT) == Gravity.RIGHT ){
			x = bottomImage.getWidth() - topImage.getWidth();
		}else if( (gravity & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL ){
			// For example, with a bottom 200 wide and a top 50 wide, RIGHT gives x = 150 and
			// CENTER_HORIZONTAL gives 150 >> 1 = 75; a wider top gives a negative offset, which
			// the arithmetic shift keeps negative.
			x = ( bottomImage.getWidth() - topImage.getWidth() ) >> 1;
		}
		//縦方向の位置算出
		if( (gravity & Gravity.TOP) == Gravity.TOP ){
			//何もしない。
		}else if( (gravity & Gravity.BOTTOM) == Gravity.BOTTOM ){
			y = bottomImage.getHeight() - topImage.getHeight();
		}else if( (gravity & Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL ){
			y = ( bottomImage.getHeight() - topImage.getHeight() ) >> 1;
		}
		//アルファ合成
		Bitmap result = alpha(bottomImage, topImage, x, y );
		return result;
	}

	/**
	 * bottomImageに対しtopImageを左上に乗せ、結果画像を生成。
	 * @param bottomImage 下層画像。
	 * @param topImage 上層画像。
	 * @return
	 */
	public static Bitmap alpha(Bitmap bottomImage, Bitmap topImage) {
		return alpha(bottomImage, topImage, 0, 0 );
	}

	/**
	 * bottomImageに対しtopImageを指定位置に乗せ、結果画像を生成。
	 * @param bottomImage 下層画像。
	 * @param topImage 上層画像。
	 * @param x 上層画像のX座標。
	 * @param y 上層画像のY座標。
	 * @return
	 */
	public static Bitmap alpha(Bitmap bottomImage, Bitmap topImage, float x, float y) {
		if( bottomImage == null || topImage == null ){
	        Logger.error(ImageUtil.class, "alpha", "bitmap is null.");
        	return null;
		}
		//アルファ合成
		Bitmap result = getBitmap( bottomImage.getWidth(), bottomImage.getHeight() );
		final Canvas canvas = new Canvas( result );
		canvas.drawBitmap( bottomImage, 0, 0, null );
		canvas.drawBitmap( topImage, x, y, null );
		return result;
	}

	/**
	 * 画像が空か評価。
	 * @param obj
	 * @return
	 */
	public static boolean empty(Bitmap obj){
		if(obj == null ){
			return true;
		}
		// A zero-sized bitmap counts as empty here, yet it still passes isBitmap(Bitmap), which
		// only checks for null.
		return obj.getWidth() == 0 || obj.getHeight() == 0;
	}

	/**
	 * 画像が指定されているか評価。
	 * @param obj
	 * @return
	 */
	public static boolean isBitmap(Bitmap obj){
		return obj != null;
	}

}
