/*
 * Reads and writes WebView cookies through CookieManager, creating the sync manager first. A write
 * returns whether CookieSyncManagerUtil.sync ran.
 */
package net.melbeza.android.net;

import android.webkit.CookieManager;

public class CookieManagerUtil {
	
	public static String getCookie(
		String url
	) {
		if (url == null) {
			return null;
		}
		CookieSyncManagerUtil.createInstance();
		CookieManager manager = CookieManager.getInstance();
		if (manager == null) {
			return null;
		}
		return manager.getCookie(url);
	}

	/**
	 * key is passed to CookieManager.setCookie as its URL argument, and value as the cookie
	 * string.
	 */
	public static boolean setCookie(
		String key,
		String value
	) {
		if (key == null) {
			return false;
		}
		CookieSyncManagerUtil.createInstance();
		CookieManager manager = CookieManager.getInstance();
		manager.setCookie(key, value);
		if (manager == null) {
			return false;
		}
		return CookieSyncManagerUtil.sync();
	}
	
}
