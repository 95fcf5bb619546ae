package net.melbeza.android.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import net.melbeza.android.BroadcastReceiverEX;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;

/**
 * Static registry linking an activity and a service class to a receiver, a connection and a
 * listener, all stored under getKey(activity, clazz).
 */
public class ServiceManager extends ServiceManagerStartSupport {

    /**
     * register with activity and classname of service
     * @param activity Activity
     * @param clazz Class
     * @param listener ServiceListener
     */
    public static boolean register(Context activity, Class clazz, ServiceListener listener) {
        // Same as the full form, with empty params.
        return register(activity, clazz, new HashMapEX(), listener);
    }

    /**
     * register with activity / classname / params of service
     * @param activity Activity
     * @param clazz Class
     * @param params HashMapEX
     * @param listener ServiceListener
     */
    public static boolean register(Context activity, Class clazz, HashMapEX params, ServiceListener listener) {
        String key = getKey(activity, clazz);
        BroadcastReceiverEX receiver = getBroadcastReceiverEX(activity, clazz);
        ServiceConnectionEX connection = getServiceConnectionEX(activity, clazz);
        // Nothing is stored unless both the receiver and the connection were obtained.
        if (receiver == null || connection == null) {
            Logger.error(ServiceManager.class, "register", "failed to get receiver or connection.");
            return false;
        }
        addReceiver(key, receiver);
        addConnection(key, connection);
        // A null listener is accepted and simply not stored.
        addListener(key, listener);

        // bind to service
        Intent intent = new Intent(activity, clazz);
        intent.putExtras(params.getBundle());
        // The broadcast filter uses the registry key itself as its action.
        activity.registerReceiver(receiver, new IntentFilter(key));
        // BIND_AUTO_CREATE creates the service if needed; ServiceConnectionEX then adds it to
        // services on connect.
        activity.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        // A service started with startForegroundService must then call startForeground, which
        // ServiceEXForegroundSupport provides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent);
        }
        else {
            activity.startService(intent);
        }
        Logger.trace(ServiceManager.class, "initialize", "service '%s' is initialized.", clazz.getName());
        return true;
    }

    /**
     * get registered service instance
     * @param clazz Class
     * @return Service
     */
    public static ServiceEX get(Class clazz) {
        Logger.trace(ServiceManager.class, "get", "registered service size is '%d'.", services.size());
        if (!has(clazz)) {
            Logger.trace(ServiceManager.class, "get", "service is not available, call initialize first.");
            return null;
        }
        ServiceEX service = services.get(clazz);
        if (service == null) {
            Logger.warn(ServiceManager.class, "get", "service key is exist, but service is null, already called stopSelf()?");
        }
        return service;
    }

    /**
     * is service registered
     * @param clazz Class
     * @return boolean
     */
    public static boolean has(Class clazz) {
        if (!services.containsKey(clazz)) {
            Logger.trace(ServiceManager.class, "has", "'%s' is not registered.", clazz.getName());
            return false;
        }
        Logger.trace(ServiceManager.class, "has", "'%s' is registered.", clazz.getName());
        return true;
    }

    /**
     * unregister with activity and class of service
     * @param activity Activity
     * @param clazz Class of service
     */
    public static boolean unregister(Activity activity, Class clazz) {
        // The connection is unbound before the receiver is unregistered; a missing connection
        // still counts as success.
        unbindService(activity, clazz);
        unregisterReceiver(activity, clazz);
        return true;
    }

    /**
     * service listener
     */
    public interface ServiceListener {

        /**
         * on service connected
         * @param service ServiceEX
         */
        public void onServiceConnected(ServiceEX service);

        /**
         * on service disconnected
         */
        public void onServiceDisconnected();

    }

}
