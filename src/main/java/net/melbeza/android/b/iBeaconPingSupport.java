package net.melbeza.android.b;

import net.melbeza.android.Logger;
import net.melbeza.android.RunnableEX;
import net.melbeza.android.ThreadManager;
import net.melbeza.android.Util;

public class iBeaconPingSupport extends iBeaconRegionSupport {
    /**
     * BLE open.
     */
    protected static boolean pingEnabled = true;
    /**
     * BLE の受信状態を確認する.
     * @return BLE Enabled ?
     */
    public static boolean isPingEnabled() {
        return pingEnabled;
    }
    /**
     * BLE の受信状態を設定する.
     * @param enabled
     * @return boolean
     */
    public static boolean setPingEnabled(boolean enabled) {
        pingEnabled = enabled;
        return true;
    }
    /**
     * ping interval
     */
    protected static int intervalMillis = 500;
    /**
     * ping interval を取得する.
     * @return int
     */
    public static int getPingInterval() {
        return intervalMillis;
    }
    /**
     * ping interval を設定する.
     * @param intervalMillis
     * @return boolean
     */
    public static boolean setPingInterval(int intervalMillis) {
        iBeacon.intervalMillis = intervalMillis;
        return true;
    }
    /**
     * ping
     * @return boolean
     */
    protected static boolean ping() {
        // Enter is reported first, then the full list, then exit. The list is taken before getExit
        // removes stale beacons, so one beacon can appear in both onLeScan and onExit in the same
        // round.
        iBeacon[] enter = getEnter();
        if (!empty(enter)) {
            notifyOnEnter(enter);
        }
        // on le scan
        iBeacon[] beacons = iBeacon.get();
        // Sent every round even when empty, unlike enter and exit.
        notifyOnLeScan(beacons);
        iBeacon[] exit = getExit();
        if (!empty(exit)) {
            notifyOnExit(exit);
        }
        return true;
    }
    /**
     * BLE 受信状態を監視する.
     */
    protected static class iBeaconPing extends RunnableEX {
        @Override
        public void execute() {
            // Sleeps before pinging, so the first round comes one interval after start.
            while (isRunnable()) {
                Util.sleep(getPingInterval());
                ping();
            }
            Logger.trace(this, "execute", "iBeacon ping is ended.");
        }
    }
    /**
     * iBeaconPing を開始する.
     * @return boolean
     */
    protected static boolean iBeaconPingStart() {
        // A new iBeaconPing is started only if ThreadManager reports none running.
        return ThreadManager.startIfNotRunning(new iBeaconPing());
    }
    /**
     * iBeaconPing を終了する.
     * @return boolean
     */
    protected static boolean iBeaconPingStop() {
        // The loop is stopped by class, not by instance.
        return ThreadManager.removeCallbacksIfRunning(iBeaconPing.class);
    }
}
