/*
 * Receives platform location and satellite status callbacks for GPSCore and turns them into
 * GPSCoreListener calls. On Android 12 and later, GnssStatusCallback maps each GnssStatus event to
 * the matching GpsStatus event code and sends it through onGpsStatusChanged, so one method handles
 * both APIs. Locations are passed to the listener and then stored as GPSCore's current location.
 * Provider enable, disable and status changes are only logged.
 */
package net.melbeza.android.location;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

import net.melbeza.android.Logger;

/**
 * @category gps
 */
public class GPSCoreInstanceSupport extends GPSCoreListenerSupport implements LocationListener, GpsStatus.Listener{
    //------------------------------------------------------------------------------------------
    //GnssStatus events as GpsStatus events (Android 12 and up)
    //------------------------------------------------------------------------------------------
    protected static GnssStatus.Callback gnssStatusCallback;
    /**
     * gnssStatusCallback holds an instance of this class. GPSCore.start sets it on Android 12 and
     * later, and GPSCore.stop passes it back to unregister; on older versions it stays null.
     */
    protected static class GnssStatusCallback extends GnssStatus.Callback{
        @Override public void onStarted(){ self.onGpsStatusChanged(GpsStatus.GPS_EVENT_STARTED); }
        @Override public void onStopped(){ self.onGpsStatusChanged(GpsStatus.GPS_EVENT_STOPPED); }
        /**
         * The ttffMillis value, and the GnssStatus object below, are dropped; only the event code
         * reaches onGpsStatusChanged.
         */
        @Override public void onFirstFix(int ttffMillis){ self.onGpsStatusChanged(GpsStatus.GPS_EVENT_FIRST_FIX); }
        @Override public void onSatelliteStatusChanged(GnssStatus status){ self.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS); }
    }

    //------------------------------------------------------------------------------------------
    //public (implements GpsStatus.Listener)
    //------------------------------------------------------------------------------------------
    @Override
    public void onGpsStatusChanged(int event) {
        // GPS_EVENT_FIRST_FIX is only logged, since GPSCoreListener has no method for it. The
        // other three codes each go to their notify method, and any other code is ignored.
        if(event == GpsStatus.GPS_EVENT_FIRST_FIX){
            Logger.trace(this, "onGpsStatusChanged", "gps status is 'GPS_EVENT_FIRST_FIX'.");
        }
        else if(event == GpsStatus.GPS_EVENT_SATELLITE_STATUS){
            Logger.trace(this, "onGpsStatusChanged", "gps status is 'GPS_EVENT_SATELLITE_STATUS'.");
            notifyGPSSatelliteStatus(event);
        }
        else if(event == GpsStatus.GPS_EVENT_STARTED){
            Logger.trace(this, "onGpsStatusChanged", "gps status is 'GPS_EVENT_STARTED'.");
        	notifyGPSStarted();
        }
        else if(event == GpsStatus.GPS_EVENT_STOPPED){
            Logger.trace(this, "onGpsStatusChanged", "gps status is 'GPS_EVENT_STOPPED'.");
        	notifyGPSStopped();
        }
    }

    //------------------------------------------------------------------------------------------
    //public (implements LocationListener)
    //------------------------------------------------------------------------------------------
    @Override
    public void onLocationChanged(Location location) {
        Logger.trace(this, "onLocationChanged", "location is (%f, %f).'.", location.getLatitude(), location.getLongitude());
        // Notifying before storing means a listener that calls GPSCore.getLocation during the
        // callback still gets the previous location, or null for the first update of a run.
        notifyLocationChanged(location);
        GPSCore.location = location;
    }
    @Override
    public void onProviderDisabled(String provider) {
        Logger.trace(this, "onProviderDisabled", "begin.");
        Logger.trace(this, "onProviderDisabled", "end.");
    }
    @Override
    public void onProviderEnabled(String provider) {
        Logger.trace(this, "onProviderEnabled", "begin.");
        Logger.trace(this, "onProviderEnabled", "end.");
    }
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    	// Only logs; no status value changes state or reaches the listener.
    	if(status == LocationProvider.AVAILABLE){
    		Logger.trace(this, "onStatusChanged", "gps status is 'AVAILABLE'.");
    	}
    	else if(status == LocationProvider.OUT_OF_SERVICE){
          Logger.trace(this, "onStatusChanged", "gps status is 'OUT_OF_SERVICE'.");
    	}
    	else if(status == LocationProvider.TEMPORARILY_UNAVAILABLE){
          Logger.trace(this, "onStatusChanged", "gps status is 'TEMPORARILY_UNAVAILABLE'.");
    	}
    }
}
