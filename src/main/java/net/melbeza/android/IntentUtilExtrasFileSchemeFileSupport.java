package net.melbeza.android;

import java.io.File;

/**
 * IntentUtilExtrasFileSchemeFileSupport
 * <p/>
 * {@link android.content.Intent}の追加情報をサポートするクラス
 */
public class IntentUtilExtrasFileSchemeFileSupport extends IntentUtilExtrasFileSchemeHttpSupport {

	/**
	 * schemeチェック
	 * 
	 * @param path パス
	 * @return scheme
	 */
	protected static boolean isExtrasFileSchemeFile(String path) {
		return StringUtil.preg_match("^file:\\/\\/", path);
	}

	/**
	 * 追加情報からファイルを取得
	 * 
	 * @param path パス
	 * @param listener リスナ
	 */
	protected static boolean getExtrasFileSchemeFile(String path, final IntentUtil.IntentUtilExtrasFileListener listener) {
		if (!IntentUtil.isExtrasFileSchemeFile(path)) {
			Logger.trace(IntentUtil.class, "getExtrasFileSchemeFile", "scheme is not valid.");
			return false;
		}
		if (listener == null) {
			Logger.trace(IntentUtil.class, "getExtrasFileSchemeFile", "listener is null.");
			return false;
		}
		// ファイルが存在しない場合
		if (!SchemeFile.has(path)) {
			Logger.trace(IntentUtil.class, "getExtrasFileSchemeFile", "data is not exist.");
			return false;
		}
		// 処理
		listener.onExtrasFile(new File(SchemeFile.get(path)));
		return true;
	}

	/**
	 * SchemeFile
	 */
	protected static class SchemeFile {
		protected static boolean has(String uri) {
			// Reuses get, so the existence check and the later File see the same decoded path.
			return FileUtil.isFile(get(uri));
		}
		protected static String get(String uri) {
			return StringUtil.urldecode(StringUtil.preg_replace("^file:\\/\\/", "", uri));
		}
	}

}
