/*
 * Receives Android BLE scan results through one shared static callback instance and hands only
 * packets matching a fixed byte prefix, with their signal strength, to the byte parser.
 */
package net.melbeza.android.b;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public class iBeaconLeScanCallbackSupport extends iBeaconLeScanByteSupport implements BluetoothAdapter.LeScanCallback {
    protected static iBeaconLeScanCallbackSupport leScanCallback = new iBeaconLeScanCallbackSupport();
    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] bytes) {
        // Parsing reads up to index 29, so shorter packets are dropped here.
        if (bytes.length < 30) {
            return;
        }
        if (bytes[5] == 0x4c && bytes[6] == 0x00 && bytes[7] == 0x02 && bytes[8] == 0x15) {
            onLeScan(bytes, rssi);
        }
    }
}
