/*
 * Serves as the listener object for GPSLost and hands every callback to GPSAverage's static
 * methods. Locations go into the averaging buffer; status, start, stop and lost events pass
 * straight to the GPSAverage listener.
 */
package net.melbeza.android.location;

import android.location.Location;

import net.melbeza.android.DateUtil;
import net.melbeza.android.Logger;

/**
 * @category gps
 */
public class GPSAverageInstanceSupport extends GPSAverageListenerSupport implements GPSLostListenerSupport.GPSLostListener{
    //------------------------------------------------------------------------------------------
    //public (implements GPSLostListener)
    //------------------------------------------------------------------------------------------
    @Override
    public void onLocationChanged(Location location) {
        GPSAverage.onLocationUpdate(location);
    }

    @Override
    public void onGPSSatelliteStatus(int event) {
        GPSAverage.notifyGPSSatelliteStatus(event);
    }

    @Override
    public void onGPSStarted() {
        GPSAverage.notifyGPSStarted();
    }

    @Override
    public void onGPSStopped() {
        GPSAverage.notifyGPSStopped();
    }

    @Override
    public void onGPSLost() {
        // When the signal is lost, GPSCore's last location is added to the batch again, so a lost
        // period still completes batches. The time is set on that same object, so
        // GPSCore.getLocation also sees the new time.
        Location l = GPSCore.getLocation();
        if(l == null){
            Logger.trace(this, "onGPSLost", "last location is not available.");
        }
        else{
            //reuse the last location with the current time
            l.setTime(DateUtil.unixtimeMillis());
            GPSAverage.onLocationUpdate(l);
        }
        GPSAverage.notifyGPSLost();
    }
}
