/*
 * Maps Android service callbacks onto the subclass's onStart and onStop. onCreate first makes sure
 * ContextUtil has a context and then calls onStart; onDestroy calls onStop. onBind returns a
 * BinderEX whose getService yields this instance, which ServiceConnectionEX passes on to
 * ServiceManager. onUnbind clears the manager's entries for the stored context.
 */
package net.melbeza.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import net.melbeza.android.ContextUtil;
import net.melbeza.android.Logger;

public abstract class ServiceEXLifecycleSupport extends ServiceEXPropertySupport {

    @Override
    public void onCreate() {
        super.onCreate();

        // Seeds ContextUtil from the service's base context only when no context is set yet.
        if (!ContextUtil.hasContext()) {
            ContextUtil.initialize(this.getBaseContext());
            Logger.trace(this, "onCreate", "Resource does not have context.");
        }

        Logger.trace(this, "onCreate", "begin.");
        onStart();
        Logger.trace(this, "onCreate", "end.");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger.trace(this, "onDestroy", "begin.");
        onStop();
        Logger.trace(this, "onDestroy", "end.");
    }

    /**
     * custom ServiceEX's initialize function
     */
    public abstract void onStart();

    /**
     * custom ServiceEX's uninitialize function
     */
    public abstract void onStop();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.trace(this, "onBind", "begin.");

        Logger.trace(this, "onBind", "service is now started.");
        Logger.vardump(intent);

        Logger.trace(this, "onBind", "end.");

        return new BinderEX();
    }

    @Override
    public void onRebind(Intent intent) {
        Logger.trace(this, "onRebind", "begin.");

        Logger.trace(this, "onRebind", "service is already started.");
        Logger.vardump(intent);

        Logger.trace(this, "onRebind", "end.");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.trace(this, "onUnbind", "begin.");

        // Uses the context set on connect, so the key matches the one built at registration.
        ServiceManager.onServiceDisconnected(this.context, this.getClass());

        Logger.vardump(intent);

        Logger.trace(this, "onUnbind", "end");

        // Returning true asks the system to call onRebind, rather than onBind, for later binds.
        return true;
    }

    /**
     * binder inner class of service
     */
    public class BinderEX extends Binder {

        public ServiceEXLifecycleSupport getService() {
            return ServiceEXLifecycleSupport.this;
        }

    }

}
