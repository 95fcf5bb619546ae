/*
 * Finds the saved Wi-Fi configuration of the network the device is currently connected to.
 */
package net.melbeza.android.net;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

import net.melbeza.android.ContextUtil;

public class WifiUtil  extends WifiUtilScanSupport{
	protected static WifiConfiguration getWifiConfiguration(){
		if(! isEnabled()){
			return null;
		}
		final WifiManager wifi = ContextUtil.getWifiManager();
		// The current connection's network id is compared with each saved entry; the result is
		// null when Wi-Fi is off or no saved entry matches.
		List<WifiConfiguration> configuredNetworks = wifi.getConfiguredNetworks();
		final int id = wifi.getConnectionInfo().getNetworkId();
		for(WifiConfiguration conf : configuredNetworks){
			if(conf.networkId != id){ continue; }

			/* conf is current connection. */
			return conf;
		}
		return null;
	}	
}
