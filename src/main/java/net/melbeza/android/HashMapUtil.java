/*
 * Static helpers that copy the keys of a Hashtable, or of any Map for one String overload, into a
 * new array of the key type. Each method sizes the array from map.size() and fills it in the key
 * set's iteration order, which a Hashtable does not define, so callers must not rely on element
 * order. HomeButtonReceiver uses getActivityEX to take a snapshot of its receiver table before
 * looping over it.
 */
package net.melbeza.android;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.view.View;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import net.melbeza.android.activity.ActivityEX;

/**
 * HashMap補助モジュール
 */
public class HashMapUtil
{
    // キーからオブジェクトを取得する

    /**
     * ActivityEX型のキーの配列を返す。
     *
     * @param map ActivityEX/Object型のHashtable
     */
    public static ActivityEX[] getActivityEX(Hashtable<ActivityEX, ?> map) {
        // The caller gets a snapshot array it can loop over while the map itself changes. A null
        // map throws NullPointerException at keySet().
        Iterator<ActivityEX> Iterator = map.keySet().iterator();
        // An empty map yields a zero-length array, never null.
        ActivityEX[] objects = new ActivityEX[map.size()];
        // The loop ends on the iterator, not on i, so the index stays inside the array as long as
        // the map keeps its size during the copy.
        for(int i = 0;Iterator.hasNext();i++) {
            objects[i] = Iterator.next();
        }
        return objects;
    }

    /**
     * Context型のキーの配列を返す。
     *
     * @param map Context/Object型のHashtable
     */
    public static Context[] getContext(Hashtable<Context, ?> map) {
        Iterator<Context> Iterator = map.keySet().iterator();
        Context[] objects = new Context[map.size()];
        for(int i = 0;Iterator.hasNext();i++) {
            objects[i] = Iterator.next();
        }
        return objects;
    }

    /**
     * Handler型のキーの配列を返す。
     *
     * @param map Handler/Object型のHashtable
     */
    public static Handler[] getHandler(Hashtable<Handler, ?> map) {
        Iterator<Handler> Iterator = map.keySet().iterator();
        Handler[] objects = new Handler[map.size()];
        for(int i = 0;Iterator.hasNext();i++) {
            objects[i] = Iterator.next();
        }
        return objects;
    }

    /**
     * Integer型のキーの配列を返す。
     *
     * @param map Integer/Object型のHashtable
     */
    public static Integer[] getInteger(Hashtable<Integer, ?> map) {
        // The elements are boxed Integer keys, and none of them can be null because a Hashtable
        // rejects null keys.
        Iterator<Integer> Iterator = map.keySet().iterator();
        Integer[] objects = new Integer[map.size()];
        for(int i = 0;Iterator.hasNext();i++) {
            objects[i] = Iterator.next();
        }
        return objects;
    }

    /**
     * RunnableEX型のキーの配列を返す。
     *
     * @param map RunnableEX/Object型のHashtable
     */
    public static RunnableEX[] getRunnableEX(Hashtable<RunnableEX, ?> map) {
        Iterator<RunnableEX> Iterator = map.keySet().iterator();
        RunnableEX[] objects = new RunnableEX[map.size()];
        for(int i = 0;Iterator.hasNext();i++) {
            objects[i] = Iterator.next();
        }
        return objects;
    }

    /**
     * SensorEventListener型のキーの配列を返す。
     *
     * @param map SensorEventListener/Object型のHashtable
     */
    public static SensorEventListener[] getSentorEventListener(Hashtable<SensorEventListener, ?> map) {
        Iterator<SensorEventListener> Iterator = map.keySet().iterator();
        SensorEventListener[] objects = new SensorEventListener[map.size()];
        for(int i = 0;Iterator.hasNext();i++) {
            objects[i] = Iterator.next();
        }
        return objects;
    }

    /**
     * String型のキーの配列を返す。
     *
     * @param map String/Object型のHashtable
     */
    public static String[] getString(Hashtable<String, ?> map) {
        // When the argument's static type is Hashtable, Java picks this overload over the Map one
        // as the more specific match.
        Iterator<String> Iterator = map.keySet().iterator();
        String[] objects = new String[map.size()];
        for(int i = 0;Iterator.hasNext();i++) {
            objects[i] = Iterator.next();
        }
        return objects;
    }

    /**
     * String型のキーの配列を返す。
     *
     * @param map String/Object型のMap
     */
    public static String[] getString(Map<String, ?> map) {
        // Accepts any Map with String keys, and the order follows that map's own key-set
        // iteration, so a sorted map such as TreeMap gives sorted keys.
        Iterator<String> Iterator = map.keySet().iterator();
        String[] objects = new String[map.size()];
        for(int i = 0;Iterator.hasNext();i++) {
            objects[i] = Iterator.next();
        }
        return objects;
    }

    /**
     * Thread型のキーの配列を返す。
     *
     * @param map Thread/Object型のHashtable
     */
    public static Thread[] getThread(Hashtable<Thread, ?> map) {
        Iterator<Thread> Iterator = map.keySet().iterator();
        Thread[] objects = new Thread[map.size()];
        for(int i = 0;Iterator.hasNext();i++) {
            objects[i] = Iterator.next();
        }
        return objects;
    }

    /**
     * View型のキーの配列を返す。
     *
     * @param map View/Object型のHashtable
     */
    public static View[] getView(Hashtable<View, ?> map) {
        Iterator<View> Iterator = map.keySet().iterator();
        View[] objects = new View[map.size()];
        for(int i = 0;Iterator.hasNext();i++) {
            objects[i] = Iterator.next();
        }
        return objects;
    }

}
