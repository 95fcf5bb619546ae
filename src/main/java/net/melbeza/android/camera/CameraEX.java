package net.melbeza.android.camera;

import android.hardware.Camera;

import net.melbeza.android.Logger;
import net.melbeza.android.camera.util.CameraUtil;

/**
 * Holds the single open Camera. A non-null camera means running.
 */
public class CameraEX {
    /**
     * Camera
     */
    protected static Camera camera;
    /**
     * Id
     */
    protected static int cameraId;
    /**
     * isRunning
     * @param id
     * @return boolean
     */
    public static boolean isRunning(int id) {
        // cameraId keeps the last opened id after stop, so it is only checked together with
        // isRunning().
        return isRunning() && cameraId == id;
    }
    /**
     * isRunning
     * @return boolean
     */
    public static boolean isRunning() {
        return camera != null;
    }
    /**
     * Camera
     * @return Camera
     */
    public static Camera getCamera() {
        return camera;
    }
    /**
     * Camera id
     * @return int
     */
    public static int getCameraId() {
        return cameraId;
    }
    /**
     * stop camera
     * @return boolean
     */
    public static boolean stop() {
        // not running camera
        if (!isRunning()) {
            Logger.trace(CameraEX.class, "stop", "camera is not running.");
            // Returning false here stops execute from notifying a stop that did not happen.
            return false;
        }
        // clear callbacks
        CameraUtil.setPreviewCallback(camera, null);
        // release camera
        CameraUtil.stopPreview(camera);
        // The preview callback is cleared and the preview stopped before release. Setting camera
        // to null afterwards makes isRunning false.
        CameraUtil.release(camera);
        camera = null;
        Logger.trace(CameraEX.class, "stop", "camera is stopped.");
        return true;
    }
    /**
     * start camera
     * @return boolean
     */
    public static boolean start() {
        // already started.
        if (isRunning()) {
            Logger.trace(CameraEX.class, "start", "camera is already running.");
            // Returning false here stops execute from notifying start a second time.
            return false;
        }
        // open
        camera = CameraUtil.open(cameraId = CameraController.getCameraId());
        if (camera == null) {
            // Returns false, so no start notification is sent.
            Logger.error(CameraEX.class, "start", "failed to open, 'uses-permission' is ready?.");
            return false;
        }
        Logger.trace(CameraEX.class, "start", "camera is started.");
        return true;
    }
}
