/*
 * Reads details of the current Wi-Fi connection through the platform WifiManager. getWifiInfo
 * fetches the connection info and turns a missing manager or any exception into null. Every public
 * getter goes through WifiUtil.getWifiInfo and reads one value from it. When that info is null,
 * the string getters return null and the number getters return -1. The platform calls need the
 * ACCESS_WIFI_STATE permission.
 */
package net.melbeza.android.net;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import net.melbeza.android.ContextUtil;
import net.melbeza.android.Logger;

/**
 * ワイヤレス通信ﾕｰﾃｨﾘﾃｨのﾛｰｶﾙ情報ｻﾎﾟｰﾄｸﾗｽ
 */
/*
 * <uses-permission android:name="android.permission.ACCESS_WIFI_STATE" />
 * <uses-permission android:name="android.permission.CHANGE_WIFI_STATE" />
 */
public class WifiUtilLocalInfoSupport extends WifiUtilConnectionSupport{
	/**
	 * ﾜｲﾔﾚｽ情報を取得します。
	 * @return	ﾜｲﾔﾚｽ情報
	 */
	protected static WifiInfo getWifiInfo(){
		WifiManager	wifiManager	= ContextUtil.getWifiManager();
		if(wifiManager == null){
			Logger.error(WifiUtil.class, "getWifiInfo", "failed to get wifi manager.");
			return null;
		}
		// Any exception here, such as a SecurityException when the permission is absent, is logged
		// and mapped to null, the same result as having no manager.
		try{
			WifiInfo	info	= wifiManager.getConnectionInfo();
			return info;
		}catch(Exception ex){
			ex.printStackTrace();
			Logger.error(WifiUtil.class, "getWifiInfo", "'ACCESS_WIFI_STATE' is not set.");
			return null;
		}
	}
	/**
	 * IPｱﾄﾞﾚｽを取得します。
	 * <uses-permission android:name="android.permission.ACCESS_WIFI_STATE" />が必要です。
	 * @return	IPｱﾄﾞﾚｽ
	 */
	public static String getIpAddress(){
		WifiInfo	info	= WifiUtil.getWifiInfo();
		if(info == null){
			return null;
		}
		// The platform reports the address as an int, and NetworkBase turns it into the returned
		// string.
		return NetworkBase.getIpAddress(info.getIpAddress());
	}
	/**
	 * 回線速度を取得します。
	 * <uses-permission android:name="android.permission.ACCESS_WIFI_STATE" />が必要です。
	 * @return	回線速度
	 */
	public static int getLinkSpeed(){
		WifiInfo	info	= WifiUtil.getWifiInfo();
		if(info == null){
			return -1;
		}
		return info.getLinkSpeed();
	}
	/**
	 * MACｱﾄﾞﾚｽを取得します。
	 * <uses-permission android:name="android.permission.ACCESS_WIFI_STATE" />が必要です。
	 * @return	MACｱﾄﾞﾚｽ
	 */
	public static String getMacAddress(){
		WifiInfo	info	= WifiUtil.getWifiInfo();
		if(info == null){
			return null;
		}
		return info.getMacAddress();
	}
	/**
	 * ﾈｯﾄﾜｰｸIDを取得します。
	 * <uses-permission android:name="android.permission.ACCESS_WIFI_STATE" />が必要です。
	 * @return	ﾈｯﾄﾜｰｸID
	 */
	public static int getNetworkId(){
		WifiInfo	info	= WifiUtil.getWifiInfo();
		if(info == null){
			return -1;
		}
		// A WifiInfo with no associated network also reports -1, so a caller cannot tell that case
		// from missing info.
		return info.getNetworkId();
	}
	/**
	 * 接続強度を示す信号ﾚﾍﾞﾙを取得します。
	 * <uses-permission android:name="android.permission.ACCESS_WIFI_STATE" />が必要です。
	 * @return	信号ﾚﾍﾞﾙ
	 */
	public static int getRssi(){
		WifiInfo	info	= WifiUtil.getWifiInfo();
		if(info == null){
			return -1;
		}
		// The raw RSSI in dBm is bucketed into 5 levels, so a result is 0 to 4. The -1 above
		// therefore means no info, not a weak signal.
		return WifiManager.calculateSignalLevel(info.getRssi(), 5);
	}
	/**
	 * SSIDを取得します。
	 * <uses-permission android:name="android.permission.ACCESS_WIFI_STATE" />が必要です。
	 * @return	SSID
	 */
	public static String getSSID(){
		WifiInfo	info	= WifiUtil.getWifiInfo();
		if(info == null){
			return null;
		}
		return info.getSSID();
	}
	/**
	 * BSSIDを取得します。
	 * <uses-permission android:name="android.permission.ACCESS_WIFI_STATE" />が必要です。
	 * @return	BSSID
	 */
	public static String getBSSID(){
		WifiInfo	info	= WifiUtil.getWifiInfo();
		if(info == null){
			return null;
		}
		return info.getBSSID();
	}
}
