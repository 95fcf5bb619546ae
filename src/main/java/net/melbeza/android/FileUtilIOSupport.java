/*
 * Static file helpers that copy, move, delete, create directories, read and write, reporting
 * failure as false or null (mostly with a log line) instead of throwing. Overloads convert between
 * String and File and hand off through FileUtil to one main variant. Text and byte writes end in
 * write(byte[], File, boolean), which makes the parent directory, then opens, writes and closes a
 * FileOutputStream in that order. Recursive delete removes the children by path before the
 * directory itself, since File.delete removes only empty directories.
 */
package net.melbeza.android;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import net.melbeza.android.io.FileOutputStreamUtil;
import net.melbeza.android.io.InputStreamUtil;
import net.melbeza.android.io.OutputStreamUtil;
import net.melbeza.android.io.StreamUtil;

public class FileUtilIOSupport extends FileUtilListSupport {

	/** copy file. (do not support directory.) **/
	public static boolean copy(String from, String to) {
		// Empty from or to is rejected before any stream is opened.
		if (StringUtil.emptyOR(from, to)) {
			Logger.error(FileUtil.class, "copy", "from or to is empty.");
			return false;
		}
		if (FileUtil.empty(new File(from))) {
			Logger.error(FileUtil.class, "copy", "from is not valid.");
			return false;
		}
		// The copy counts as done when StreamUtil.copy returns zero or more, so a result of 0
		// still returns true.
		return StreamUtil.copy(StreamUtil.getFileInputStream(from), StreamUtil.getFileOutputStream(to)) > -1;
	}

	/** remove **/
	public static boolean delete(File file) {
		if (file == null) {
			Logger.error(FileUtil.class, "delete", "file is null.");
			return false;
		}
		// The absolute path is used to build the child paths and for the log lines.
		String path = file.getAbsolutePath();
		if (file.isDirectory()) {
			String[] children = file.list();
			// list() returns null when the directory cannot be read
			if (children != null) {
				// Each child is deleted by path, which recurses into subdirectories; child results
				// are not checked, so a leftover entry shows up only as file.delete() failing
				// below.
				for (String child : children) {
					FileUtil.delete(String.format("%s/%s", path, child));
				}
			}
		}
		// A missing path counts as success, so deleting the same path twice returns true both
		// times.
		if (!file.exists()) {
			Logger.trace(FileUtil.class, "delete", "'%s' is already deleted.", path);
			return true;
		}
		if (!file.delete()) {
			Logger.trace(FileUtil.class, "delete", "failed to delete '%s'.", path);
			return false;
		}
		Logger.trace(FileUtil.class, "delete", "'%s' is deleted.", path);
		return true;
	}

	/** delete files or directories **/
	public static boolean delete(File[] files) {
		if (files == null) {
			return false;
		}
		// Stops at the first failure: earlier entries stay deleted and later ones are not tried. A
		// null array gives false, an empty array true.
		for (File file : files) {
			if (FileUtil.delete(file)) {
				continue;
			}
			return false;
		}
		return true;
	}

	/** delete file or directory **/
	public static boolean delete(String path) {
		if (path == null) {
			Logger.error(FileUtil.class, "delete", "path is null.");
			return false;
		}
		return FileUtil.delete(new File(path));
	}

	/** delete files or directories **/
	public static boolean delete(String[] paths) {
		if (paths == null) {
			return false;
		}
		// Same stop-at-first-failure rule as the File[] overload.
		for (String path : paths) {
			if (FileUtil.delete(path)) {
				continue;
			}
			return false;
		}
		return true;
	}

	/** delete if exists **/
	public static boolean deleteIfExist(String path) {
		// A null path means there is nothing to delete, so this returns true, unlike
		// delete(String), which returns false for null.
		if (path == null) {
			return true;
		}
		return FileUtil.deleteIfExist(new File(path));
	}

	/** delete if exists **/
	public static boolean deleteIfExist(File file) {
		if (file == null) {
			return true;
		}
		if (!FileUtil.isExist(file)) {
			return true;
		}
		return FileUtil.delete(file);
	}

	/** create directory **/
	public static boolean mkdir(File dir) {
		if (dir == null) {
			Logger.trace(FileUtil.class, "mkdir", "dir is null.");
			return false;
		}
		// Any existing path returns true without creating anything, even when it is a regular
		// file.
		if (dir.exists()) {
			return true;
		}
		// mkdirs also creates missing parents; for a/b/c with only a present, both b and c are
		// made.
		if (!dir.mkdirs()) {
			Logger.error(FileUtil.class, "mkdir", "failed to create directory '%s'.", dir);
			return false;
		}
		return true;
	}

	/** create directory **/
	public static boolean mkdir(String dir) {
		if (StringUtil.empty(dir)) {
			return false;
		}
		return FileUtil.mkdir(new File(dir));
	}

	/** move **/
	public static boolean mv(String from, String to) {
		if (StringUtil.emptyOR(from, to)) {
			Logger.error(FileUtil.class, "mv", "from or to is empty.");
			return false;
		}
		File source = new File(from);
		if (FileUtil.empty(source)) {
			Logger.error(FileUtil.class, "mv", "from is not valid.");
			return false;
		}
		// When to is an existing directory, the source keeps its base name inside it:
		// mv("x/f.txt", "y") renames to y/f.txt. Otherwise to is taken as the full target path.
		// The renameTo result is returned as is.
		if (FileUtil.isDir(to)) {
			File dir = new File(to);
			return source.renameTo(new File(dir, FileUtil.basename(from)));
		}
		File dir = new File(FileUtil.dirname(to));
		return source.renameTo(new File(dir, FileUtil.basename(to)));
	}

	/** read **/
	public static byte[] read(File file) {
		if (file == null) {
			Logger.error(FileUtil.class, "read", "file is null.");
			return null;
		}
		return FileUtil.read(file.getAbsolutePath());
	}

	/** read **/
	public static byte[] read(String path) {
		return InputStreamUtil.read(StreamUtil.getFileInputStream(path));
	}

	/** read (simple string) **/
	public static String readString(File file) {
		byte[] buffer = FileUtil.read(file);
		if (buffer == null) {
			return null;
		}
		// Bytes are decoded with the platform default charset, so text written in another encoding
		// can read back differently.
		return new String(buffer, 0, buffer.length);
	}

	/** read (simple string) **/
	public static String readString(String path) {
		byte[] buffer = FileUtil.read(path);
		if (buffer == null) {
			return null;
		}
		return new String(buffer, 0, buffer.length);
	}

	/** touch (create empty file if not exist) **/
	public static boolean touch(String path) {
		// append is true when the file already exists, so zero bytes are appended and its content
		// kept; e.g. touching a 10-byte file leaves 10 bytes. A missing file is created empty.
		return FileUtil.write(new byte[] { }, path, FileUtil.isFile(path));
	}

	/** write **/
	public static boolean write(byte[] buffer, File file) {
		return FileUtil.write(buffer, file, false);
	}

	/** write **/
	public static boolean write(byte[] buffer, File file, boolean append) {
		// Both are checked before any directory is created.
		if (buffer == null || file == null) {
			Logger.error(FileUtil.class, "write", "buffer or file is null.");
			return false;
		}
		// Parent directories are made first; mkdir returns true when they already exist.
		if (!FileUtil.mkdir(FileUtil.dirname(file))) {
			Logger.trace(FileUtil.class, "write", "failed to make dir '%s'.", FileUtil.dirname(file));
			return false;
		}
		FileOutputStream os = FileOutputStreamUtil.get(file, append);
		if (StreamUtil.empty(os)) {
			Logger.error(FileUtil.class, "write", "failed to open write file '%s'.", file);
			return false;
		}
		// The stream is closed on both the failure and the success path.
		if (!OutputStreamUtil.write(os, buffer)) {
			Logger.error(FileUtil.class, "write", "failed to write buffer to file '%s'.", file);
			OutputStreamUtil.close(os);
			return false;
		}
		OutputStreamUtil.close(os);
		
		return true;
	}

	/** write **/
	public static boolean write(byte[] buffer, String path) {
		if (StringUtil.empty(path)) {
			return false;
		}
		return FileUtil.write(buffer, new File(path));
	}

	/** write **/
	public static boolean write(byte[] buffer, String path, boolean append) {
		if (StringUtil.empty(path)) {
			return false;
		}
		return FileUtil.write(buffer, new File(path), append);
	}

	/** write **/
	public static boolean write(InputStream is, File file) {
		if (!FileUtil.mkdir(FileUtil.dirname(file))) {
			Logger.trace(FileUtil.class, "write", "failed to make dir '%s'.", FileUtil.dirname(file));
			return false;
		}
		FileOutputStream os = FileOutputStreamUtil.get(file, false);
		// A copy result below 0 is treated as failure; the output file opened without append stays
		// in place.
		if (StreamUtil.copy(is, os) < 0) {
			Logger.error(FileUtil.class, "write", "failed to write buffer to file '%s'.", file);
			OutputStreamUtil.close(os);
			return false;
		}
		OutputStreamUtil.close(os);
		return true;
	}

	/** write **/
	public static boolean write(InputStream is, String path) {
		return FileUtil.write(is, new File(path));
	}

	/** write **/
	public static boolean write(String text, File file) {
		return FileUtil.write(text, file, false);
	}

	/** write **/
	public static boolean write(String text, File file, boolean append) {
		if (text == null) {
			Logger.error(FileUtil.class, "write", "text is null.");
			return false;
		}
		// getBytes uses the platform default charset, the same one readString decodes with.
		return FileUtil.write(text.getBytes(), file, append);
	}

	/** write **/
	public static boolean write(String text, String path) {
		return FileUtil.write(text, path, false);
	}

	/** write **/
	public static boolean write(String text, String path, boolean append) {
		if (text == null) {
			Logger.error(FileUtil.class, "write", "text is null.");
			return false;
		}
		return FileUtil.write(text.getBytes(), path, append);
	}

}
