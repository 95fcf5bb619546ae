package net.melbeza.android;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;

import java.io.File;
import java.util.Iterator;

/**
 * IntentUtilRequestSupport
 * <p/>
 * {@link android.content.Intent}をリクエストするためサポートするクラス
 */
public class IntentUtilRequestSupport {

	/**
	 * Intentの取得
	 *
	 * @param _class クラス
	 * @return Intent
	 */
	public static Intent get(Class _class) {
		return IntentUtil.get(_class, null);
	}
	/**
	 * Intentの取得
	 *
	 * @param _class クラス
	 * @return Intent
	 */
	public static Intent get(Class _class, final HashMapEX extras) {
		// コンテキストが存在しない場合
		if (!ContextUtil.hasContext()) {
			Logger.error(IntentUtil.class, "get", "context is null.");
			return null;
		}
		Intent result = new Intent(ContextUtil.getContext(), _class);
		// 追加情報データが存在しない場合
		if (extras == null) {
			return result;
		}
		return IntentUtil.set(result, extras);
	}
	/**
	 * 追加情報データの設定
	 * 
	 * @param intent Intent
	 * @param extras 追加情報
	 * @return Intent
	 */
	public static Intent set(Intent intent, final HashMapEX extras) {
		// データが存在しない場合
		if (HashMapEX.empty(extras)) {
			return intent;
		}
		// 追加情報データの設定
		Iterator<String> keys = extras.keySet().iterator(); while (keys.hasNext()) {
			String key = keys.next();
			intent.putExtra(key, extras.get(key));
		}
		return intent;
	}

	/**
	 * ファイルシェア
	 * 
	 * @param file ファイル
	 * @param title タイトル
	 * @return シェア・インテント
	 */
	public static Intent getSend(File file, final String title) {
		if (file == null) {
			Logger.error(IntentUtil.class, "getSend", "file is null.");
			return null;
		}
		// インテントを作成する
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		// テキスト
		intent.putExtra(Intent.EXTRA_TEXT, "");
		// ファイル
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		String mime = MimeUtil.get(file);
		intent.setType(mime);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Intentのピッカーを表示させる
		return Intent.createChooser(intent, title);
	}

	/**
	 * ブラウザを開くIntent
	 *
	 * @param url URL
	 * @return Intent
	 */
	public static Intent getBrowser(String url) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	}

	/**
	 * カメラを開くIntent
	 * 
	 * @return Intent
	 */
	public static Intent getCameraPicker() {
		return IntentUtil.getCameraPicker((Uri) null);
	}
	/**
	 * カメラを開くIntent
	 * 
	 * @param file ファイル
	 * @return Intent
	 */
	public static Intent getCameraPicker(File file) {
		if (file == null) {
			Logger.error(IntentUtil.class, "getCameraPicker", "file is null.");
			return null;
		}
		Logger.trace(IntentUtil.class, "getCameraPicker", "file '%s' is set.", file.getAbsolutePath());
		return IntentUtil.getCameraPicker(Uri.fromFile(file));
	}
	/**
	 * カメラを開くIntent
	 * 
	 * @param path ファイルのパス
	 * @return Intent
	 */
	public static Intent getCameraPicker(String path) {
		if (StringUtil.empty(path)) {
			Logger.error(IntentUtil.class, "getCameraPicker", "path is null.");
			return null;
		}
		return IntentUtil.getCameraPicker(new File(path));
	}
	/**
	 * カメラを開くIntent
	 * 
	 * @param uri ファイルのURI
	 * @return Intent
	 */
	protected static Intent getCameraPicker(Uri uri) {
		Intent result = new Intent();
		result.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		result.addCategory(Intent.CATEGORY_DEFAULT);
		// ファイルの出力先があれば設定
		if (uri != null) {
			Logger.trace(IntentUtil.class, "getCameraPicker", "EXTRA_OUTPUT is set.");
			result.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		}
		return result;
	}

	/**
	 * 画像一覧を開くIntent
	 *
	 * @return Intent
	 */
	public static Intent getImagePicker() {
		Intent result = new Intent();
		result.setAction(Intent.ACTION_PICK);
		result.setType("image/*");
		result.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
		// intentが処理出来るか
		if (ContextUtil.getContext().getPackageManager().queryIntentActivities(result, PackageManager.MATCH_DEFAULT_ONLY).size() < 1) {
			Logger.error(IntentUtil.class, "getImagePicker", "no image picker intent on this hardware.");
			return null;
		}
		return result;
	}
	/**
	 * 動画一覧を開くIntent
	 *
	 * @return Intent
	 */
	public static Intent getMoviePicker() {
		Intent result = new Intent();
		result.setAction(Intent.ACTION_PICK);
		result.setType("video/*");
		result.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
		// intentが処理出来るか
		if (ContextUtil.getContext().getPackageManager().queryIntentActivities(result, PackageManager.MATCH_DEFAULT_ONLY).size() < 1) {
			Logger.error(IntentUtil.class, "getMoviePicker", "no video picker intent on this hardware.");
			return null;
		}
		return result;
	}

	/**
	 * マーケットを開くIntent
	 *
	 * @return Intent
	 */
	public static Intent getMarket() {
		return IntentUtil.getMarket(PackageManagerUtil.getPackageName());
	}
	/**
	 * マーケットを開くIntent
	 *
	 * @param packageName パッケージ名
	 * @return Intent
	 */
	public static Intent getMarket(String packageName) {
		Uri uri = Uri.parse(String.format("market://details?id=%s", packageName));
		return new Intent(Intent.ACTION_VIEW, uri);
	}

	/**
	 * インストーラ起動Intent
	 *
	 * @param path ファイルパス
	 * @return Intent
	 */
	public static Intent getInstaller(String path) {
		Intent result = new Intent(Intent.ACTION_VIEW);
		File file = new File(path);
		result.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		return result;
	}

	/**
	 * 音声認識
	 *
	 * @param prompt プロンプト
	 * @return Intent
	 */
	public static Intent getRecognizer(String prompt) {
		try {
			Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			intent.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);
			return intent;
		} catch (Exception e) {
			Logger.error(IntentUtil.class, "getRecognizer", "failed to create RecognizerIntent.");
		}
		return null;
	}

	/**
	 * ダイアルを開くIntent
	 *
	 * @param number 電話番号
	 * @return Intent
	 */
	public static Intent getDial(String number) {
		return new Intent(Intent.ACTION_DIAL, Uri.parse(StringUtil.format("tel:%s", number)));
	}
	/**
	 * コールするIntent
	 *
	 * @param number 電話番号
	 * @return Intent
	 */
	public static Intent getCall(String number) {
		return new Intent(Intent.ACTION_CALL, Uri.parse(StringUtil.format("tel:%s", number)));
	}

	/**
	 * メーラー送信
	 *
	 * @param address メールアドレス
	 * @return Intent
	 */
	public static Intent getMailto(String address) {
		return new Intent(Intent.ACTION_SENDTO, Uri.parse(StringUtil.format("mailto:%s", address)));
	}
	/**
	 * メーラー送信
	 *
	 * @param address メールアドレス
	 * @param subject タイトル
	 * @param text 本文
	 * @return Intent
	 */
	public static Intent getMailto(String address, final String subject, final String text) {
		Intent result = new Intent();
		result.setAction(Intent.ACTION_SENDTO);
		Uri data = Uri.parse(StringUtil.format("mailto:%s", address));
		result.setData(data);
		result.putExtra(Intent.EXTRA_SUBJECT, subject);
		result.putExtra(Intent.EXTRA_TEXT, text);
		return result;
	}

}
