/*
 * Holds pending camera requests as static fields: one-shot preview frame, preview callback,
 * picture and auto focus. Each setter stores its callback and immediately calls
 * CameraController.execute, which passes it to the open camera and clears it. If the camera is not
 * ready or not running, the request stays pending until a later execute, unless initialize clears
 * it first.
 */
package net.melbeza.android.camera;

import android.hardware.Camera;

import net.melbeza.android.Logger;

public class CameraControllerBasicCallbackSupport extends CameraControllerCameraIdSupport {
    /**
     * OneShotPreviewCallback
     */
    protected static Camera.PreviewCallback oneShotPreviewCallback;
    /**
     * OneShotPreviewCallback を設定する.
     */
    public static boolean setOneShotPreviewCallback(Camera.PreviewCallback callback) {
        oneShotPreviewCallback = callback;
        return CameraController.execute();
    }
    /**
     * PreviewCallback
     */
    protected static Camera.PreviewCallback previewCallback;
    /**
     * PreviewCallback
     */
    public static boolean setPreviewCallback(Camera.PreviewCallback callback) {
        previewCallback = callback;
        return CameraController.execute();
    }
    /**
     * takePicture コールバック
     */
    protected static Camera.PictureCallback takePictureCallback;
    /**
     * takePicture
     * @param callback
     * @return boolean
     */
    public static boolean takePicture(Camera.PictureCallback callback) {
        takePictureCallback = callback;
        return CameraController.execute();
    }
    /**
     * AutoFocus
     * @return boolean
     */
    public static boolean autoFocus() {
        // Focuses with a callback that only logs the outcome, for callers that need no result.
        return CameraController.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                Logger.trace(this, "onAutoFocus", "auto focus is '%s'.", success);
            }
        });
    }
    /**
     * オートフォーカスコールバック
     */
    protected static Camera.AutoFocusCallback autoFocusCallback;
    /**
     * 指定した autoFocusCallback でオートフォーカスを実行する.
     * @param callback
     * @return boolean
     */
    public static boolean autoFocus(Camera.AutoFocusCallback callback) {
        // Passing null clears any pending focus request without starting a new one.
        autoFocusCallback = callback;
        return CameraController.execute();
    }
}
