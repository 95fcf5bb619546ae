/*
 * Picks the size whose pixel area is closest to a target, and converts framework Camera.Size lists
 * into the library's Size type.
 */
package net.melbeza.android.camera.util;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

import net.melbeza.android.Logger;
import net.melbeza.android.graphics.Size;

public class CameraUtilSizeSupport extends CameraUtilPreviewSupport {

	@SuppressWarnings("deprecation")
	public static Size getBestSize(Size target, List<Size> sizes) {
		if(Size.empty(sizes)) {
			return target;
		}
		Size best = new Size(target);
		Logger.trace(CameraUtil.class, "getBestSize", "target size is ( %d, %d ).", target.width, target.height);
		// Because diff starts at the target's own area, a size over twice that area never wins,
		// and then a copy of the target is returned. With >=, ties go to the later entry. For a
		// 640x480 target, 320x240 (diff 230400) and 800x600 (diff 172800) give 800x600.
		int diff = target.width * target.height;
		for (Size s : sizes.toArray(new Size[] {})) {
			int wk_diff = Math.abs((s.width * s.height) - (target.width * target.height));
			Logger.trace(CameraUtil.class, "getBestSize", "( %d, %d ) diff is '%d'.", s.width, s.height, wk_diff);
			if (diff >= wk_diff) {
				diff = wk_diff;
				best = new Size(s.width, s.height);
			}
		}
		Logger.trace(CameraUtil.class, "getBestSize", "best size is ( %d, %d ).", best.width, best.height);
		return best;
	}

	public static List<Size> getSizes(List<Camera.Size> sizes) {
		List<Size> list = new ArrayList<Size>();
		for (Camera.Size size : sizes) {
			// Inserting at index 0 reverses the camera's order.
			list.add(0, new Size(size));
		}
		return list;
	}

}
