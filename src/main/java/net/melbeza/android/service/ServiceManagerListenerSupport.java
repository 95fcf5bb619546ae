/*
 * Dispatches service connect and disconnect events to the ServiceListener registered for
 * getKey(context, class) and keeps ServiceManager's tables in step. On connect it records the
 * service by class, notifies the listener, then hands the context to the service. On disconnect it
 * notifies first, then drops the service, receiver, connection and listener entries.
 * ServiceConnectionEX and ServiceEXLifecycleSupport.onUnbind call these methods.
 */
package net.melbeza.android.service;

import android.content.Context;

import java.util.Hashtable;

import net.melbeza.android.Logger;

public class ServiceManagerListenerSupport extends ServiceManagerServiceSupport {

    protected static Hashtable<String, ServiceManager.ServiceListener> listeners = new Hashtable<String, ServiceManager.ServiceListener>();

    /**
     * addListener
     * @param key String
     * @param listener ServiceListener
     */
    protected static boolean addListener(String key, ServiceManager.ServiceListener listener) {
        // A listener is optional, so null is accepted as success and nothing is stored.
        if (listener == null) return true;
        if (key == null) {
            Logger.error(ServiceManagerListenerSupport.class, "addListener", "key is null.");
            return false;
        }

        listeners.put(key, listener);
        return true;
    }

    /**
     * removeListener
     * @param key String
     */
    protected static boolean removeListener(String key) {
        if (key == null) {
            Logger.error(ServiceManagerListenerSupport.class, "removeListener", "key is null.");
            return false;
        }

        listeners.remove(key);
        return true;
    }

    /**
     * on service connected, then activity should initialize
     * @param context Context
     * @param cls Class
     * @param service ServiceEX
     */
    public static boolean onServiceConnected(Context context, Class cls, ServiceEX service) {
        // Services are keyed by class alone, so two contexts binding the same class share one
        // entry and the latest connect wins.
        ServiceManager.addService(cls, service);
        Logger.trace(ServiceManager.class, "onServiceConnected", "service '%s' is connected.", cls.getName());
        Logger.trace(ServiceManager.class, "onServiceConnected", "registered service size is '%d'.", ServiceManager.services.size());

        String key = ServiceManager.getKey(context, cls);
        if (listeners.containsKey(key)) {
            listeners.get(key).onServiceConnected(service);
        }
        // The context is set after the listener runs, so an update() made inside
        // onServiceConnected still sees the previous context, or none.
        service.setContext(context);

        return true;
    }

    /**
     * on service disconnected, then activity should uninitialize
     * @param context Context
     * @param cls Class
     */
    public static boolean onServiceDisconnected(Context context, Class cls) {
        String key = ServiceManager.getKey(context, cls);
        if (listeners.containsKey(key)) {
            listeners.get(key).onServiceDisconnected();
        }

        // Removal is by class, so it also affects other contexts bound to the same service class.
        ServiceManager.removeService(cls);
        ServiceManager.removeReceiver(key);
        ServiceManager.removeConnecion(key);
        removeListener(key);

        return true;
    }

    /**
     * has listener
     * @param key String
     * @return boolean
     */
    protected static boolean hasListener(String key) {
        if (key == null) {
            Logger.error(ServiceManagerListenerSupport.class, "hasListener", "key is null.");
            return false;
        }

        return listeners.containsKey(key);
    }

}
