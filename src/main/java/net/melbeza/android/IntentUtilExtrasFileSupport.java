/*
 * Extracts a path string from an Intent's EXTRA_STREAM, or failing that its EXTRA_TEXT, and routes
 * it by prefix to the content, file or http handler, whose boolean result is returned. A string
 * matching none of the prefixes logs an error and yields false.
 */
package net.melbeza.android;

import android.content.Intent;

/**
 * IntentUtilExtrasFileSupport
 * <p/>
 * {@link android.content.Intent}の追加情報をサポートするクラス
 */
public class IntentUtilExtrasFileSupport extends IntentUtilExtrasFileSchemeContentSupport {

	/**
	 * 追加情報からファイルを取得
	 * 
	 * @param intent Intent
	 * @param listener リスナ
	 * @return ファイル
	 */
	public static boolean getExtrasFile(Intent intent, final IntentUtil.IntentUtilExtrasFileListener listener) {
		// Null when the intent carries neither extra; the scheme tests below then see null.
		String path = IntentUtil.getExtrasFile(intent);
		Logger.trace(IntentUtil.class, "getExtrasFile", "path is '%s'.", path);
		// パス
		if (IntentUtil.isExtrasFileSchemeContent(path)) {
			return IntentUtil.getExtrasFileSchemeContent(path, listener);
		} else if (IntentUtil.isExtrasFileSchemeFile(path)) {
			return IntentUtil.getExtrasFileSchemeFile(path, listener);
		} else if (IntentUtil.isExtrasFileSchemeHttp(path)) {
			return IntentUtil.getExtrasFileSchemeHttp(path, listener);
		// 見つからない
		} else {
			Logger.error(IntentUtil.class, "getExtrasFile", "extras file is not found.");
			return false;
		}
	}

	/**
	 * 追加情報からファイルを取得
	 * 
	 * @param intent Intent
	 * @return ファイル
	 */
	public static String getExtrasFile(Intent intent) {
		// Stream wins over text: the share intent from getSend carries both, an empty EXTRA_TEXT
		// and the file Uri, so its Uri is used.
		if (IntentUtil.hasExtrasStream(intent)) {
			Logger.trace(IntentUtil.class, "getExtrasFile", "extra is EXTRA_STREAM.");
			return IntentUtil.getExtrasStream(intent).toString();
		} else if (IntentUtil.hasExtrasText(intent)) {
			Logger.trace(IntentUtil.class, "getExtrasFile", "extra is EXTRA_TEXT.");
			// A text extra holding an https address is returned unchanged and falls through to the
			// http branch.
			return IntentUtil.getExtrasText(intent).toString();
		}
		Logger.error(IntentUtil.class, "getExtrasFile", "failed to get extra.");
		return null;
	}

	/**
	 * Intentから追加情報データの有無を確認
	 *
	 * @param intent Intent
	 * @return true 追加情報データが存在する場合
	 */
	public static boolean hasExtrasFile(Intent intent) {
		// 同じ動きをするのでORで判定
		return IntentUtil.hasExtrasStream(intent) || IntentUtil.hasExtrasText(intent);
	}

}
