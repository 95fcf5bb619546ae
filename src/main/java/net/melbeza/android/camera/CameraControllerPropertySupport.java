/*
 * Empty layer linking the camera controller chain to Config.
 */
package net.melbeza.android.camera;

import net.melbeza.android.Config;

public class CameraControllerPropertySupport extends Config {
    
}
