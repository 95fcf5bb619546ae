package net.melbeza.android.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import net.melbeza.android.Logger;

/**
 * One instance per context and service class; it reports connect and disconnect to ServiceManager
 * under that pair.
 */
public class ServiceConnectionEX implements ServiceConnection {

    protected Context context = null;
    protected Class clazz = null;

    /**
     * constructor
     * @param context Context (usually Activity)
     * @param clazz Class
     */
    public ServiceConnectionEX(Context context, Class clazz) {
        this.context = context;
        this.clazz = clazz;
    }

    /**
     * on service connected, then activity should initialize
     * @param componentName ComponentName
     * @param service IBinder
     */
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
        if (service == null) {
            Logger.warn(this, "onServiceConnected", "service is null.");
        }
        Logger.trace(this, "onServiceConnected", "componentName is '%s'.", componentName.getPackageName());

        // The binder must be the BinderEX from ServiceEXLifecycleSupport.onBind, and the service
        // must be a ServiceEX, or these casts throw ClassCastException.
        ServiceManager.onServiceConnected(
            this.context,
            this.clazz,
            (ServiceEX) ((ServiceEXLifecycleSupport.BinderEX)service).getService()
        );
    }

    /**
     * on service disconnected, then activity should uninitialize
     * @param componentName ComponentName
     */
    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Logger.trace(this, "onServiceDisconnected", "componentName is '%s'.", componentName.getPackageName());
        // Removes every entry held for this context and class, not only the connection.
        ServiceManager.onServiceDisconnected(this.context, this.clazz);
    }
}
