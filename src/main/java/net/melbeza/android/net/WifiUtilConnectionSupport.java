/*
 * Static queries and controls for the Wi-Fi link, each fetching its manager from ContextUtil on
 * every call. isConnected asks ConnectivityManager whether a Wi-Fi link is actually up. isEnabled
 * only asks WifiManager whether Wi-Fi is switched on, so Wi-Fi can be enabled but not connected.
 */
package net.melbeza.android.net;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import net.melbeza.android.ContextUtil;
import net.melbeza.android.Logger;

public class WifiUtilConnectionSupport extends WifiUtilProxySupport{
	/* conectivity manager APIを使用 */
	public static boolean isConnected(){
		final ConnectivityManager connectivityManager = ContextUtil.getConnectivityManager();
		// A missing ConnectivityManager is treated as not connected rather than as an error.
		if(connectivityManager == null){
			Logger.trace(WifiUtil.class, "isConnected", "failed to get connectivity manager.");
			return false;
		}
		final NetworkInfo network = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A null NetworkInfo for the Wi-Fi type also counts as not connected.
		if(network == null){
			Logger.trace(WifiUtil.class, "isConnected", "wifi interface is not exist.");
			return false;
		}
		return network.isConnected();
	}
	/* wifi manager APIを使用 */
	public static boolean isEnabled(){
		final WifiManager wifi = ContextUtil.getWifiManager();
		if(wifi == null){
			Logger.trace(WifiUtil.class, "isEnabled", "failed to get wifi manager.");
			return false;
		}
		return wifi.isWifiEnabled();
	}
	/**
	 * <p>Wifi接続を切断する</p>
	 * 
	 * @return WifiManagerを取得できればtrue 
	 */
	public static boolean disconnect(){
		final WifiManager wifi = ContextUtil.getWifiManager();
		if(wifi == null){ return false; }
		wifi.disconnect();
		return true;
	}
	/**
	 * <p>Wifi接続を再接続する</p>
	 * 
	 * @return WifiManagerを取得できればtrue 
	 */
	public static boolean reconnect(){
		final WifiManager wifi = ContextUtil.getWifiManager();
		if(wifi == null){ return false; }
		wifi.reconnect();
		return true;
	}
	/**
	 * <p>ネットワークを更新する</p>
	 * 
	 * @return WifiManagerを取得できればtrue 
	 */
	public static boolean updateNetwork(WifiConfiguration v){
		final WifiManager wifi = ContextUtil.getWifiManager();
		if(wifi == null){ return false; }
		// The network id returned by updateNetwork is discarded, so this returns true even when
		// the configuration is not accepted.
		wifi.updateNetwork(v);
		return true;
	}
}
