/*
 * Works out which stored beacons are new since the last pass and which have gone silent, using the
 * shared notified key list to remember what was already reported as entered.
 */
package net.melbeza.android.b;

import java.util.ArrayList;

import net.melbeza.android.DateUtil;

public class iBeaconRegionSupport extends iBeaconListenerSupport {
    /**
     * notified
     */
    protected static ArrayList<String> notified = new ArrayList<String>();
    /**
     * Get iBeacon for enter.
     * @return iBeacon[]
     */
    protected static iBeacon[] getEnter() {
        ArrayList<iBeacon> list = new ArrayList<iBeacon>();
        iBeacon[] beacons = iBeacon.get();
        for (iBeacon beacon : beacons) {
            // A key is reported as entered only once until getExit removes it from notified, so
            // repeated scans of the same beacon add nothing here.
            if (notified.contains(beacon.getKey())) {
                continue;
            }
            notified.add(beacon.getKey());
            list.add(beacon);
        }
        return list.toArray(new iBeacon[list.size()]);
    }
    /**
     * Get iBeacon for exit.
     * @return iBeacon[]
     */
    protected static iBeacon[] getExit() {
        ArrayList<iBeacon> list = new ArrayList<iBeacon>();
        long unixtime = DateUtil.unixtime();
        iBeacon[] beacons = iBeacon.get();
        for (iBeacon beacon : beacons) {
            // Timestamps are whole seconds, so a beacon exits once its last update is at least 2
            // seconds old; e.g. updated at 100, it exits when the clock reads 102.
            if (unixtime - beacon.getUnixtime() > 1) {
                synchronized (iBeacon.beacons) {
                    iBeacon.beacons.remove(beacon.getKey());
                }
                notified.remove(beacon.getKey());
                list.add(beacon);
            }
        }
        return list.toArray(new iBeacon[list.size()]);
    }
}
