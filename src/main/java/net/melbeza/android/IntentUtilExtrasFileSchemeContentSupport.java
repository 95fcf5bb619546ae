package net.melbeza.android;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import net.melbeza.android.cp.CursorUtil;

/**
 * IntentUtilExtrasFileSchemeContentSupport
 * <p/>
 * {@link android.content.Intent}の追加情報をサポートするクラス
 */
public class IntentUtilExtrasFileSchemeContentSupport extends IntentUtilExtrasFileSchemeFileSupport {

	/**
	 * schemeチェック
	 * 
	 * @param path パス
	 * @return scheme
	 */
	protected static boolean isExtrasFileSchemeContent(String path) {
		return StringUtil.preg_match("^content:\\/\\/", path);
	}

	/**
	 * 追加情報からファイルを取得
	 * 
	 * @param path パス
	 * @param listener リスナ
	 */
	protected static boolean getExtrasFileSchemeContent(String path, final IntentUtil.IntentUtilExtrasFileListener listener) {
		if (!IntentUtil.isExtrasFileSchemeContent(path)) {
			Logger.trace(IntentUtil.class, "getExtrasFileSchemeContent", "scheme is not valid.");
			return false;
		}
		if (listener == null) {
			Logger.trace(IntentUtil.class, "getExtrasFileSchemeContent", "listener is null.");
			return false;
		}
		// ファイルが存在しない場合
		if (!SchemeContent.has(path)) {
			Logger.trace(IntentUtil.class, "getExtrasFileSchemeContent", "data is not exist.");
			return false;
		}
		// 処理
		listener.onExtrasFile(new File(SchemeContent.get(path)));
		// The listener has already been called by this point, so true means a File was handed
		// over.
		return true;
	}

	/**
	 * SchemeContent
	 */
	protected static class SchemeContent {
		protected static boolean has(String uri) {
			return has(Uri.parse(uri));
		}
		protected static boolean has(Uri uri) {
			Cursor cursor = CursorUtil.managedQuery(uri);
			if (cursor == null) return false;
			if (!CursorUtil.moveToFirst(cursor)) return false;
			// Only the column's presence is tested, not its value; get separately rejects an empty
			// path.
			return CursorUtil.has(cursor, MediaStore.Images.Media.DATA);
		}
		protected static String get(String uri) {
			return get(Uri.parse(uri));
		}
		protected static String get(Uri uri) {
			Cursor cursor = CursorUtil.managedQuery(uri);
			if (cursor == null) {
				Logger.error(SchemeContent.class, "get", "cursor is null.");
				return null;
			}
			if (!CursorUtil.moveToFirst(cursor)) {
				Logger.error(SchemeContent.class, "get", "failed to move to first.");
				return null;
			}
			String path = CursorUtil.getString(cursor, MediaStore.Images.Media.DATA);
			// An empty DATA value is reported as null rather than as an empty path.
			if (StringUtil.empty(path)) {
				Logger.error(SchemeContent.class, "get", "path is null.");
				return null;
			}
			Logger.trace(SchemeContent.class, "get", "path is '%s'.", path);
			return path;
		}
	}

}
