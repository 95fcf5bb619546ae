/*
 * Accepts the library's own callback types and routes each one either to an auto focus request or
 * straight to its matching preview, one-shot preview or picture request, depending on its
 * isAutoFocus flag.
 */
package net.melbeza.android.camera;

import net.melbeza.android.Logger;
import net.melbeza.android.camera.cb.CameraAutoFocusCallback;
import net.melbeza.android.camera.cb.CameraOneShotPreviewCallback;
import net.melbeza.android.camera.cb.CameraPreviewCallback;
import net.melbeza.android.camera.cb.CameraTakePictureCallback;

public class CameraControllerExtendsCallbackSupport extends CameraControllerBasicCallbackSupport {
    public static boolean setCameraAutoFocusCallback(CameraAutoFocusCallback cb) {
        // A null callback is rejected with false before anything is stored, so it cannot clear a
        // pending request.
        if (cb == null) {
            Logger.trace(CameraController.class, "setCameraAutoFocusCallback", "cb is null.");
            return false;
        }
        return CameraController.autoFocus(cb);
    }
    public static boolean setCameraPreviewCallback(CameraPreviewCallback cb) {
        if (cb == null) {
            Logger.trace(CameraController.class, "setCameraPreviewCallback", "cb is null.");
            return false;
        }
        if (cb.isAutoFocus()) {
            // When isAutoFocus is set, the same object is queued as the focus callback instead of
            // the preview callback, so only the focus request is made here.
            CameraController.autoFocus(cb);
        } else {
            CameraController.setPreviewCallback(cb);
        }
        // Returns true whatever the routed call returned, unlike setCameraAutoFocusCallback, which
        // passes the result through.
        return true;
    }
    public static boolean setCameraOneShotPreviewCallback(CameraOneShotPreviewCallback cb) {
        if (cb == null) {
            Logger.trace(CameraController.class, "setCameraOneShotPreviewCallback", "cb is null.");
            return false;
        }
        if (cb.isAutoFocus()) {
            CameraController.autoFocus(cb);
        } else {
            CameraController.setOneShotPreviewCallback(cb);
        }
        return true;
    }
    public static boolean setCameraTakePictureCallback(CameraTakePictureCallback cb) {
        if (cb == null) {
            Logger.trace(CameraController.class, "setCameraTakePictureCallback", "cb is null.");
            return false;
        }
        if (cb.isAutoFocus()) {
            CameraController.autoFocus(cb);
        } else {
            CameraController.takePicture(cb);
        }
        return true;
    }
}
