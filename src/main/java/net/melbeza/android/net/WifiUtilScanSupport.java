/*
 * Scans for Wi-Fi access points and turns the results into lists of HashMapEX. The no-argument
 * converter fetches results with getScanResults and hands them to the list converter. That
 * converter copies five fields of each result into one map.
 */
package net.melbeza.android.net;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

import net.melbeza.android.ContextUtil;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;

/**
 * ワイヤレス通信ﾕｰﾃｨﾘﾃｨのｽｷｬﾝｻﾎﾟｰﾄｸﾗｽ
 */
public class WifiUtilScanSupport extends WifiUtilLocalInfoSupport{
	/**
	 * ｽｷｬﾝ結果を取得します。
	 * @return	ｽｷｬﾝ結果
	 */
	public static List<ScanResult> getScanResults(){
		WifiManager	wifiManager	= ContextUtil.getWifiManager();
		if(wifiManager == null){
			Logger.error(WifiUtil.class, "getScanResults", "failed to get wifi manager.");
			return null;
		}
		// startScan only requests a scan. The list returned right after it holds the latest
		// completed results, which may come from before this request.
		wifiManager.startScan();
		return wifiManager.getScanResults();
	}
	/**
	 * ｽｷｬﾝ結果をHashMapEXｸﾗｽを要素とするArrayListに変換して取得します。
	 * @return	ｽｷｬﾝ結果
	 */
	public static ArrayList<HashMapEX> getScanResultsHashMapEX(){
		List<ScanResult>	scanResults	= WifiUtil.getScanResults();
		return WifiUtil.getScanResultsHashMapEX(scanResults);
	}
	/**
	 * ｽｷｬﾝ結果をHashMapEXｸﾗｽを要素とするArrayListに変換して取得します。
	 * @param scanResults	WifiManagerにより取得したｽｷｬﾝ結果（List<ScanResult>型）
	 * @return	ｽｷｬﾝ結果
	 */
	public static ArrayList<HashMapEX> getScanResultsHashMapEX(List<ScanResult> scanResults){
		// Null input gives null and an empty list gives an empty list; output order follows input
		// order.
		if(scanResults == null){
			return null;
		}
		ArrayList<HashMapEX>	ssids	= new ArrayList<HashMapEX>();
		for(ScanResult r : scanResults){
			HashMapEX	data	= new HashMapEX();
			data.set("capabilities",	r.capabilities);	//	暗号化の種類
			data.set("ssid",			r.SSID);			//	SSID
			data.set("bssid",			r.BSSID);			//	BSSID
			data.set("frequency",		r.frequency);		//	周波数
			data.set("level",			r.level);			//	強度
			ssids.add(data);
		}
		return ssids;
	}
}
