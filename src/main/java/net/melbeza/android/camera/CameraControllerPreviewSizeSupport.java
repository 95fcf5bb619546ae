/*
 * Stores a requested preview size, 640x480 by default, and resolves it against the camera's
 * supported preview sizes through CameraUtil.getBestSize.
 */
package net.melbeza.android.camera;

import android.hardware.Camera;

import net.melbeza.android.camera.util.CameraUtil;
import net.melbeza.android.graphics.Size;

public class CameraControllerPreviewSizeSupport extends CameraControllerPropertySupport {
    /**
     * PreviewSize
     */
    protected final static String PREVIEW_SIZE = "preview-size";
    /**
     * プレビューのSizeを選択する.
     * @param size
     * @return boolean
     */
    public static boolean setPreviewSize(Size size) {
        // Only stored here; execute applies the best supported match the next time it runs with an
        // open camera.
        return CameraController.set(PREVIEW_SIZE, size);
    }
    /**
     * previewSize を取得する.
     * @return Size
     */
    public static Size getPreviewSize() {
        return CameraController.getSize(PREVIEW_SIZE, new Size(640, 480));
    }
    public static Size getPreviewSize(Camera camera) {
        return CameraUtil.getBestSize(getPreviewSize(), CameraUtil.getSizes(CameraUtil.getSupportedPreviewSizes(camera)));
    }
}
