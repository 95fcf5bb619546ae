/*
 * Records in the shared config whether the camera should run, then triggers execute, which opens
 * or releases the camera to match. The flag defaults to false, so nothing runs until start is
 * called.
 */
package net.melbeza.android.camera;

import net.melbeza.android.Logger;

public class CameraControllerStartStopSupport extends CameraControllerCameraCallbackSupport {
    /**
     * カメラの start/stop
     * 初期値は stopped
     * start 開始, stop 終了
     */
    protected final static String RUNNING = "running";
    /**
     * カメラを開始する.
     * @return boolean
     */
    public static boolean start() {
        Logger.trace(CameraController.class, "start", "camera should be started.");
        set(RUNNING, true);
        // Execute's result is returned, which is true even when the camera is not yet ready and
        // the change is only stored.
        return CameraController.execute();
    }
    /**
     * カメラを停止する.
     * @return boolean
     */
    public static boolean stop() {
        Logger.trace(CameraController.class, "stop", "camera should be stopped.");
        set(RUNNING, false);
        return CameraController.execute();
    }
    /**
     * カメラを起動すべきか判定する.
     * @return boolean
     */
    protected static boolean shouldRunning() {
        return getBoolean(RUNNING, false);
    }
}
