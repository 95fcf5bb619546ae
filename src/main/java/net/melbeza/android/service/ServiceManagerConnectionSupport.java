/*
 * Keeps a static table of ServiceConnectionEX objects keyed by the string getKey builds from a
 * context and service class. This lets unbindService find the same connection that was passed to
 * bindService. Hashtable throws on null keys and values, so each method checks for null first and
 * logs an error instead.
 */
package net.melbeza.android.service;

import android.app.Activity;

import java.util.Hashtable;

import net.melbeza.android.Logger;
import net.melbeza.android.activity.ActivityUtil;

public class ServiceManagerConnectionSupport extends ServiceManagerReceiverSupport {

    protected static Hashtable<String, ServiceConnectionEX> connections = new Hashtable<String, ServiceConnectionEX>();

    /**
     * unbind service
     * @param activity Activity
     * @param clazz Class
     */
    protected static boolean unbindService(Activity activity, Class clazz) {
        String key = ServiceManager.getKey(activity, clazz);
        // No stored connection means nothing was bound for this pair, so there is nothing to undo.
        if (!hasConnection(key)) return true;
        // The entry stays in the table here; ServiceManagerListenerSupport.onServiceDisconnected
        // removes it.
        return ActivityUtil.unbindService(activity, getConnection(key));
    }

    /**
     * has key in connections
     * @param key String
     */
    protected static boolean hasConnection(String key) {
        if (key == null) {
            Logger.error(ServiceManagerConnectionSupport.class, "hasConnection", "key is null.");
            return false;
        }

        return connections.containsKey(key);
    }

    /**
     * get connectionEX
     * @param key String
     */
    protected static ServiceConnectionEX getConnection(String key) {
        if (!hasConnection(key)) return null;
        return connections.get(key);
    }

    /**
     * add connection to dispatch hashtable
     * @param key Object
     * @param connection ServiceConnectionEX
     */
    protected static boolean addConnection(String key, ServiceConnectionEX connection) {
        if (key == null || connection == null) {
            Logger.error(ServiceManagerConnectionSupport.class, "addConnection", "key or connection is null.");
            return false;
        }

        // A later registration with the same key replaces the earlier connection.
        connections.put(key, connection);
        return true;
    }

    /**
     * remove connection to dispatch hashtable
     * @param key Object
     */
    protected static boolean removeConnecion(String key) {
        if (key == null) {
            Logger.error(ServiceManagerConnectionSupport.class, "removeConnecion", "key is null.");
            return false;
        }

        // Removing a key that is absent changes nothing and still returns true.
        connections.remove(key);
        return true;
    }

}
