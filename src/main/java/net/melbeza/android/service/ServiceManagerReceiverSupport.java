package net.melbeza.android.service;

import android.app.Activity;

import java.util.Hashtable;

import net.melbeza.android.BroadcastReceiverEX;
import net.melbeza.android.Logger;
import net.melbeza.android.activity.ActivityUtil;

/**
 * ブロードキャストレシーバ関連機能クラスの補助用クラスです。
 *
 * @static
 * @using net.melbeza.android.Logger
 * @using net.melbeza.android.activity.ActivityUtil
 */
public class ServiceManagerReceiverSupport extends ServiceManagerListenerSupport {

    /**
     * サービスのハッシュキーに対応するレシーバを保持するハッシュです。
     *
     * @attributes java.util.Hashtable receivers
     * @access protected
     * @static
     */
    protected static Hashtable<String, BroadcastReceiverEX> receivers = new Hashtable<String, BroadcastReceiverEX>();

    /**
     * サービスとブロードキャストレシーバをアンバインドします。
     *
     * @param android.app.Activity activity アクティビティです。
     * @param java.lang.Class service サービスクラスです。
     * @return boolean 成否です。
     * @access protected
     * @static
     */
    protected static boolean unregisterReceiver(Activity activity, Class service){
        // Receivers use the same key as connections, so the activity and service class must match
        // those used when binding.
        String keys = ServiceManager.getKey(activity, service);
        // With no connection under this key there is nothing to unbind, and that counts as
        // success.
        if(!ServiceManager.hasConnection(keys)){
            return true;
        }
        return ActivityUtil.unregisterReceiver(activity, ServiceManager.getReceiver(keys));
    }

    /**
     * サービスと同時にブロードキャストレシーバを追加します。
     *
     * @param java.lang.String keys キーです。
     * @param net.melbeza.android.BroadcastReceiverEX receiver レシーバです。
     * @return boolean 成否です。
     * @access protected
     * @static
     */
    protected static boolean addReceiver(String keys, BroadcastReceiverEX receiver){
        // Hashtable rejects null keys and values with a NullPointerException, so nulls are refused
        // here and reported as failure.
        if(keys == null || receiver == null){
            Logger.error(ServiceManagerReceiverSupport.class, "addReceiver", "key or receiver is null.");
            return false;
        }
        // An existing receiver under the same key is replaced.
        receivers.put(keys, receiver);
        return true;
    }

    /**
     * 接続中のサービスがブロードキャストレシーバを持つか調べます。
     *
     * @param java.lang.String keys キーです。
     * @return boolean 真偽値です。
     * @access protected
     * @static
     */
    protected static boolean hasReceiver(String keys){
        // Checked before the lookup because Hashtable throws on a null key.
        if(keys == null){
            Logger.error(ServiceManagerReceiverSupport.class, "hasReceiver", "key is null.");
            return false;
        }
        return receivers.containsKey(keys);
    }

    /**
     * 接続中のサービスに紐づいたブロードキャストレシーバを取得します。
     *
     * @param java.lang.String keys キーです。
     * @return net.melbeza.android.BroadcastReceiverEX レシーバです。
     * @access protected
     * @static
     */
    protected static BroadcastReceiverEX getReceiver(String keys){
        // Returns null both for a null key and for a key with no receiver.
        if(!hasReceiver(keys)){
            return null;
        }
        return receivers.get(keys);
    }

    /**
     * ブロードキャストレシーバを削除します。
     *
     * @param java.lang.String keys キーです。
     * @return boolean 成否です。削除を試みてキー: ブロードキャストレシーバが存在しない場合でも真を返します。キーの値にnullを指定された場合のみ偽を返します。
     * @access protected
     * @static
     */
    protected static boolean removeReceiver(String keys){
        if(keys == null){
            Logger.error(ServiceManagerReceiverSupport.class, "removeReceiver", "key is null.");
            return false;
        }
        receivers.remove(keys);
        return true;
    }

}
