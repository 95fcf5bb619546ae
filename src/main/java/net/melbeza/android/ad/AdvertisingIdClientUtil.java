/*
 * Looks up the advertising id and the limit-ad-tracking flag through AdvertisingIdClient and
 * caches each in static fields once a lookup succeeds. The two getters share getAdvertisingIdInfo
 * but keep separate fetched flags, so each does its own retries on first use, and both need a
 * context from ContextUtil.
 */
package net.melbeza.android.ad;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import net.melbeza.android.ContextUtil;
import net.melbeza.android.Util;

public class AdvertisingIdClientUtil {

	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Properties
	//////////////////////////////////////////////////////////////////////////////////////////////
	/** Limit Ad Tracking フラグ。 */
	protected static boolean limit = false;
	protected static boolean limit_fetched = false;
	/** Advertising Id。 */
	protected static String id = null;
	protected static boolean id_fetched = false;


	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Instance Accessor
	//////////////////////////////////////////////////////////////////////////////////////////////
	/** Limit Ad Tracking フラグ。 */
	public static boolean isLimitAdTrackingEnabled() {
		if (limit_fetched) {
			return limit;
		}
		if (!ContextUtil.hasContext()) {
			return false;
		}
		// 取得できるまで最大5回再試行
		for (int i = 0; i < 5; i++) {
			AdvertisingIdClient.Info info = getAdvertisingIdInfo();
			if (info != null) {
				limit = info.isLimitAdTrackingEnabled();
				limit_fetched = true;
				break;
			}
			// Pauses between tries, also after the fifth failure; if every try fails,
			// limit_fetched stays false and the next call starts the retries again.
			Util.sleep(100);
		}
		return limit;
	}

	/** Advertising Id。 */
	public static String getAdvertisingId() {
		if (id_fetched) {
			return id;
		}
		if (!ContextUtil.hasContext()) {
			// This constant is returned without caching, so a later call that has a context still
			// looks the id up.
			return "00000000-0000-0000-0000-000000000000";
		}
		// 取得できるまで最大5回再試行
		for (int i = 0; i < 5; i++) {
			AdvertisingIdClient.Info info = getAdvertisingIdInfo();
			if (info != null) {
				id = info.getId();
				id_fetched = true;
				break;
			}
			Util.sleep(100);
		}
		// Null when all five tries fail.
		return id;
	}

	protected static AdvertisingIdClient.Info getAdvertisingIdInfo() {
		try {
			return AdvertisingIdClient.getAdvertisingIdInfo(ContextUtil.getContext());
		} catch (Exception e) {
			// Any exception is printed and becomes a null return, which both callers count as a
			// failed try.
			e.printStackTrace();
		}
		return null;
	}
}
