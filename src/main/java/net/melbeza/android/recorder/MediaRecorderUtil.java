/*
 * Wraps MediaRecorder.prepare so callers get a boolean instead of handling IOException: a null
 * recorder or an IOException both give false.
 */
package net.melbeza.android.recorder;

import android.media.MediaRecorder;

import java.io.IOException;

import net.melbeza.android.Logger;

public class MediaRecorderUtil {

    /**
     * prepare
     * @param recorder MediaRecorder
     * @return boolean
     */
    public static boolean prepare(MediaRecorder recorder) {
        if (recorder == null) {
            Logger.trace(MediaRecorderUtil.class, "prepare", "recorder is null.");
            return false;
        }
        try {
            recorder.prepare();
            return true;
        } catch (IOException e) {
            // Only IOException is caught here; runtime exceptions thrown by prepare still reach
            // the caller.
            e.printStackTrace();
            return false;
        }
    }

}
