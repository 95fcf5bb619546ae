/*
 * Static helpers about the device's network state: the current IP address, whether any link is up,
 * the browser user agent and a reverse host name lookup. The mobile and Wi-Fi checks are passed on
 * to MobileUtil and WifiUtil.
 */
package net.melbeza.android.net;

import android.os.Build;
import android.os.StrictMode;
import android.webkit.WebView;

import java.net.InetAddress;
import java.net.UnknownHostException;

import net.melbeza.android.ContextUtil;
import net.melbeza.android.StringUtil;

public class NetworkBase {
	public static final String localhost = "127.0.0.1";

	public static String getIpAddress(){
		String r = null;

		// Mobile data is tried before Wi-Fi; when neither gives a non-empty address, the loopback
		// address is returned.
		if(MobileUtil.isConnected()){
			r = MobileUtil.getIpAddress();
		}
		if(! StringUtil.empty(r)){
			return r;
		}

		if(WifiUtil.isConnected()){
			r = WifiUtil.getIpAddress();
		}
		if(! StringUtil.empty(r)){
			return r;
		}

		return localhost;
	}
	protected static String getIpAddress(int ipaddr){
		return String.format("%d.%d.%d.%d",
				(ipaddr >> 0  ) & 0xff,
				(ipaddr >> 8  ) & 0xff,
				(ipaddr >> 16 ) & 0xff,
				(ipaddr >> 24 ) & 0xff
				);		
	}

	/** 
	 * <p>電波の接続状態を取得し、通信可能状態にあるどうかを返す</p>
	 * <p>WifiないしMobile（WiMAXやYahoo! SoftBankなどを含む）が接続されていればtrueを返す</p>
	 * 
	 *<pre> if(NetworkBase.isConnected()){
	 *     Logger.trace("[Controller::network] network is ok.");
	 * } else {
	 *     Logger.trace("[Controller::network] network is false.");
	 * }
	 *</pre>
	 *
	 * @return 接続中の場合はtrue
	 */
	public static boolean isConnected(){
		return MobileUtil.isConnected() || WifiUtil.isConnected();
	}
	
	public static String getUserAgent(){
		/* WebViewからUserAgent文字列を生成 */
		final WebView temp = new WebView(ContextUtil.getContext());
		// The temporary WebView is destroyed in finally, so it is released even if reading the
		// settings throws.
		try{
			return temp.getSettings().getUserAgentString();
		}finally{
			temp.destroy();
		}
	}
	
	/* IPアドレスからホスト名を取得 */
	public static String getHostname(String addr){
		/* ホストからホスト名を取得 */
		if(Build.VERSION.SDK_INT > 9){
			// Permitting everything lets the blocking lookup below run on the calling thread. The
			// policy stays set on that thread after this method returns.
			StrictMode.ThreadPolicy tp = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(tp);
		}
		InetAddress host = null;
		try{
			host = InetAddress.getByName(addr);
		}catch(UnknownHostException e){
			// An unresolvable address gives null. Otherwise getHostName may do a reverse lookup,
			// and it returns the address text when no name is found.
			return null;
		}
		return host.getHostName();
	}
}
