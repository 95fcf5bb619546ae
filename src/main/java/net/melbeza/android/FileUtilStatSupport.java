package net.melbeza.android;

import java.io.File;

public class FileUtilStatSupport {

	/** check if the path is valid directory. **/
	public static boolean isDir(File dir) {
		if (dir == null) {
			return false;
		}
		return dir.isDirectory();
	}

	/** check if the path is valid directory. **/
	public static boolean isDir(String dir) {
		if (dir == null) {
			Logger.error(FileUtil.class, "isDir", "dir is null.");
			return false;
		}
		return FileUtil.isDir(new File(dir));
	}

	/** check if file is empty. **/
	public static boolean isEmpty(File file) {
		if (file == null) {
			return true;
		}
		// File.length() is 0 for a missing file, so a missing file counts as empty.
		return file.length() == 0 ? true : false;
	}

	/** check if file is empty. **/
	public static boolean isEmpty(String path) {
		// A null path throws NullPointerException from the File constructor.
		return FileUtil.isEmpty(new File(path));
	}

	/** is file exist. **/
	public static boolean isExist(File file) {
		if (file == null) {
			return false;
		}
		return file.exists();
	}

	/** is file exist. **/
	public static boolean isExist(String path) {
		return FileUtil.isExist(new File(path));
	}

	/** is expired. (base on last modified time.) **/
	public static boolean isExpired(File file, long sec) {
		// 60 sec becomes 60000 ms.
		return FileUtil.isExpiredMillis(file, 1000 * sec);
	}

	/** is expired. (base on last modified time.) **/
	public static boolean isExpired(String path, long sec) {
		return FileUtil.isExpired(new File(path), sec);
	}

	/**
	 * is expired. (base on last modified time.)
	 *  check if current time was elapsed for "millis" time since last modified time.
	 */
	public static boolean isExpiredMillis(File file, long millis) {
		if (file == null) {
			Logger.error(FileUtil.class, "isExpiredMillis", "file is null.");
			return true;
		}
		String path = file.getAbsolutePath();
		// A negative limit counts as expired before the file is looked at.
		if (millis < 0) {
			return true;
		}
		// A missing or unreadable file counts as expired.
		if (!FileUtil.isFile(path)) {
			Logger.trace(FileUtil.class, "isExpiredMillis", "file not exist.");
			return true;
		}
		if (!FileUtil.isReadable(path)) {
			Logger.notice(FileUtil.class, "isExpiredMillis", "file not readable.");
			return true;
		}
		long lastModified = FileUtil.getLastModified(path);
		if (lastModified < 0) {
			Logger.error(FileUtil.class, "isExpiredMillis", String.format("'%s' failed to get last modified.", path));
			return true;
		}
		long elapsed = DateUtil.unixtimeMillis() - lastModified;
		Logger.trace(FileUtil.class, "isExpiredMillis", String.format("'%s' is '%d' sec(s) elapsed.", path, elapsed / 1000));
		// Strictly greater, so an age equal to the limit is not expired. Modified 90000 ms ago
		// with a 60000 ms limit is expired; a clock set back gives a negative age, which is never
		// expired.
		if (elapsed > millis) {
			Logger.trace(FileUtil.class, "isExpiredMillis", String.format("'%s' is expired", path));
			return true;
		}
		Logger.trace(FileUtil.class, "isExpiredMillis", String.format("'%s' is not expired", path));
		return false;
	}

	/**
	 * is expired. (base on last modified time.)
	 *  check if current time was elapsed for "millis" time since last modified time.
	 */
	public static boolean isExpiredMillis(String path, long millis) {
		return FileUtil.isExpiredMillis(new File(path), millis);
	}

	/** check if the path is valid file. **/
	public static boolean isFile(File file) {
		if (file == null) {
			return false;
		}
		return file.isFile();
	}

	/** check if the path is valid file. **/
	public static boolean isFile(String path) {
		return FileUtil.isFile(new File(path));
	}

	/** check if the path is readable. **/
	public static boolean isReadable(File file) {
		if (file == null) {
			return false;
		}
		return file.canRead();
	}

	/** check if the path is readable. **/
	public static boolean isReadable(String path) {
		return FileUtil.isReadable(new File(path));
	}


	/** check if the path is writable. **/
	public static boolean isWriteable(File file) {
		if (file == null) {
			return false;
		}
		return file.canWrite();
	}

	/** check if the path is writable. **/
	public static boolean isWriteable(String path) {
		// An empty path gives false without touching the file system.
		if (StringUtil.empty(path)) {
			return false;
		}
		return FileUtil.isWriteable(new File(path));
	}

}
