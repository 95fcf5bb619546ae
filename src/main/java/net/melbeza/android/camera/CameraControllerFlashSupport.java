/*
 * Stores the requested flash mode string in the shared config; the boolean form maps true to torch
 * and false to off.
 */
package net.melbeza.android.camera;

import android.hardware.Camera;

public class CameraControllerFlashSupport extends CameraControllerPictureSizeSupport {
    /**
     * flashlight
     */
    protected final static String FLASH_MODE = "flash-mode";
    /**
     * フラッシュ選択
     * @param flash
     * @return boolean
     */
    public static boolean setFlash(boolean flash) {
        return CameraController.setFlash(flash ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
    }
    /**
     * フラッシュ選択
     * @param flash
     * @return boolean
     */
    public static boolean setFlash(String flash) {
        // Storing does not call execute; the mode takes effect on the next execute, and getFlash
        // falls back to off when none is stored.
        return CameraController.set(FLASH_MODE, flash);
    }
    /**
     * フラッシュ選択を取得する.
     * @return String
     */
    public static String getFlash() {
        return CameraController.getString(FLASH_MODE, Camera.Parameters.FLASH_MODE_OFF);
    }
}
