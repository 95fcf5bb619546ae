/*
 * Keeps the live beacons in one static insertion-ordered map keyed by the UUID-major-minor key,
 * with every access locked on the map itself.
 */
package net.melbeza.android.b;

import java.util.Collection;
import java.util.LinkedHashMap;

public class iBeaconStoreSupport extends iBeaconPingSupport {
    /**
     * beacons
     */
    protected static LinkedHashMap<String, iBeacon> beacons = new LinkedHashMap<String, iBeacon>();
    /**
     * Le パケット受信時に iBeacon を処理する.
     * 更新もありえる.
     * @param ibeacon
     * @return boolean
     */
    protected static boolean onLeScan(iBeacon ibeacon) {
        if (ibeacon == null) {
            return false;
        }
        String key = ibeacon.getKey();
        synchronized (beacons) {
            // A later packet with the same key replaces the earlier entry, refreshing its data and
            // timestamp while keeping its original position in the map's order.
            beacons.put(key, ibeacon);
        }
        return true;
    }
    /**
     * Get live beacons.
     * @return iBeacon[]
     */
    public static iBeacon[] get() {
        synchronized (beacons) {
            Collection<iBeacon> values = beacons.values();
            // Copying into an array inside the lock gives callers a snapshot they can iterate
            // while scans keep writing.
            return values.toArray(new iBeacon[values.size()]);
        }
    }
    /**
     * Clean beacons.
     * @return boolean
     */
    public static boolean clean() {
        synchronized (beacons) {
            beacons.clear();
        }
        return true;
    }
}
