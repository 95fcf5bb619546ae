package net.melbeza.android.b;

import java.util.ArrayList;

import net.melbeza.android.ArrayUtil;
import net.melbeza.android.DateUtil;
import net.melbeza.android.IntegerUtil;
import net.melbeza.android.Logger;

/**
 * Turns raw advertisement bytes into iBeacon entries at fixed offsets. Offsets reach index 29, so
 * callers must pass at least 30 bytes.
 */
public class iBeaconLeScanByteSupport extends iBeaconStoreSupport {
    /**
     * Le パケットを処理する.
     * @param bytes
     * @param rssi
     * @return boolean
     */
    protected boolean onLeScan(byte[] bytes, int rssi) {
        // RSSI and receive time are added before storing, because getExit ages beacons by this
        // timestamp.
        iBeacon ibeacon = onLeScan(bytes);
        ibeacon.set(iBeacon.RSSI, rssi);
        ibeacon.set(iBeacon.UNIXTIME, DateUtil.unixtime());
        // Storing replaces any entry with the same key, which refreshes its timestamp.
        return onLeScan(ibeacon);
    }
    /**
     * Le パケットを処理する.
     * @param bytes
     * @return iBeacon
     */
    protected iBeacon onLeScan(byte[] bytes) {
        // uuid : 16
        String uuid = byte2hex(bytes[9]) + byte2hex(bytes[10]) + byte2hex(bytes[11]) + byte2hex(bytes[12]) + "-" + byte2hex(bytes[13]) + byte2hex(bytes[14]) + "-" + byte2hex(bytes[15]) + byte2hex(bytes[16]) + "-" + byte2hex(bytes[17]) + byte2hex(bytes[18]) + "-" + byte2hex(bytes[19]) + byte2hex(bytes[20]) + byte2hex(bytes[21]) + byte2hex(bytes[22]) + byte2hex(bytes[23]) + byte2hex(bytes[24]);
        // major : 2
        String major = byte2hex(bytes[25]) + byte2hex(bytes[26]);
        // minor : 2
        String minor = byte2hex(bytes[27]) + byte2hex(bytes[28]);
        // base-power : 1
        int base_power = (byte) IntegerUtil.parseInt(byte2hex(bytes[29]), 16);
        // Bytes 9–24 form the UUID, 25–26 the major, 27–28 the minor, and 29 the power, all read
        // in order as hex text. Power is signed -128–127, e.g. 0xC5 gives -59.
        iBeacon ibeacon = new iBeacon();
        ibeacon.set(iBeacon.UUID, uuid);
        ibeacon.set(iBeacon.MAJOR, major);
        ibeacon.set(iBeacon.MINOR, minor);
        // "power" has no named constant or getter in iBeaconHashMapSupport.
        ibeacon.set("power", base_power);
        return ibeacon;
    }
    /**
     * 内部で使用する.
     * @param v
     * @return
     */
    protected String byte2hex(byte v) {
        // Masking keeps negative bytes in 0–255. Padding keeps every byte two digits, e.g. 0x0A
        // gives "0a" and 0xF0 gives "f0".
        int val = v & 0xFF;
        if (val < 0x10) {
            return "0" + Integer.toString(val, 16);
        }
        return Integer.toString(val, 16);
    }
    /**
     * 内部で使用する.
     * @param bytes
     */
    protected void dump(byte[] bytes) {
        // The leading empty element and the newline tokens are joined with spaces like the hex
        // values. Each line of 16 bytes therefore starts with a space.
        ArrayList<String> dump = new ArrayList<String>();
        dump.add("");
        for (int i = 0; i < bytes.length; i++) {
            byte v = bytes[i];
            dump.add(byte2hex(v));
            if ((i + 1) % 0x10 == 0) {
                dump.add("\n");
            }
        }
        Logger.trace(this, "dump", "\n%s", ArrayUtil.join(" ", dump));
    }
}
