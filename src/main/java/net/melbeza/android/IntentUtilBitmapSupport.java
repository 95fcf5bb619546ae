/*
 * Returns the Bitmap stored under the "data" extra, or null when the extra is absent or not a
 * Bitmap. The cast in getBitmap runs only after hasBitmap has confirmed the type, so it cannot
 * fail.
 */
package net.melbeza.android;

import android.content.Intent;
import android.graphics.Bitmap;

public class IntentUtilBitmapSupport extends IntentUtilExtrasFileSupport {
	public static Bitmap getBitmap(Intent intent) {
		if (!IntentUtil.hasBitmap(intent)) {
			return null;
		}
		Bitmap bitmap = (Bitmap)IntentUtil.getExtras(intent, "data");
		if (bitmap == null) {
			Logger.error(IntentUtil.class, "get", "bitmap is null.");
		} else {
			Logger.trace(IntentUtil.class, "get", "bitmap size is ( %d, %d ).", bitmap.getWidth(), bitmap.getHeight());
		}
		return bitmap;
	}
	public static boolean hasBitmap(Intent intent) {
		if (!IntentUtil.hasExtras(intent, "data"))
			return false;
		Object data = IntentUtil.getExtras(intent, "data");
		// instanceof is false for null, so a present but null extra also counts as no bitmap.
		return ((data instanceof Bitmap) ? true : false);
	}
}
