/*
 * Static helpers that start a service by class through the shared context and stop a running
 * service, reporting the outcome as a boolean instead of throwing.
 */
package net.melbeza.android.service;

import android.app.Service;
import android.content.Intent;

import net.melbeza.android.ContextUtil;
import net.melbeza.android.IntentUtil;
import net.melbeza.android.Logger;

public class ServiceUtil {

    protected static boolean startService(Class clazz){
        // When no context is held, nothing is started and false is returned.
        if(!ContextUtil.hasContext()){
            Logger.error(ServiceUtil.class, "startService", "clazz is null.");
            return false;
        }
        Intent intent = IntentUtil.get(clazz);
        ContextUtil.getContext().startService(intent);
        return true;
    }

    protected static boolean stopSelf(Service service){
        try{
            service.stopSelf();
            return true;
        }catch(Exception e){
            return false;
        }
    }

}
