/*
 * Stores a requested picture size, 640x480 by default, and resolves it against the camera's
 * supported sizes through CameraUtil.getBestSize.
 */
package net.melbeza.android.camera;

import android.hardware.Camera;

import net.melbeza.android.camera.util.CameraUtil;
import net.melbeza.android.graphics.Size;

public class CameraControllerPictureSizeSupport extends CameraControllerPreviewSizeSupport {
    /**
     * PictureSize
     */
    protected final static String PICTURE_SIZE = "picture-size";
    /**
     * 写真のSizeを選択する.
     * @param size
     * @return boolean
     */
    public static boolean setPictureSize(Size size) {
        // Only stored here; execute applies the best supported match the next time it runs with an
        // open camera.
        return CameraController.set(PICTURE_SIZE, size);
    }
    /**
     * 写真のSizeを取得する.
     * @return size
     */
    public static Size getPictureSize() {
        return CameraController.getSize(PICTURE_SIZE, new Size(640, 480));
    }
    public static Size getPictureSize(Camera camera) {
        return CameraUtil.getBestSize(getPictureSize(), CameraUtil.getSizes(CameraUtil.getSupportedPictureSizes(camera)));
    }
}
