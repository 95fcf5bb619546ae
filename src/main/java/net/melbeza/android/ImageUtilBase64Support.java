/*
 * Converts bitmaps to and from Base64 text, encoding the bytes from getJPEGByteArray and decoding
 * through the byte-array getBitmap overload.
 */
package net.melbeza.android;

import android.graphics.Bitmap;
import android.util.Base64;

/**
 * ビットマップBase64化ライブラリ。
 */
public class ImageUtilBase64Support extends ImageUtilCreateBitmapSupport {

	/**
	 * Base64文字列からビットマップへ変換して返す。
	 * Base64文字列にdecodeに失敗する場合のみエラー。
	 * @param base64
	 * @return
	 */
	public static Bitmap getBitmapBase64(String base64) {
		if( base64 == null ){
			return null;
		}
		byte[] bytes;
		try {
			// Malformed Base64 makes decode throw; this is logged and turned into null.
			bytes = Base64.decode(base64, Base64.DEFAULT);
		} catch (Exception e) {
		    Logger.error(ImageUtil.class, "getBitmapBase64", "failed to decode base64.");
			return null;
		}
		return getBitmap( bytes );
	}

	/**
	 * ビットマップからBase64文字列へ変換して返す。
	 * @param src ビットマップ。
	 * @return Base64文字列。
	 */
	public static String getBase64(Bitmap src){
		String base64 = null;
		if (src == null) {
			return null;
		}
		final byte[] bytes = getJPEGByteArray( src );
		if( bytes == null ){
			return null;
		}
	    // NO_WRAP produces a single line with no line breaks.
	    base64 = Base64.encodeToString( bytes, 0, bytes.length, Base64.NO_WRAP );
		return base64;
	}
}
