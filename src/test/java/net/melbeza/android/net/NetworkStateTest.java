/*
 * Drives NetworkUtil, MobileUtil, WifiUtil, SystemUtil and CookieManagerUtil through Robolectric's
 * shadow ConnectivityManager and WifiManager. Helper methods set the mobile and Wi-Fi network
 * states and the current WifiInfo before each check, because the utilities read these from the
 * system services of the context ContextUtil was initialized with. The tests cover address choice
 * by connection type, Wi-Fi details, scan results and the proxy fallbacks, address and mask
 * arithmetic, the netstat probe and cookie storage.
 */
package net.melbeza.android.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;

import net.melbeza.android.ContextUtil;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.SystemUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** Network state through the shadow connectivity and Wi-Fi managers. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateTest {
	private Context app;
	private WifiManager wifi;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		ContextUtil.initialize(app);
		wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * Replaces both network entries on every call, so each call fully decides which of mobile and
	 * Wi-Fi counts as connected.
	 */
	private void connect(boolean mobile, boolean wifiUp) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, mobile));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, wifiUp));
	}

	/**
	 * Builds a NetworkInfo whose detailed and coarse states agree, with subtype 0 and available
	 * set to true.
	 */
	private static NetworkInfo network(int type, boolean up) {
		return ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
			type, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
	}

	/**
	 * Puts the connection info on the shadow WifiManager so that WifiUtil reads these values; the
	 * caller chooses the network id so it can match a saved configuration.
	 */
	private WifiInfo wifiInfo(int networkId) throws Exception {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByName("127.10.20.30"));
		shadowOf(info).setSSID("home");
		shadowOf(info).setBSSID("00:11:22:33:44:55");
		shadowOf(info).setRssi(-50);
		shadowOf(info).setLinkSpeed(72);
		shadowOf(info).setNetworkId(networkId);
		shadowOf(wifi).setConnectionInfo(info);
		return info;
	}

	@Test
	public void ipAddressComesFromTheConnectedWifi() throws Exception {
		wifiInfo(1);
		connect(false, true);
		assertTrue(NetworkUtil.isConnected());
		// With only Wi-Fi up, the address is the one set on the WifiInfo.
		assertEquals("127.10.20.30", NetworkUtil.getIpAddress());

		// Mobile comes first: its address is the host's first non-loopback IPv4 one, if any.
		connect(true, true);
		String mobile = MobileUtil.getIpAddress();
		assertTrue(mobile.equals("127.0.0.1") || Arrays.asList(MobileUtil.getIpAddresses()).contains(mobile));
		assertFalse(mobile.contains(":"));
		assertEquals(mobile, NetworkUtil.getIpAddress());

		// With neither network up, NetworkUtil falls back to NetworkBase.localhost.
		connect(false, false);
		assertFalse(NetworkUtil.isConnected());
		assertFalse(MobileUtil.isConnected());
		assertEquals(NetworkBase.localhost, NetworkUtil.getIpAddress());
	}

	@Test
	public void wifiLocalInfoScanAndProxy() throws Exception {
		WifiConfiguration conf = new WifiConfiguration();
		conf.SSID = "\"home\"";
		// The saved configuration's id is reused for the connection info so that
		// getWifiConfiguration can find the current network; the SSID is stored quoted, and the
		// quotes are stripped before comparing.
		int id = wifi.addNetwork(conf);
		wifiInfo(id);
		wifi.setWifiEnabled(true);
		assertEquals("home", WifiUtil.getSSID().replace("\"", ""));
		assertEquals("00:11:22:33:44:55", WifiUtil.getBSSID());
		assertEquals(72, WifiUtil.getLinkSpeed());
		assertEquals(id, WifiUtil.getNetworkId());
		// getRssi gives a level on a 5-step scale worked out from the raw -50 dBm, not the dBm
		// value itself.
		assertEquals(WifiManager.calculateSignalLevel(-50, 5), WifiUtil.getRssi());
		assertEquals(id, WifiUtil.getWifiConfiguration().networkId);
		// The proxy is kept in hidden fields (linkProperties, ProxyProperties) that API 35 no
		// longer has: the proxy helpers report failure rather than throwing.
		assertFalse(WifiUtil.hasProxy());
		assertFalse(WifiUtil.setProxy("localhost", 8080));

		ScanResult r = new ScanResult();
		r.SSID = "cafe";
		r.BSSID = "66:77:88:99:aa:bb";
		r.capabilities = "[WPA2-PSK-CCMP]";
		r.frequency = 2412;
		r.level = -60;
		shadowOf(wifi).setScanResults(Arrays.asList(r));
		// Each scan result becomes a HashMapEX keyed by lower-case field names, with numbers
		// readable as integers; a null list gives null.
		ArrayList<HashMapEX> scan = WifiUtil.getScanResultsHashMapEX();
		assertEquals(1, scan.size());
		assertEquals("cafe", scan.get(0).getString("ssid"));
		assertEquals(2412, scan.get(0).getInteger("frequency"));
		assertEquals(-60, scan.get(0).getInteger("level"));
		assertNull(WifiUtil.getScanResultsHashMapEX(null));

		// With Wi-Fi disabled there is no current configuration, so the proxy check is false as
		// well.
		wifi.setWifiEnabled(false);
		assertNull(WifiUtil.getWifiConfiguration());
		assertFalse(WifiUtil.hasProxy("localhost", 8080));
	}

	@Test
	public void networkUtilWorksOutAddressesAndMasks() {
		assertTrue(NetworkUtil.containsAddress(NetworkUtil.getIPAddress("127.1.2.3"), NetworkUtil.getNetwork("127.0.0.0/8")));
		assertFalse(NetworkUtil.containsAddress(NetworkUtil.getIPAddress("127.1.2.3"), NetworkUtil.getNetwork("127.0.0.0/16")));
		assertTrue(NetworkUtil.containsAddress(NetworkUtil.getIPAddress("127.0.9.9"), NetworkUtil.getNetwork("127.0.0.0/255.255.0.0")));
		// A network given without a mask still contains an address that differs from the second
		// octet on, so the default mask covers no more than the first octet.
		assertTrue(NetworkUtil.containsAddress(NetworkUtil.getIPAddress("127.200.0.1"), NetworkUtil.getNetwork("127.0.0.0")));
		assertTrue(NetworkUtil.isValid("127.0.0.1/32"));
		assertTrue(NetworkUtil.isValid("127.0.0.0/0"));
		assertFalse(NetworkUtil.isValid("127.0.0.0/33"));
		assertFalse(NetworkUtil.isValid("127.0.0.999/8"));
		assertFalse(NetworkUtil.isValid("127.0.0.0/255.0.255.0"));
		// Host names are not resolved, so only literal addresses parse, and a null address is in
		// no network.
		assertNull(NetworkUtil.getIPAddress("localhost"));
		assertFalse(NetworkUtil.containsAddress(null, NetworkUtil.getNetwork("127.0.0.0/8")));
		assertTrue(NetworkUtil.equals("127.0.0.1", "127.0.0.1"));
		// Empty strings do not count as equal addresses.
		assertFalse(NetworkUtil.equals("", ""));
	}

	@Test
	public void netstatNeedsTheDeviceBinary() {
		final boolean[] called = {false};
		SystemUtil.NetstatListener listener = new SystemUtil.NetstatListener() {
			@Override
			public void onNetstat(String[] netstats) {
				called[0] = true;
			}
		};
		// /system/bin/netstat exists on a device only; here the process cannot start.
		assertFalse(SystemUtil.isNetstatEnabled());
		assertFalse(SystemUtil.netstat(listener));
		assertFalse(SystemUtil.netstat(null));
		assertFalse(called[0]);
	}

	@Test
	public void cookiesAreStoredAndReadBack() {
		// Storing a cookie needs a URL: reading with a null URL gives null, and writing with one
		// fails.
		assertTrue(CookieManagerUtil.setCookie("http://localhost/", "k=v"));
		assertEquals("k=v", CookieManagerUtil.getCookie("http://localhost/"));
		assertNull(CookieManagerUtil.getCookie(null));
		assertFalse(CookieManagerUtil.setCookie(null, "k=v"));
	}
}
