/*
 * Handles http and https URLs by passing them to NetUtil.fetch and forwarding the File from its
 * save callback to the listener.
 */
package net.melbeza.android;

import java.io.File;

import net.melbeza.android.net.NetUtil;

/**
 * IntentUtilExtrasFileSchemeHttpSupport
 * <p/>
 * {@link android.content.Intent}の追加情報をサポートするクラス
 */
public class IntentUtilExtrasFileSchemeHttpSupport extends IntentUtilExtrasConstantsSupport {

	/**
	 * schemeチェック
	 * 
	 * @param url URL
	 * @return scheme
	 */
	protected static boolean isExtrasFileSchemeHttp(String url) {
		return StringUtil.preg_match("^https?:\\/\\/", url);
	}

	/**
	 * 追加情報からファイルを取得
	 * 
	 * @param url URL
	 * @param listener リスナ
	 */
	protected static boolean getExtrasFileSchemeHttp(String url, final IntentUtil.IntentUtilExtrasFileListener listener) {
		if (!IntentUtil.isExtrasFileSchemeHttp(url)) {
			Logger.trace(IntentUtil.class, "getExtrasFileSchemeHttp", "scheme is not valid.");
			return false;
		}
		if (listener == null) {
			Logger.trace(IntentUtil.class, "getExtrasFileSchemeHttp", "listener is null.");
			return false;
		}
		// 処理
		NetUtil.fetch(url, new NetUtil.NetUtilSaveCallback() {
			@Override
			public void response(final NetUtil client, File file) {
				listener.onExtrasFile(file);
			}
		});
		// True only reports that the fetch was issued; the file reaches the listener whenever
		// NetUtil runs the callback.
		return true;
	}

}
