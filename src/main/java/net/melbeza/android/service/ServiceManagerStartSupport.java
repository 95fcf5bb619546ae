package net.melbeza.android.service;

import android.content.Intent;

import net.melbeza.android.Resource;

/**
 * サービス開始機能クラスの補助用クラスです。
 *
 */
public class ServiceManagerStartSupport extends ServiceManagerConnectionSupport {

    /**
     * サービスを起動します。
     *
     * @param java.lang.Class service サービスクラスです。
     * @return boolean 成否です。
     */
    public static boolean startService(Class service){
        // All four variants only forward to Resource; success or failure is whatever Resource
        // reports.
        return Resource.startService(service);
    }

    /**
     * サービスを起動します。
     *
     * @param android.content.Intent intent サービスです。
     * @return boolean 成否です。
     */
    public static boolean startService(Intent intent){
        return Resource.startService(intent);
    }

    /**
     * サービスをフォアグラウンドサービスとして起動します。
     *
     * @param java.lang.Class service サービスクラスです。
     * @return boolean 成否です。
     */
    public static boolean startForegroundService(Class service){
        // Same as startService but through the foreground start path in Resource, with its result
        // passed back unchanged.
        return Resource.startForegroundService(service);
    }

    /**
     * サービスをフォアグラウンドサービスとして起動します。
     *
     * @param android.content.Intent intent サービスです。
     * @return boolean 成否です。
     */
    public static boolean startForegroundService(Intent intent){
        return Resource.startForegroundService(intent);
    }

}
