/*
 * Builds paths under the external storage DCIM directory, optionally inside a subdirectory named
 * by the package-name postfix, for the shared and app-specific variants. File names come from the
 * current time to the second.
 */
package net.melbeza.android;

import android.os.Environment;

/**
 * DCIM関連
 *
 */
public class DCIMUtil {

	/**
	 * DCIM保存先パス取得
	 *
	 * @return DCIM保存先パス
	 */
	public static String getDir(){
		return FileUtil.join(ExternalStorage.getPath(), Environment.DIRECTORY_DCIM);
	}

	/**
	 * DCIM保存ファイル取得
	 *
	 * @return DCIM保存ファイル
	 */
	public static String getFile(){
		// The yyyyMMddHHmmss pattern gives a 14-digit name, so two calls within one second return
		// the same path.
		return FileUtil.join(getDir(), String.format("%s.jpg", DateUtil.getDate("yyyyMMddHHmmss")));
	}

	/**
	 * DCIM保存先パス取得(アプリ専用)
	 *
	 * @return DCIM保存先パス
	 */
	public static String getPrivateDir(){
		return FileUtil.join(getDir(), PackageManagerUtil.getPackageNamePostfix());
	}

	/**
	 * DCIM保存ファイル取得(アプリ専用)
	 *
	 * @return DCIM保存ファイル
	 */
	public static String getPrivateFile(){
		return FileUtil.join(getPrivateDir(), String.format("%s.jpg", DateUtil.getDate("yyyyMMddHHmmss")));
	}
}
