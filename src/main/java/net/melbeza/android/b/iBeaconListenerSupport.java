/*
 * Sends enter, scan and exit notifications about beacon arrays to one static listener. It calls
 * the listener directly on the calling thread, or posts it through HandlerManager when useHandler
 * is true, which is the default. Both the listener and the flag are static, so every instance
 * shares them. With a null listener, every notify call does nothing and reports success.
 */
package net.melbeza.android.b;

import net.melbeza.android.HandlerManager;

public class iBeaconListenerSupport extends iBeaconHashMapSupport {
    protected static boolean useHandler = true;
    public static boolean setUseHandler(boolean use) {
        iBeacon.useHandler = use;
        return true;
    }
    protected static iBeacon.iBeaconListener listener = null;
    public static boolean setListener(iBeacon.iBeaconListener listener) {
        iBeacon.listener = listener;
        return true;
    }
    protected static boolean notifyOnEnter(final iBeacon[] beacons) {
        if (listener == null) {
            return true;
        }
        if (!useHandler) {
            listener.onEnter(beacons);
            return true;
        }
        // Returns HandlerManager.post's result rather than true, so the caller can tell whether
        // the task was queued.
        return HandlerManager.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read again when the posted task runs because it may have been
                // cleared after posting; the beacons array captured at posting time is what gets
                // delivered.
                if (listener == null) {
                    return;
                }
                listener.onEnter(beacons);
            }
        });
    }
    protected static boolean notifyOnLeScan(final iBeacon[] beacons) {
        if (listener == null) {
            return true;
        }
        if (!useHandler) {
            listener.onLeScan(beacons);
            return true;
        }
        return HandlerManager.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onLeScan(beacons);
            }
        });
    }
    protected static boolean notifyOnExit(final iBeacon[] beacons) {
        if (listener == null) {
            return true;
        }
        if (!useHandler) {
            listener.onExit(beacons);
            return true;
        }
        return HandlerManager.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onExit(beacons);
            }
        });
    }
}
