/*
 * Starts and stops location updates from the platform LocationManager and keeps the latest
 * location. start subscribes the shared self object to every provider from GPSConfig, plus
 * satellite status events. Those callbacks, handled in GPSCoreInstanceSupport, store the location
 * and notify the GPSCoreListener. stop undoes each registration and clears the manager and
 * location, and a null manager is what GPSConfig.isRunning tests. The last-known helpers ask the
 * system directly and work without start.
 */
package net.melbeza.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import net.melbeza.android.ContextUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.map.LocationUtil;

/**
 * @category gps
 */
public class GPSCore extends GPSCoreInstanceSupport{
    //------------------------------------------------------------------------------------------
    //public (static)
    //------------------------------------------------------------------------------------------
    public static boolean start(){
        if(!ContextUtil.hasContext()){
            Logger.error(GPSCore.class, "start", "context is not available.");
            return false;
        }
        // A second start while running leaves the existing registrations alone and reports
        // success.
        if(GPSConfig.isRunning()){
            Logger.trace(GPSCore.class, "start", "location manager is already exist.");
            return true;
        }
        // Clearing the old location means getLocation returns null until the first update of this
        // run.
        location = null;
        locationManager = ContextUtil.getLocationManager();
        if(locationManager == null){
            Logger.error(GPSCore.class, "start", "location manager is null.");
            return false;
        }
        Logger.trace(GPSCore.class, "start", "starting GPS.");
        String[] providers = GPSConfig.getProviders();
        for(String provider : providers){
            // A minimum time of 0 and distance of 0 ask for every update each provider produces.
            // This overload delivers updates on the calling thread's Looper, so start needs a
            // thread that has one, such as the main thread.
            locationManager.requestLocationUpdates(provider, 0, 0f, self);
        }
        // Adds satellite, start and stop events on top of the location updates. GpsStatus is
        // refused from Android 12 (S) on; there the same events come through GnssStatus.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            // The callback object is kept in gnssStatusCallback because stop must pass the same
            // instance to unregister it.
            locationManager.registerGnssStatusCallback(gnssStatusCallback = new GnssStatusCallback(), null);
        }else{
            locationManager.addGpsStatusListener(self);
        }
        return true;
    }
    public static boolean stop(){
        if(!GPSConfig.isRunning()){
            return true;
        }
        Logger.trace(GPSCore.class, "stop", "removing gps updates.");
        locationManager.removeUpdates(self);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            locationManager.unregisterGnssStatusCallback(gnssStatusCallback);
        }else{
            locationManager.removeGpsStatusListener(self);
        }
        // Nulling the manager makes GPSConfig.isRunning false and lets a later start register
        // again.
        locationManager = null;
        location = null;
        return true;
    }
    public static Location getLocation(){
        return location;
    }

    //------------------------------------------------------------------------------------------
    //public (static)
    //------------------------------------------------------------------------------------------
    public static boolean hasLastKnownLocation(){
        if(!ContextUtil.hasContext()){
            return false;
        }
        return !LocationUtil.empty(getLastKnownLocation());
    }
    public static Location getLastKnownLocation(){
        if(!ContextUtil.hasContext()){
            Logger.error(GPSCore.class, "getLastKnownLocation", "resource is not available.");
            return null;
        }
        LocationManager manager = (LocationManager)ContextUtil.getContext().getSystemService(Context.LOCATION_SERVICE);
        // Uses the best enabled coarse provider from GPSConfig rather than the configured list,
        // and does not need start to have run.
        return manager.getLastKnownLocation(GPSConfig.getBestProvider());
    }

    //------------------------------------------------------------------------------------------
    //inner interface (GPSCoreListener)
    //------------------------------------------------------------------------------------------
    public static interface GPSCoreListener{
        void onLocationChanged(Location l);
        void onGPSSatelliteStatus(int event);
    	void onGPSStarted();
    	void onGPSStopped();
    }
}
