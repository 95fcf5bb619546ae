/*
 * Looks up drawable resources by name and wraps them as Google Maps bitmap descriptors, logging
 * and returning null when the name isn't defined; hasFromResource lets callers check first.
 */
package net.melbeza.android.graphics;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import net.melbeza.android.Logger;
import net.melbeza.android.Resource;

public class BitmapDescriptorFactoryUtil {

	/* [api] リソースからの取得関連 */

	public static BitmapDescriptor fromResource(String key) {
		if(!Resource.has("drawable", key)) {
			Logger.error(BitmapDescriptorFactoryUtil.class, "fromResource", "no such key '%s'.", key);
			return null;
		}
		// Resource.get turns the name into the int resource id that
		// BitmapDescriptorFactory.fromResource takes.
		return BitmapDescriptorFactory.fromResource(Resource.get("drawable", key));
	}
	public static boolean hasFromResource(String key) {
		if(Resource.has("drawable", key)) {
			return true;
		}
		return false;
	}

}
