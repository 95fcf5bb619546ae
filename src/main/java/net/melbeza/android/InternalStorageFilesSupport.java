/*
 * Gets the app's private files directory from ContextUtil's context, as a File or an absolute path
 * string.
 */
package net.melbeza.android;

import android.content.Context;

import java.io.File;

/**
 * InternalStorageFilesSupport
 * <p/>
 * 内部ストレージデータを扱うクラス
 */
public class InternalStorageFilesSupport {

	/**
	 * ストレージデータの取得
	 *
	 * @return ファイル
	 */
	public static File getFilesDir() {
		// コンテキストが存在しない場合
		if (!ContextUtil.hasContext()) {
			// Without a context there is no directory; both methods then return null.
			return null;
		}
		Context context = ContextUtil.getContext();
		return context.getFilesDir();
	}
	/**
	 * ストレージデータの取得
	 *
	 * @return ディレクトリパス
	 */
	public static String getFilesDirString() {
		File file = InternalStorage.getFilesDir();
		if (file == null) return null;
		return file.getAbsolutePath();
	}

}
