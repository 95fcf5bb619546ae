/*
 * Reports a regular file's size in bytes, KB or MB at 1024 per step; the byte count is -1 for a
 * null File or a path that is not a regular file.
 */
package net.melbeza.android;

import java.io.File;

public class FileUtilSizeSupport extends FileUtilStatSupport {

	/** get file size (bytes) **/
	public static long sizeB(File file) {
		if (file == null) {
			Logger.error(FileUtil.class, "sizeB", "file is null.");
			return -1;
		}
		if (!FileUtil.isFile(file)) {
			Logger.error(FileUtil.class, "sizeB", "file '%s' is not exist.", file.getAbsolutePath());
			return -1;
		}
		return file.length();
	}

	/** get file size (bytes) **/
	public static long sizeB(String path) {
		if (path == null) {
			Logger.error(FileUtil.class, "sizeB", "path is null.");
			// A null path gives 0 here, while sizeB(File) gives -1 for a null File.
			return 0;
		}
		return FileUtil.sizeB(new File(path));
	}

	/** get file size (KB) **/
	public static int sizeKB(File file) {
		// Integer division truncates: 1536 bytes gives 1 KB. The -1 error value becomes 0, since
		// -1 / 1024 is 0 in Java, so a missing file reads as 0 KB.
		return (int)(FileUtil.sizeB(file) / 1024);
	}

	/** get file size (KB) **/
	public static int sizeKB(String path) {
		if (path == null) {
			Logger.error(FileUtil.class, "sizeKB", "path is null.");
			return 0;
		}
		return FileUtil.sizeKB(new File(path));
	}

	/** get file size (MB) **/
	public static int sizeMB(File file) {
		// For example, 3,000,000 bytes gives 2929 after the first division and 2 MB after the
		// second.
		return (int)(FileUtil.sizeB(file) / 1024 / 1024);
	}

	/** get file size (MB) **/
	public static int sizeMB(String path) {
		if (path == null) {
			Logger.error(FileUtil.class, "sizeMB", "path is null.");
			return 0;
		}
		return FileUtil.sizeMB(new File(path));
	}

}
