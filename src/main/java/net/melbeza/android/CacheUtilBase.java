/*
 * Resolves cache file paths in two places: an app-private directory named cache from
 * Context.getDir, and a .data/<package name> directory under external storage. The top-level
 * methods prefer external storage whenever a context exists and the storage is present and
 * enabled; otherwise they fall back to the private directory. has looks in both places and delete
 * clears both. Every path is the chosen directory joined with the file name after
 * FileUtil.trimLastQuestion.
 */
package net.melbeza.android;

import android.content.Context;

import java.io.File;

public class CacheUtilBase {
	public static class Internal {
		public static boolean isAvailable() {
			return ContextUtil.hasContext();
		}

		public static String getDir() {
			if (!isAvailable()) {
				return null;
			}
			// Context.getDir creates the directory if it is missing, so the returned path exists.
			final String dirPath = ContextUtil.getContext().getDir("cache", Context.MODE_PRIVATE).getAbsolutePath();
			return dirPath;
		}

		public static boolean delete() {
			return FileUtil.deleteIfExist(getDir());
		}

		public static String get(String fileName) {
			final String path = FileUtil.join(getDir(), FileUtil.trimLastQuestion(fileName));
			return path;
		}

		public static File getFile(String fileName) {
			return new File(get(fileName));
		}

		public static boolean delete(String fileName) {
			return FileUtil.deleteIfExist(get(fileName));
		}

		public static boolean has(String fileName) {
			return FileUtil.isFile(get(fileName));
		}
	}

	public static class External {
		public static boolean isAvailable() {
			if (!ContextUtil.hasContext()) {
				Logger.error(External.class, "isAvailable", "context is null.");
				return false;
			}

			// Both checks must pass; a missing context is logged and treated as unavailable.
			return ExternalStorage.has() && ExternalStorage.isEnabled();
		}

		public static String getDir() {
			if (!isAvailable()) {
				return null;
			}
			final String packageName = ContextUtil.getContext().getPackageName();
			final String dirPath = FileUtil.join(FileUtil.join(ExternalStorage.getPath(), ".data"), packageName);
			return dirPath;
		}

		public static boolean delete() {
			return FileUtil.deleteIfExist(getDir());
		}

		public static String get(String fileName) {
			final String path = FileUtil.join(getDir(), FileUtil.trimLastQuestion(fileName));
			return path;
		}

		public static File getFile(String fileName) {
			return new File(get(fileName));
		}

		public static boolean delete(String fileName) {
			return FileUtil.deleteIfExist(get(fileName));
		}

		public static boolean has(String fileName) {
			return FileUtil.isFile(get(fileName));
		}
	}

	public static boolean delete() {
		// Each location's result is ignored, so this reports true even if nothing was deleted.
		External.delete();
		Internal.delete();
		return true;
	}

	public static boolean delete(String fileName) {
		External.delete(fileName);
		Internal.delete(fileName);
		return true;
	}

	public static String getDir() {
		if (External.isAvailable()) {
			return External.getDir();
		}
		return Internal.getDir();
	}

	public static String get(String fileName) {
		// Availability is checked again on each call, so the chosen location can change between
		// calls as storage comes and goes.
		if (External.isAvailable()) {
			return External.get(fileName);
		}
		return Internal.get(fileName);
	}

	public static File getFile(String fileName) {
		if (External.isAvailable()) {
			return External.getFile(fileName);
		}
		return Internal.getFile(fileName);
	}

	public static boolean has(String fileName) {
		return External.has(fileName) || Internal.has(fileName);
	}
}
