/*
 * Stores one static CameraCallback and forwards start and stop events to it; execute calls these
 * only after CameraEX actually opened or released the camera.
 */
package net.melbeza.android.camera;

import net.melbeza.android.camera.cb.CameraCallback;

public class CameraControllerCameraCallbackSupport extends CameraControllerExtendsCallbackSupport {
    protected static CameraCallback cb;
    public static boolean setCameraCallback(CameraCallback cb) {
        CameraController.cb = cb;
        return true;
    }
    protected static boolean notifyStart() {
        if (cb == null) {
            return true;
        }
        cb.onCameraStart();
        return true;
    }
    protected static boolean notifyStop() {
        if (cb == null) {
            return true;
        }
        cb.onCameraStop();
        return true;
    }
}
