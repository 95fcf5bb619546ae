/*
 * Holds GPSCore's single static listener and the notify methods that GPSCoreInstanceSupport calls
 * for locations, satellite status, start and stop. Each notify method returns without effect while
 * no listener is set.
 */
package net.melbeza.android.location;

import android.location.Location;

/**
 * @category gps
 */
public class GPSCoreListenerSupport extends GPSCorePropertySupport{
    //------------------------------------------------------------------------------------------
    //property (setter)
    //------------------------------------------------------------------------------------------
    protected static GPSCore.GPSCoreListener listener;
    /**
     * Replaces any earlier listener, and null turns delivery off. This field is separate from
     * GPSAverageListenerSupport's field of the same name, so the two classes keep independent
     * listeners.
     */
    public static void setListener(GPSCore.GPSCoreListener listener){
        GPSCoreListenerSupport.listener = listener;
    }
    protected static void notifyLocationChanged(Location l){
        if(listener == null){
            return;
        }
        listener.onLocationChanged(l);
    }
    protected static void notifyGPSSatelliteStatus(int event){
        if(listener == null){
            return;
        }
        listener.onGPSSatelliteStatus(event);
    }
    protected static void notifyGPSStarted(){
        if(listener == null){
            return;
        }
        listener.onGPSStarted();
    }
    protected static void notifyGPSStopped(){
        if(listener == null){
            return;
        }
        listener.onGPSStopped();
    }
}
