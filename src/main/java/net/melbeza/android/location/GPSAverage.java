/*
 * Smooths location readings by collecting them in a static list. Once average of them have
 * arrived, it reports a single Location whose latitude, longitude, speed and time are their means.
 * start registers a new GPSAverage instance as GPSLost's listener, and the instance methods
 * inherited from GPSAverageInstanceSupport call the static onLocationUpdate. The result goes out
 * through notifyGPSLocationChanged to the listener set on GPSAverageListenerSupport. The buffer
 * and the batch size are static, so all instances share one batch.
 */
package net.melbeza.android.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import net.melbeza.android.ClassUtil;
import net.melbeza.android.Logger;

/**
 * @category gps
 */
public class GPSAverage extends GPSAverageInstanceSupport{
    //------------------------------------------------------------------------------------------
    //data
    //------------------------------------------------------------------------------------------
    protected static List<Location> locations = new ArrayList<Location>();
    /**
     * Batch size. A value of 1 or less reports every reading on its own, because the count is at
     * least 1 right after each add.
     */
    protected static int average = 5;

    //------------------------------------------------------------------------------------------
    //setter
    //------------------------------------------------------------------------------------------
    public static void setAverage(int v){
        average = v;
    }

    //------------------------------------------------------------------------------------------
    //protected static
    //------------------------------------------------------------------------------------------
    protected static void onLocationUpdate(Location l){
        // Null readings are dropped without counting toward the batch.
        if(l == null) return;
        locations.add(l);

        Logger.trace(GPSAverage.class, "onLocationUpdate", "location count is '%d'.", count());
        if(count() < average){
            return;
        }
        // The average is computed before clear, and clear runs before the listener is notified, so
        // the next batch starts empty.
        Location l0 = getAverage();
        clear();
        notifyGPSLocationChanged(l0);
    }

    //------------------------------------------------------------------------------------------
    //protected static
    //------------------------------------------------------------------------------------------
    protected static Location getAverage(){
        // Fields are read and written by name through ClassUtil.call, which builds getX and setX
        // from these names. They are grouped by type because each sum must be cast to the Location
        // getter's return type: double, long or float.
        final String[] DOUBLE = {"Latitude", "Longitude"};
        final String[] LONG = {"Time"};
        final String[] FLOAT = {"Speed"};
        Hashtable<String, Object> h = new Hashtable<String, Object>();
        for(Location l : locations){
            for(int i = 0; i < DOUBLE.length; ++i){
                String s = DOUBLE[i];
                if(!h.containsKey(s)){
                    h.put(s, new Double(0d));
                }
                // Each key starts at zero on the first reading and then accumulates. After three
                // readings at latitude 35.0, 35.2 and 35.4 the sum is 105.6, and the stored mean
                // is 35.2.
                h.put(s, (Double)h.get(s) + (Double)ClassUtil.call(l, String.format("get%s", s)));
            }
            for(int i = 0; i < FLOAT.length; ++i){
                String s = FLOAT[i];
                if(!h.containsKey(s)){
                    h.put(s, new Float(0f));
                }
                h.put(s, (Float)h.get(s) + (Float)ClassUtil.call(l, String.format("get%s", s)));
            }
            for(int i = 0; i < LONG.length; ++i){
                String s = LONG[i];
                if(!h.containsKey(s)){
                    h.put(s, new Long(0l));
                }
                h.put(s, (Long)h.get(s) + (Long)ClassUtil.call(l, String.format("get%s", s)));
            }
        }
        // Only the four named fields are set. Every other field of the result, such as accuracy or
        // altitude, keeps Location's default.
        Location l0 = new Location("average");
        for(int i = 0; i < DOUBLE.length; ++i){
            String s = DOUBLE[i];
            ClassUtil.call(l0, String.format("set%s", s), (Double)h.get(s) / (double)count());
        }
        for(int i = 0; i < FLOAT.length; ++i){
            String s = FLOAT[i];
            ClassUtil.call(l0, String.format("set%s", s), (Float)h.get(s) / (float)count());
        }
        for(int i = 0; i < LONG.length; ++i){
            String s = LONG[i];
            // Long division truncates, so times 1000, 1001 and 1003 sum to 3004 and give 1001.
            ClassUtil.call(l0, String.format("set%s", s), (Long)h.get(s) / (long)count());
        }
        return l0;
    }
    protected static int count(){
        return locations.size();
    }
    protected static void clear(){
        locations.clear();
    }

    //------------------------------------------------------------------------------------------
    //public static
    //------------------------------------------------------------------------------------------
    public static boolean start(){
        GPSLost.setListener(new GPSAverage());
        // Clearing drops readings left from an earlier run, so they do not join the first new
        // batch.
        clear();
        return GPSLost.start();
    }
    public static boolean stop(){
        return GPSLost.stop();
    }
}
