/*
 * Static one-shot helpers, each of which builds a new NetUtil and makes one blocking request.
 * Because of this, no listener or other setting from an earlier call applies.
 */
package net.melbeza.android.net;

import java.io.File;

import net.melbeza.android.CacheUtil;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.JSON;

public class NetUtilFetchSupport extends NetUtilSaveCallbackSupport{

	public static byte[] fetch(final String url){
		return (new NetUtil()).get(url);
	}

	public static boolean fetch(final String url, final File file){
		return (new NetUtil()).save(url, file);
	}

	public static boolean fetch(final String url, final String filepath){
		return NetUtil.fetch(url, new File(filepath));
	}

	/**
	 * Saves into the location given by CacheUtil.get() and passes the saved file to the callback.
	 */
	public static boolean fetch(final String url, final NetUtil.NetUtilSaveCallback callback){
		return (new NetUtil()).save(url, CacheUtil.get(), callback);
	}

	public static HashMapEX fetchJSON(final String url){
		final String json = NetUtil.fetchString(url);
		// A body that is not JSON gives null rather than a partial map.
		if(!JSON.isJSON(json)){
			return null;
		}
		return new HashMapEX(json);
	}

	public static String fetchString(final String url){
		return (new NetUtil()).getString(url);
	}
}
