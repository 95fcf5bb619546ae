/*
 * Stores the selected camera id in the shared config, defaulting to the back-facing id. The front
 * and back setters then run execute, so an open camera with another id is replaced.
 */
package net.melbeza.android.camera;

import android.hardware.Camera;

public class CameraControllerCameraIdSupport extends CameraControllerDisplayOrientationSupport {
    /**
     * カメラIDを選択する.
     */
    protected final static String CAMERA_ID = "camera-id";
    /**
     * 前面カメラを選択する.
     * @return boolean
     */
    public static boolean setCameraIdFront() {
        // The result of setCameraId is not checked; execute runs with whichever id is stored.
        setCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT);
        return CameraController.execute();
    }
    /**
     * 背面カメラを選択する.
     * @return boolean
     */
    public static boolean setCameraIdBack() {
        setCameraId(Camera.CameraInfo.CAMERA_FACING_BACK);
        return CameraController.execute();
    }
    /**
     * 前面カメラ判定
     * @return boolean
     */
    public static boolean isCameraIdFront() {
        return getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }
    /**
     * 背面カメラ判定
     * @return boolean
     */
    public static boolean isCameraIdBack() {
        return getCameraId() == Camera.CameraInfo.CAMERA_FACING_BACK;
    }
    /**
     * カメラIDを設定する.
     * @param cameraId
     * @return boolean
     */
    public static boolean setCameraId(int cameraId) {
        // Ids above the highest index are refused; e.g. with 2 cameras, 2 is rejected and 0 and 1
        // pass.
        if (cameraId > Camera.getNumberOfCameras() - 1) {
            return false;
        }
        return set(CAMERA_ID, cameraId);
    }
    /**
     * カメラIDを取得する.
     * 存在しないIDであっても正常終了する.
     * @return int
     */
    public static int getCameraId() {
        // The back-facing constant serves as the default id when nothing is stored.
        return getInt(CAMERA_ID, Camera.CameraInfo.CAMERA_FACING_BACK);
    }
}
