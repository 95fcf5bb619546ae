package net.melbeza.android.service;

import android.content.Context;

import net.melbeza.android.BroadcastReceiverEX;
import net.melbeza.android.Logger;

/**
 * サービス関連クラスの補助用クラスです。
 *
 * @access protected
 */
public class ServiceManagerPropertySupport {

    /**
     * コンテキストとクラスのハッシュキーからバインドしたレシーバを取得します。
     *
     * @param android.content.Context context コンテキストです。
     * @param java.lang.Class clazz 対象とするServiceExサブクラスです。
     * @return net.melbeza.android.BroadcastReceiverEX レシーバです。
     * @access protected
     * @static
     */
    protected static BroadcastReceiverEX getBroadcastReceiverEX(Context context, Class clazz){
        // The same context and class always give the same key, so repeated calls share one
        // receiver instead of creating another.
        String keys = ServiceManager.getKey(context, clazz);
        //Hashtableに値がなければ作成
        if(!ServiceManager.receivers.containsKey(keys)){
            // Created only on first request and kept in the shared table, so later calls return
            // this same instance.
            BroadcastReceiverEX receiver = new BroadcastReceiverEX();
            ServiceManager.receivers.put(keys, receiver);
        }
        return ServiceManager.receivers.get(keys);
    }

    /**
     * コンテキストとクラスからサービスやレシーバを管理するべきセットのハッシュキーを生成します。
     *
     * @param android.content.Context context コンテキストです。
     * @param java.lang.Class clazz 対象とするServiceExサブクラスです。
     * @return java.lang.String ハッシュキーです。
     * @access protected
     * @static
     */
    protected static String getKey(Context context, Class clazz){
        // The key is "<context>_<class>" built from both toString values; two contexts with equal
        // toString output would share one entry.
        String keys = String.format("%s_%s", context.toString(), clazz.toString());
        Logger.trace(ServiceManager.class, "getKey", "keys is '%s'.", keys);
        return keys;
    }

    /**
     * コンテキストとクラスのハッシュキーからバインドしたコネクションを取得します。
     *
     * @param android.content.Context context コンテキストです。
     * @param java.lang.Class clazz 対象とするServiceExサブクラスです。
     * @return net.melbeza.android.service.ServiceConnectionEX コネクションです。
     * @access protected
     * @static
     */
    protected static ServiceConnectionEX getServiceConnectionEX(Context context, Class clazz){
        String keys = ServiceManager.getKey(context, clazz);
        //Hashtableに値がなければ作成
        if(!ServiceManager.connections.containsKey(keys)){
            // As with receivers, one connection per key is created on first use and reused
            // afterwards.
            ServiceConnectionEX connection = new ServiceConnectionEX(context, clazz);
            ServiceManager.connections.put(keys, connection);
        }
        return ServiceManager.connections.get(keys);
    }

}
