/*
 * Manages where the app's SQLite files live and which ones to set up: getDir resolves the
 * databases directory under the application data dir, and copy places an asset database file
 * there. Three nested stores keep setup settings. Assets maps asset names to an overwrite flag and
 * Database holds a database name, both in Config, while Attach maps resolved file paths to aliases
 * in PreferenceUtil. clear wipes all three settings and clean deletes the databases directory
 * itself.
 */
package net.melbeza.android.db;

import net.melbeza.android.AssetUtil;
import net.melbeza.android.Config;
import net.melbeza.android.ContextUtil;
import net.melbeza.android.FileUtil;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;
import net.melbeza.android.pref.PreferenceUtil;

public class SQLiteConfig {

	protected static final String DIR = "%s/databases";

	/**
	 * Returns null when no context is available, and getFile, clean and copy pass that null on.
	 */
	protected static String getDir() {
		if (!ContextUtil.hasContext()) {
			return null;
		}
		return String.format(DIR, ContextUtil.getContext().getApplicationInfo().dataDir);
	}

	/**
	 * The name is reduced with FileUtil.basename before joining, so any directory part of an asset
	 * path is dropped and the file lands directly in the databases directory.
	 */
	public static String getFile(String name) {
		return FileUtil.join(SQLiteConfig.getDir(), FileUtil.basename(name));
	}

	public static void clear() {
		SQLiteConfig.Assets.clear();
		SQLiteConfig.Database.clear();
		SQLiteConfig.Attach.clear();
	}

	public static void clean() {
		String dir = SQLiteConfig.getDir();
		Logger.trace(SQLiteConfig.class, "clean", "cleaning directory '%s'.", dir);
		FileUtil.delete(dir);
	}

	public static boolean copy(String asset, boolean overwrite) {
		// The directory is created first so the copy has somewhere to go.
		if (!FileUtil.mkdir(SQLiteConfig.getDir())) {
			Logger.error(SQLiteConfig.class, "copyDatabase", "failed to create sqlite database directory '%s'.", SQLiteConfig.getDir());
			return false;
		}
		Logger.trace(SQLiteConfig.class, "copyDatabase", "asset is '%s'.", asset);
		if (!AssetUtil.has(asset)) {
			Logger.error(SQLiteConfig.class, "copyDatabase", "assets does not have '%s'.", asset);
			return false;
		}

		String database = SQLiteConfig.getFile(asset);
		// An existing file is kept unless overwrite is true; keeping it and copying it both return
		// true.
		if (FileUtil.isFile(database) && !overwrite) {
			Logger.trace(SQLiteConfig.class, "copyDatabase", "database '%s' is already exist.", database);
			return true;
		} else {
			Logger.trace(SQLiteConfig.class, "copyDatabase", "database '%s' is not exist or overwrite is 'true'.", database);
		}
		if (!AssetUtil.copy(asset, database)) {
			Logger.error(SQLiteConfig.class, "copyDatabase", "failed to copy from assets '%s' to %s.", asset, database);
			return false;
		}
		Logger.trace(SQLiteConfig.class, "copyDatabase", "database copied, from '%s' to '%s'.", asset, database);
		return true;
	}

	public static class Assets {

		protected static String KEY = "sqlite_assets";

		public static void clear() {
			Config.remove(KEY);
		}

		public static boolean copy(String asset) {
			HashMapEX assets = Config.getHashMapEX(KEY, new HashMapEX());
			// The whole map is read, updated and written back; true marks the asset for overwrite,
			// while copyIfNotExist stores false for the same key.
			assets.set(asset, true);
			return Config.set(KEY, assets);
		}

		public static boolean copyIfNotExist(String asset) {
			HashMapEX assets = Config.getHashMapEX(KEY, new HashMapEX());
			assets.set(asset, false);
			return Config.set(KEY, assets);
		}

		public static boolean has() {
			return Config.has(KEY);
		}

		/**
		 * Returns the asset names recorded by copy and copyIfNotExist.
		 */
		public static String[] get() {
			return Config.getHashMapEX(KEY, new HashMapEX()).getKeys();
		}

		public static boolean isOverwrite(String asset) {
			return Config.getHashMapEX(KEY, new HashMapEX()).getBoolean(asset);
		}

	}

	public static class Database {

		protected static final String KEY = "sqlite_database";

		public static void clear() {
			Config.remove(KEY);
		}

		public static boolean set(String database) {
			return Config.set(KEY, database);
		}

		public static boolean has() {
			return Config.has(KEY);
		}

		public static String get() {
			return Config.getString(KEY);
		}

	}

	public static class Attach {
		protected static final String KEY = "sqlite_attach";

		public static void clear() {
			PreferenceUtil.remove(KEY);
		}

		public static boolean has() {
			return PreferenceUtil.has(KEY);
		}

		public static boolean set(String path) {
			// The alias defaults to FileUtil.getName of the path.
			return SQLiteConfig.Attach.set(path, FileUtil.getName(path));
		}

		public static boolean set(String path, String as) {
			HashMapEX attachs = PreferenceUtil.getHashMapEX(KEY, new HashMapEX());
			// The key is the resolved path from getFile, not the argument, so getAs must be given
			// that resolved path, as SQLiteAttachSupport.attach does with the keys from get.
			attachs.set(SQLiteConfig.getFile(path), as);
			return PreferenceUtil.set(KEY, attachs);
		}

		public static String[] get() {
			return PreferenceUtil.getHashMapEX(KEY, new HashMapEX()).getKeys();
		}

		public static String getAs(String path) {
			return PreferenceUtil.getHashMapEX(KEY, new HashMapEX()).getString(path);
		}
	}

}
