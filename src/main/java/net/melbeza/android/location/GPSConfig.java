/*
 * Chooses which location providers GPSCore subscribes to. getProviders returns, in order of
 * preference, the configured list, the best enabled provider for coarse accuracy, or GPS, network
 * and passive together. isRunning reads GPSCore's location manager, which GPSCore.start sets and
 * GPSCore.stop clears.
 */
package net.melbeza.android.location;

import android.location.Criteria;
import android.location.LocationManager;

import net.melbeza.android.ContextUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.StringUtil;
import net.melbeza.android.permission.PermissionUtil;

/**
 * @category gps
 */
public class GPSConfig{
    //------------------------------------------------------------------------------------------
    //data
    //------------------------------------------------------------------------------------------
    static protected String[] providers = {};

    //------------------------------------------------------------------------------------------
    //public (static)
    //------------------------------------------------------------------------------------------
    public static boolean isEnabled(){
        // Only checks the location permission; it does not ask whether any provider is switched
        // on.
        return PermissionUtil.hasLocationPermission();
    }
    public static String[] getProviders(){
        // The stored list wins whenever StringUtil.empty does not report it empty. It starts as an
        // empty array, so until a setter runs the choice falls through to getBestProvider.
        if(!StringUtil.empty(providers)){
            // Returns the stored array itself, so a caller that changes its elements changes this
            // configuration.
            return providers;
        }
        String provider = getBestProvider();
        if(!StringUtil.empty(provider)){
            Logger.trace(GPSConfig.class, "getProviders", "provider is '%s'.", provider);
            return new String[]{provider};
        }
        return new String[]{
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER
        };
    }
    public static String getBestProvider(){
        LocationManager manager = ContextUtil.getLocationManager();
        if(manager == null){
            return null;
        }
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        // The true argument limits the choice to enabled providers. The result can be null, and
        // getProviders handles that by falling back to all three providers.
        return manager.getBestProvider(criteria, true);
    }

    //------------------------------------------------------------------------------------------
    //public (setter)
    //------------------------------------------------------------------------------------------
    public static boolean setProviderAll(){
        return setProviders(new String[]{
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER
        });
    }
    public static boolean setProviders(String provider){
        return setProviders(new String[]{provider});
    }
    public static boolean setProviders(String[] providers){
        // A null array is refused and leaves the previous list in place.
        if(providers == null){
            return false;
        }
        GPSConfig.providers = providers;
        return true;
    }
    
    //------------------------------------------------------------------------------------------
    //public (static)
    //------------------------------------------------------------------------------------------
    public static boolean isRunning(){
        return GPSCore.locationManager != null;
    }
}
