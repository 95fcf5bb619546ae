/*
 * Stores the context set when the service connects, and lets the service notify it or stop itself.
 */
package net.melbeza.android.service;

import android.app.Service;
import android.content.Context;

import net.melbeza.android.ClassUtil;
import net.melbeza.android.Logger;

public abstract class ServiceEXPropertySupport extends Service {

    protected Context context = null;

    /**
     * set context
     * @param context Context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * update callback to context
     * @return result
     */
    public boolean update() {
        Logger.trace(this, "update", "update is called.");
        // With no context there is nothing to notify, and that still counts as success.
        if (this.context == null) return true;

        if (this.context instanceof ServiceManager.ServiceListener) {
            // Called by name through ClassUtil, because ServiceListener itself declares no
            // onServiceUpdate.
            ClassUtil.call(this.context, "onServiceUpdate");
        }
        return true;
    }

    /**
     * finish service
     */
    public void finish() {
        Logger.trace(this, "finish", "finish is called.");
        stopSelf();
    }

}
