/*
 * Computes the preview display rotation from the camera's mounting angle and the surface rotation,
 * with front cameras handled as mirrored.
 */
package net.melbeza.android.camera;

import net.melbeza.android.Logger;
import net.melbeza.android.camera.util.CameraUtil;

public class CameraControllerDisplayOrientationSupport extends CameraControllerFlashSupport {
    /**
     * カメラとサーフェスの向きから表示の回転角度を取得する.
     * @return int
     */
    public static int getDisplayOrientation() {
        int rotation = getDisplayOrientation(CameraUtil.getCameraOrientation(CameraController.getCameraId()), CameraUtil.getSurfaceOrientation());
        Logger.trace(CameraController.class, "getDisplayOrientation", "rotation is '%d'.", rotation);
        return rotation;
    }
    public static int getDisplayOrientation(int cameraOrientation, int surfaceOrientation) {
        int rotation;
        // The branch follows the stored camera id, not the arguments. Front at 270 with surface 90
        // gives (360 - 0) % 360 = 0; back at 90 with surface 270 gives (90 - 270 + 360) % 360 =
        // 180. The outer % 360 keeps 360 from being returned.
        if (CameraController.isCameraIdFront()) {
            // FRONT CAMERA : CameraOrientationとDeviceOrientationの和を反転した値, 0-360に補正
            rotation = (360 - ((cameraOrientation + surfaceOrientation) % 360)) % 360;
        } else {
            // BACK CAMERA : CameraOrientationよりDeviceOrientationを引いた値, 0-360に補正
            rotation = (cameraOrientation - surfaceOrientation + 360) % 360;
        }
        return rotation;
    }
}
