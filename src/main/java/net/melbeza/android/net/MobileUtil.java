/*
 * Reports the device's IP address by listing the addresses of every network interface, and reports
 * whether the mobile data network is connected. getIpAddress filters the list that getIpAddresses
 * builds. isConnected needs the app context held by ContextUtil.
 */
package net.melbeza.android.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;

import net.melbeza.android.ArrayUtil;
import net.melbeza.android.ContextUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.StringUtil;

public class MobileUtil {

	// returns the first non-loopback, dotted four-part address
	public static String getIpAddress(){
		String[] addresses = MobileUtil.getIpAddresses();
		// Null means enumerating the interfaces threw, so the loopback literal is used.
		if(addresses == null){
			return "127.0.0.1";
		}
		for(String address : addresses){
			if("127.0.0.1".equals(address) || "0.0.0.0".equals(address)){
				continue;
			}
			if(StringUtil.preg_match("^.+\\..+\\..+\\..+$", address)){
				return address;
			}
		}
		// Also reached when no address passes the filters.
		return "127.0.0.1";
	}

	public static String[] getIpAddresses(){
		Enumeration<NetworkInterface> nwifs = null;
		try{
			nwifs = NetworkInterface.getNetworkInterfaces();
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		ArrayList<String> addresses = new ArrayList<String>();
		while(nwifs.hasMoreElements()){
			Enumeration<InetAddress> nips = nwifs.nextElement().getInetAddresses();
			while(nips.hasMoreElements()){
				addresses.add(nips.nextElement().getHostAddress());
			}
		}
		// The list keeps the enumeration order, which is what "first" means in getIpAddress.
		return ArrayUtil.toArrayString(addresses);
	}

	
	public static boolean isConnected(){
		if(!ContextUtil.hasContext()){
			Logger.error(MobileUtil.class, "isConnected", "failed to get context.");
			return false;
		}
		final ConnectivityManager connManager = (ConnectivityManager)ContextUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null result means the device has no mobile interface.
		final NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if(networkInfo == null){
			Logger.trace(MobileUtil.class, "isConnected", "mobile interface is not exist.");
			return false;
		}
		// Only the mobile interface is checked, so a Wi-Fi-only connection yields false.
		return networkInfo.isConnected();
	}
}
