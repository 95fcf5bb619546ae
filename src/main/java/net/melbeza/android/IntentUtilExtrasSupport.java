package net.melbeza.android;

import android.content.Intent;
import android.os.Bundle;

/**
 * IntentUtilExtrasSupport
 * <p/>
 * {@link android.content.Intent}の追加情報をサポートするクラス
 */
public class IntentUtilExtrasSupport extends IntentUtilRequestSupport {

	/**
	 * Intentから追加情報データの有無を確認
	 *
	 * @param intent Intent
	 * @return true 追加情報データが存在する場合
	 */
	public static boolean hasExtras(Intent intent) {
		if (intent == null) return false;
		// データが存在する場合
		if (intent.getExtras() != null) {
			return true;
		}
		return false;
	}
	/**
	 * Intentから追加情報を取得
	 * @param intent Intent
	 * @return Bundle
	 */
	public static Bundle getExtras(Intent intent) {
		if (intent == null) return null;
		return intent.getExtras();
	}


	/**
	 * Intentから追加情報データの有無を確認
	 *
	 * @param intent Intent
	 * @param key キー
	 * @return true 追加情報データが存在する場合
	 */
	public static boolean hasExtras(Intent intent, String key) {
		// データが存在しない場合
		if (!IntentUtil.hasExtras(intent)) {
			return false;
		}
		// キーが存在する場合
		if (IntentUtil.getExtras(intent).get(key) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Intentから追加情報を取得
	 *
	 * @param intent Intent
	 * @param key キー
	 * @return 値
	 */
	public static Object getExtras(Intent intent, String key) {
		return IntentUtil.getExtras(intent, key, null);
	}
	/**
	 * Intentから追加情報を取得
	 *
	 * @param intent Intent
	 * @param key キー
	 * @param defaultValue デフォルト値
	 * @return 値
	 */
	public static Object getExtras(Intent intent, String key, Object defaultValue) {
		// キーが存在しない場合
		if (!IntentUtil.hasExtras(intent, key)) {
			return defaultValue;
		}
		return IntentUtil.getExtras(intent).get(key);
	}

	/**
	 * Intentから追加情報を取得
	 *
	 * @param intent Intent
	 * @param key キー
	 * @return 値
	 */
	public static int getExtrasInt(Intent intent, String key) {
		return IntentUtil.getExtrasInt(intent, key, 0);
	}
	/**
	 * Intentから追加情報を取得
	 *
	 * @param intent Intent
	 * @param key キー
	 * @param defaultValue デフォルト値
	 * @return 値
	 */
	public static int getExtrasInt(Intent intent, String key, int defaultValue) {
		// キーが存在しない場合
		if (!IntentUtil.hasExtras(intent, key)) {
			return defaultValue;
		}
		return IntentUtil.getExtras(intent).getInt(key, defaultValue);
	}

	/**
	 * Intentから追加情報を取得
	 *
	 * @param intent Intent
	 * @param key キー
	 * @return 値
	 */
	public static String getExtrasString(Intent intent, String key) {
		return IntentUtil.getExtrasString(intent, key, null);
	}
	/**
	 * Intentから追加情報を取得
	 *
	 * @param intent Intent
	 * @param key キー
	 * @param defaultValue デフォルト値
	 * @return 値
	 */
	public static String getExtrasString(Intent intent, String key, String defaultValue) {
		// キーが存在しない場合
		if (!IntentUtil.hasExtras(intent, key)) {
			return defaultValue;
		}
		return IntentUtil.getExtras(intent).getString(key, defaultValue);
	}

}
