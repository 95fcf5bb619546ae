/*
 * Reads and changes the HTTP proxy of the current Wi-Fi configuration by reflecting on fields and
 * classes outside the public SDK. Each public method gets the configuration from WifiUtil and
 * reads its linkProperties field, returning false if either is null. The checks then inspect
 * mHttpProxy. The setters replace mHttpProxy, set the proxySettings enum, save the configuration
 * and cycle the connection.
 */
package net.melbeza.android.net;

import android.net.wifi.WifiConfiguration;

import java.lang.reflect.Field;

import net.melbeza.android.ClassUtil;
import net.melbeza.android.Logger;

/**
 * ワイヤレス通信ﾕｰﾃｨﾘﾃｨのﾌﾟﾛｷｼｻﾎﾟｰﾄｸﾗｽ
 */
public class WifiUtilProxySupport{
	/**
	 * 列挙型のﾌｨｰﾙﾄﾞ値を設定します。
	 * @param data	ﾃﾞｰﾀ
	 * @param field	ﾌｨｰﾙﾄﾞ名
	 * @return	true：成功
	 */
	protected static boolean setEnumField(Object data, String field){
		// The field looked up is always proxySettings, and the field argument is the enum
		// constant's name. Enum.valueOf converts that name on the field's type and throws if no
		// constant has it.
		Field	f	= ClassUtil.getField(data, "proxySettings");
		return ClassUtil.set(data, f, Enum.valueOf((Class<Enum>)f.getType(), field));
	}
	/**
	 * ﾌﾟﾛｷｼﾃﾞｰﾀを取得します。
	 * @param host	ﾎｽﾄ
	 * @param port	ﾎﾟｰﾄ
	 * @return	ﾌﾟﾛｷｼﾃﾞｰﾀ
	 */
	protected static Object getProxyProperties(String host, int port){
		// Built reflectively from host, port and a null third string argument; a null result is
		// logged and passed on.
		Object	proxyProperties	= ClassUtil.newInstance(ClassUtil.forName("android.net.ProxyProperties"),
			new Class[]{String.class, int.class, String.class},
			new Object[]{host, port, null});
		if(proxyProperties == null){
			Logger.error(WifiUtil.class, "getProxyProperties", "proxy properties is null.");
			return null;
		}
		return proxyProperties;
	}
	/**
	 * ﾌﾟﾛｷｼ設定があるか否かを取得します。
	 * <uses-permission android:name="android.permission.ACCESS_WIFI_STATE" />が必要です。
	 * @param host	ﾎｽﾄ名
	 * @param port	ﾎﾟｰﾄ
	 * @return	ﾌﾟﾛｷｼ設定
	 */
	public static boolean hasProxy(String host, int port){
		WifiConfiguration	config	= WifiUtil.getWifiConfiguration();
		if(config == null){
			Logger.error(WifiUtil.class, "hasProxy", "wifi configuration is null.");
			return false;
		}
		Object	linkProperties	= ClassUtil.get(config, "linkProperties");
		if(linkProperties == null){
			Logger.error(WifiUtil.class, "hasProxy", "link properties is null.");
			return false;
		}
		Object	proxyProperties	= ClassUtil.get(linkProperties, "mHttpProxy");
		if(proxyProperties == null){
			return false;
		}
		String	h	= (String)ClassUtil.get(proxyProperties, "mHost");
		int		p	= ClassUtil.getInt(proxyProperties, "mPort");
		Logger.trace(WifiUtilProxySupport.class, "hasProxy", "mHost is '%s', mPort is '%d'.", h, p);
		// Matches only when a proxy exists and both the host (compared by NetworkUtil.equals) and
		// the port agree. For example, a stored port of 8080 asked about with 8081 gives false.
		return NetworkUtil.equals(host, h) && p == port;
	}
	/**
	 * ﾌﾟﾛｷｼ設定があるか否かを取得します。
	 * <uses-permission android:name="android.permission.ACCESS_WIFI_STATE" />が必要です。
	 * @return	ﾌﾟﾛｷｼ設定
	 */
	public static boolean hasProxy(){
		WifiConfiguration	config	= WifiUtil.getWifiConfiguration();
		if(config == null){
			Logger.error(WifiUtil.class, "hasProxy", "wifi configuration is null.");
			return false;
		}
		Object	linkProperties	= ClassUtil.get(config, "linkProperties");
		if(linkProperties == null){
			Logger.error(WifiUtil.class, "hasProxy", "link properties is null.");
			return false;
		}
		Object	proxyProperties	= ClassUtil.get(linkProperties, "mHttpProxy");
		// Only the presence of a proxy is checked, so any host and port count.
		return (proxyProperties != null);
	}
	/**
	 * ﾌﾟﾛｷｼを設定します。
	 * <uses-permission android:name="android.permission.CHANGE_WIFI_STATE" />が必要です。
	 * @param host	ﾎｽﾄ
	 * @param port	ﾎﾟｰﾄ
	 * @return	true：成功
	 */
	public static boolean setProxy(String host, int port){
		WifiConfiguration	config	= WifiUtil.getWifiConfiguration();
		if(config == null){
			Logger.error(WifiUtil.class, "setProxy", "wifi configuration is null.");
			return false;
		}
		Object	linkProperties	= ClassUtil.get(config, "linkProperties");
		if(linkProperties == null){
			Logger.error(WifiUtil.class, "setProxy", "link properties is null.");
			return false;
		}
		// The proxy goes onto the link properties first, then proxySettings becomes STATIC. The
		// configuration is then saved, and the connection is dropped and restored so the saved
		// settings are used. True is returned once the configuration and link properties were
		// found, whatever these calls return.
		ClassUtil.call(linkProperties, "setHttpProxy", new Class[]{ClassUtil.forName("android.net.ProxyProperties")}, new Object[]{WifiUtil.getProxyProperties(host, port)});
		WifiUtil.setEnumField(config, "STATIC");
		WifiUtil.updateNetwork(config);
		WifiUtil.disconnect();
		WifiUtil.reconnect();
		return true;
	}
	/**
	 * ﾌﾟﾛｷｼを解除します。
	 * <uses-permission android:name="android.permission.CHANGE_WIFI_STATE" />が必要です。
	 * @return	true：成功
	 */
	public static boolean removeProxy(){
		WifiConfiguration	config	= WifiUtil.getWifiConfiguration();
		if(config == null){
			Logger.error(WifiUtil.class, "unsetProxy", "wifi configuration is null.");
			return false;
		}
		Object	linkProperties	= ClassUtil.get(config, "linkProperties");
		if(linkProperties == null){
			Logger.error(WifiUtil.class, "unsetProxy", "link properties is null.");
			return false;
		}
		// Passing null as the proxy clears it; proxySettings becomes NONE, and the same
		// save-and-reconnect sequence as setProxy follows.
		ClassUtil.call(linkProperties, "setHttpProxy", new Class[]{ClassUtil.forName("android.net.ProxyProperties")}, new Object[]{null});
		WifiUtil.setEnumField(config, "NONE");
		WifiUtil.updateNetwork(config);
		WifiUtil.disconnect();
		WifiUtil.reconnect();
		return true;
	}
}
