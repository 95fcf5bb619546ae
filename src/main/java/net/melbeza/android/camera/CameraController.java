/*
 * Brings the real camera in line with the requested settings each time execute runs; setters in
 * the support chain store a value and then call execute. Execute releases the open camera when it
 * should not run or has a different id, and opens one when it should run. It then reapplies flash,
 * sizes and preview, and hands pending callbacks to the camera as one-shot requests.
 */
package net.melbeza.android.camera;

import net.melbeza.android.Config;
import net.melbeza.android.Logger;
import net.melbeza.android.camera.util.CameraUtil;
import net.melbeza.android.camera.view.CameraSurfaceView;

public class CameraController extends CameraControllerStartStopSupport {
    /**
     * コールバックを初期化してカメラのコントロールを実行する.
     */
    public static boolean initialize() {
    	// Pending requests are dropped first, so initialize only reconciles state and starts no
    	// focus, preview callback or picture.
    	autoFocusCallback = null;
    	oneShotPreviewCallback = null;
    	previewCallback = null;
    	takePictureCallback = null;
    	return execute();
    }
    /**
     * execute
     * カメラのコントロールを実行する.
     */
    public static boolean execute() {
        Logger.trace(CameraController.class, "execute", "execute is called.");
        // Before config and surface are ready nothing happens and true is returned; stored
        // settings and pending callbacks wait for a later execute.
        if (!isReady()) {
            Logger.trace(CameraController.class, "execute", "camera is not ready.");
            return true;
        }
        // stop if running camera is not same.
        if ((!shouldRunning() && CameraEX.isRunning()) || !CameraEX.isRunning(getCameraId())) {
            if (CameraEX.stop()) {
                notifyStop();
            }
        }
        // start running
        if (shouldRunning() && !CameraEX.isRunning()) {
            if (CameraEX.start()) {
                notifyStart();
            }
        }
        // not running camera
        if (!CameraEX.isRunning()) {
            return true;
        }
        // flash
        CameraUtil.setFlash(CameraEX.getCamera(), getFlash());
        // preview size
        CameraUtil.setPreviewSize(CameraEX.getCamera(), getPreviewSize(CameraEX.getCamera()));
        // picture size
        CameraUtil.setPictureSize(CameraEX.getCamera(), getPictureSize(CameraEX.getCamera()));
        // set preview
        CameraUtil.setPreviewDisplay(CameraEX.getCamera(), CameraSurfaceView.getSurfaceHolder());
        // start preview
        CameraUtil.startPreview(CameraEX.getCamera());
        // fix preview size
        CameraSurfaceView.setPreviewSurfaceSize();
        // auto focus callback
        if (autoFocusCallback != null) {
            // Each pending callback is cleared once handed to the camera, so the next execute does
            // not repeat the request.
            CameraUtil.autoFocus(CameraEX.getCamera(), autoFocusCallback);
            // single shot
            autoFocusCallback = null;
        }
        // one shot preview callback
        if (oneShotPreviewCallback != null) {
            CameraUtil.setOneShotPreviewCallback(CameraEX.getCamera(), oneShotPreviewCallback);
            // single shot
            oneShotPreviewCallback = null;
        }
        // preview callback
        if (previewCallback != null) {
            CameraUtil.setPreviewCallback(CameraEX.getCamera(), previewCallback);
            // single shot
            previewCallback = null;
        }
        // take picture callback
        if (takePictureCallback != null) {
            CameraUtil.takePicture(CameraEX.getCamera(), null, null, null, takePictureCallback);
            // single shot
            takePictureCallback = null;
        }
        return true;
    }
    /**
     * カメラの準備ができているか判定する.
     */
    public static boolean isReady() {
        return (Config.isReady() && CameraSurfaceView.isReady());
    }
}
