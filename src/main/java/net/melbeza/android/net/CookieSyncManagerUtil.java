/*
 * Creates and flushes the global CookieSyncManager. CookieManagerUtil calls createInstance before
 * each read or write so that sync can find the manager. createInstance needs a Context from
 * ContextUtil and reports false when none is available.
 */
package net.melbeza.android.net;

import android.content.Context;
import android.webkit.CookieSyncManager;

import net.melbeza.android.ContextUtil;

public class CookieSyncManagerUtil {
		
	public static boolean createInstance() {
		if (!ContextUtil.hasContext()) {
			return false;
		}
		Context context = ContextUtil.getContext();
		if (ContextUtil.empty(context)) {
			return false;
		}
		CookieSyncManager.createInstance(context);
		return true;
	}
	
	public static boolean sync() {
		CookieSyncManager manager = CookieSyncManager.getInstance();
		if (manager == null) {
			return false;
		}
		manager.sync();
		return true;
	}
	
}
