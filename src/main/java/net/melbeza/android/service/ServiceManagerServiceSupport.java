package net.melbeza.android.service;

import java.util.Hashtable;

import net.melbeza.android.Logger;

/**
 * サービス関連機能クラスの補助用クラスです。
 *
 * @static
 * @using net.melbeza.android.Logger
 */
public class ServiceManagerServiceSupport extends ServiceManagerPropertySupport {

    /**
     * プロセス内で動いているはずのサービスのハッシュです。キー＝サービスクラス、値＝サービスインスタンス
     *
     * @attributes java.util.Hashtable<java.lang.Class, net.melbeza.android.service.ServiceEX> services
     * @static
     */
    protected static Hashtable<Class, ServiceEX> services = new Hashtable<Class, ServiceEX>();

    /**
     * サービスを登録します。
     *
     * @param java.lang.Class clazz クラスです。
     * @param net.melbeza.android.service.ServiceEX service サービスです。
     * @return boolean 成否です。
     * @static
     */
    protected static boolean addService(Class clazz, ServiceEX service){
        // Hashtable accepts no null key or value, so both are rejected before the put.
        if(clazz == null || service == null){
            Logger.error(ServiceManagerServiceSupport.class, "addService", "clazz or service is null.");
            return false;
        }
        // One service per class; registering the same class again replaces the earlier instance.
        services.put(clazz, service);
        return true;
    }

    /**
     * サービスを解除します。
     *
     * @param java.lang.Class clazz クラスです。
     * @return boolean 成否です。
     * @static
     */
    protected static boolean removeService(Class clazz){
        if(clazz == null){
            Logger.error(ServiceManagerServiceSupport.class, "removeService", "clazz is null.");
            return false;
        }
        // Removing a class that was never registered still returns true.
        services.remove(clazz);
        return true;
    }

}
