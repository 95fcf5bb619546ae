/*
 * Holds the single static listener for averaged GPS output, along with the notify methods
 * GPSAverage uses to reach it. Each notify method returns silently while no listener is set, so
 * events sent before setListener are dropped.
 */
package net.melbeza.android.location;

import android.location.Location;

/**
 * @category gps
 */
public class GPSAverageListenerSupport{
    //------------------------------------------------------------------------------------------
    //inner interface (Listener)
    //------------------------------------------------------------------------------------------
    public static interface GPSAverageListener{
        void onLocationChanged(Location l);
        void onGPSSatelliteStatus(int event);
    	void onGPSStarted();
    	void onGPSStopped();
        void onGPSLost();
    }

    //------------------------------------------------------------------------------------------
    //property (setter)
    //------------------------------------------------------------------------------------------
    protected static GPSAverageListener listener;
    /**
     * The field is shared by all GPSAverage code and kept separate from GPSCore's listener.
     * Setting it replaces any earlier listener, and null turns delivery off.
     */
    public static void setListener(GPSAverageListener listener){
        GPSAverageListenerSupport.listener = listener;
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
    protected static void notifyGPSLocationChanged(Location l){
        if(listener == null){
            return;
        }
        listener.onLocationChanged(l);
    }
    protected static void notifyGPSLost(){
        if(listener == null){
            return;
        }
        listener.onGPSLost();
    }
}
