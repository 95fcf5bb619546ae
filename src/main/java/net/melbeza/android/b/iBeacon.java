package net.melbeza.android.b;

import android.bluetooth.BluetoothAdapter;

import net.melbeza.android.Logger;

/**
 * One received beacon (uuid, major, minor, rssi, unixtime, power) and the static scanner around
 * it. start() hands the scan callback to the Bluetooth adapter and starts the ping loop, which
 * reports beacons entering, seen and leaving to the listener.
 */
public class iBeacon extends iBeaconLeScanCallbackSupport {
    /**
     * iBeacon の通知を受け取る.
     */
    public interface iBeaconListener {
        public void onEnter(iBeacon[] beacons);
        public void onLeScan(iBeacon[] beacons);
        public void onExit(iBeacon[] beacons);
    }
    /**
     * BLE の受信を開始する.
     * @return boolean
     */
    public static boolean start() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.startLeScan(leScanCallback)) {
            Logger.error(iBeacon.class, "start", "failed to start le scan.");
            return false;
        }
        return iBeaconPingStart();
    }
    /**
     * BLE の受信を終了する.
     * @return boolean
     */
    public static boolean stop() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.stopLeScan(leScanCallback);
        }
        return iBeaconPingStop();
    }
}
