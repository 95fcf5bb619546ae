package net.melbeza.android;

import android.content.Context;

import java.io.File;

/**
 * InternalStorageCacheSupport
 * <p/>
 * 内部ストレージキャッシュ情報を扱うクラス
 */
public class InternalStorageCacheSupport extends InternalStorageFilesSupport {

	/**
	 * ストレージキャッシュの取得
	 *
	 * @return ファイル
	 */
	public static File getCacheDir() {
		// コンテキストが存在しない場合
		if (!ContextUtil.hasContext()) {
			return null;
		}
		return ContextUtil.getContext().getCacheDir();
	}
	/**
	 * ストレージキャッシュの取得
	 *
	 * @return ディレクトリパス
	 */
	public static String getCacheDirString() {
		File file = InternalStorage.getCacheDir();
		if (file == null) return null;
		return file.getAbsolutePath();
	}

	/**
	 * ストレージキャッシュの取得
	 *
	 * @param path パス
	 * @return ファイル
	 */
	public static File getCacheFile(String path) {
		if (path == null) return null;
		return InternalStorage.getCacheFile(new File(path));
	}
	/**
	 * ストレージキャッシュの取得
	 *
	 * @param file ファイル
	 * @return ファイル
	 */
	public static File getCacheFile(File file) {
		if (file == null) return null;
		// コンテキストが存在しない場合
		if (!ContextUtil.hasContext()) {
			return null;
		}
		Context context = ContextUtil.getContext();
		return new File(context.getCacheDir(), file.getAbsolutePath());
	}
	/**
	 * ストレージキャッシュの取得
	 *
	 * @param path パス
	 * @return ディレクトリパス
	 */
	public static String getCacheDirString(String path) {
		if (path == null) return null;
		File file = InternalStorage.getCacheDir();
		if (file == null) return null;
		return new File(file.getAbsolutePath(), path).getAbsolutePath();
	}
	/**
	 * ストレージキャッシュの取得
	 *
	 * @param path パス
	 * @return ディレクトリパス
	 */
	public static String getCacheDirString(File path) {
		if (path == null) return null;
		File file = InternalStorage.getCacheDir();
		if (file == null) return null;
		return new File(file.getAbsolutePath(), path.getAbsolutePath()).getAbsolutePath();
	}

}
