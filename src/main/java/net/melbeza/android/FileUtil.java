/*
 * Static helpers for paths and files, mostly string work on "/"-separated paths plus thin wrappers
 * over java.io.File. Null inputs generally log an error and return null or -1 instead of throwing.
 * The helpers build on each other; for example, getExtension and getName both go through basename.
 */
package net.melbeza.android;

import java.io.File;
import java.util.ArrayList;

/**
 * FileUtil class
 * 
 * includes File class wrapper, static
 *  
 */
public class FileUtil extends FileUtilImageSupport {
	
	public static long getLastModified(String filePath) {
		return getLastModified(new File(filePath));
	}
	
	public static long getLastModified(File file) {
		
		if (file == null) {
			
			Logger.error(FileUtil.class, "getLastModified", "file is null.");
			
			return -1;
		}
		
		// File.lastModified returns 0 when the file does not exist, which callers cannot tell
		// apart from a real timestamp of 0.
		return file.lastModified();
	}
	
	public static String trimLastQuestion(String filePath) {

		if (StringUtil.preg_match("\\?", filePath)) {
			// The greedy group cuts at the last "?": "a/b.png?x=1" becomes "a/b.png".
			return StringUtil.preg_match("^(.+)\\?.+$", filePath, 1);
		}

		return filePath;
	}

	public static String trimFirstSlash(String filePath) {

		ArrayList<String> matches = new ArrayList<String>();
		if (!StringUtil.preg_match("^\\/(.*)$", filePath, matches)) {

			return filePath;
		}

		// Only one leading slash is removed, so "//a" becomes "/a".
		return matches.get(1);
	}
	
	public static String[] getAbsolutePath(File[] list) {
		
		ArrayList<String> paths = new ArrayList<String>();
		if (list == null) {
			
			return ArrayUtil.toArrayString(paths);
		}

		for (File file : list) {
			
			// Null elements are skipped, so the result can be shorter than the input.
			if (empty(file)) {
				
				continue;
			}

			paths.add(file.getAbsolutePath());
		}

		return ArrayUtil.toArrayString(paths);
	}
	
	public static String basename(File file) {
		
		if (file == null) {
			
			Logger.error(FileUtil.class, "basename",
					"path is null.");
			
			return null;
		}
		
		return basename(file.getAbsolutePath());
	}
	
	public static String basename(String path) {
		
		if (path == null) {
			
			Logger.error(FileUtil.class, "basename",
					"path is null.");
			
			return null;
		}
		
		return new File(path).getName();
	}
	
	public static String dirname(File file) {
		
		if (file == null) {
			
			return null;
		}
		
		return dirname(file.getAbsolutePath());
	}
	
	public static String dirname(String path) {
		
		if (path == null) {
			
			Logger.error(FileUtil.class, "dirname",
					"path is null.");
			
			return null;
		}
		
		// An existing directory is returned unchanged rather than as its parent.
		if (isDir(path)) {
			
			return path;
		}
		
		int pos = path.lastIndexOf("/");
		if (pos < 0) {
			
			// A bare name such as "x.txt" yields the absolute form of ".", and "/x" yields "/";
			// "a/b/c.txt" yields "a/b".
			return new File(".").getAbsolutePath();
		}
		
		if (pos == 0) {
			
			return new File("/").getAbsolutePath();
		}
		
		return path.substring(0, pos);
	}
	
	public static String getAbsolutePath(String path) {
		
		return getAbsolutePath(new File(path));
	}
	
	public static String getAbsolutePath(File file) {
		
		if (file == null) {
			
			Logger.error(FileUtil.class, "getAbsolutePath", "path is null.");
			
			return null;
		}
		
		return file.getAbsolutePath();
	}
	
	public static String getExtension(String path) {
		
		String name = basename(path);

		// Only the last dot counts: "archive.tar.gz" gives "gz", and "file." gives "".
		int idx = name.lastIndexOf(".");
		if (idx < 0 || idx == name.length() - 1 ) {
			return "";
		}
		
		return name.substring(++idx);
	}
	
	public static String getName(String path) {
		
		String name = basename(path);

		int idx = name.lastIndexOf(".");
		if (idx < 0) {
			return name;
		}
		
		// "archive.tar.gz" gives "archive.tar"; a name without a dot is returned whole.
		return name.substring(0, idx);
	}
	
	public static String getParent(String path) {

		if (path == null) {

			Logger.error(FileUtil.class, "getParent", "path is null.");

			return null;
		}

		return new File(path).getParent();
	}
	
	public static boolean isAbsolutePath(String path) {
		
		return StringUtil.preg_match("^/", path);
	}
	
	public static boolean isRoot(String path) {
		
		return StringUtil.equals("/", path);
	}
	
	public static String join(String a, String b) {
		
		if (StringUtil.empty(a)) {
			
			return b;
		}
		
		// A trailing slash is added so that b is resolved under a rather than replacing a's last
		// segment.
		if (!a.endsWith("/")) {
			a = String.format("%s/", a);
		}
		
		return URIUtil.resolve(a, b);
	}
	
	public static String realpath(String path) {
		
		return getAbsolutePath(path);
	}
	
	public static String[] split(String path) {
		
		if (!isAbsolutePath(path)) {
			
			// Relative paths get a leading slash, so "a/b" and "/a/b" both split to {"a", "b"};
			// slicing from index 1 drops the element before that slash.
			path = String.format("/%s", path);
		}
		
		if (isRoot(path)) {
			
			return new String[] {""};
		}
		
		return ArrayUtil.slice(
				StringUtil.preg_split("/", path),
				1
				);
	}
	
	public static Process chmod(String path, String permission) {
		
		// The arguments are passed as an array, so the path is not split on spaces; the caller
		// owns the returned Process.
		return RuntimeUtil.exec(new String[]{
				"/system/bin/chmod", permission, path
		});
	}
	
	public static String escape(String path) {
		
		if (StringUtil.empty(path)) {

			return path;
		}
		
		// "/sdcard/a:b" becomes "_sdcard_a_b", giving a name with no separators.
		return path.replace("/", "_").replace(":", "_");
	}
	
	/**
	 * check File
	 * 
	 * @param File
	 *            file
	 * @return boolean
	 */
	public static boolean empty(File file) {
		
		return file == null;
	}
	
	/**
	 * check File array
	 * 
	 * @param File[] file
	 * @return boolean
	 */
	public static boolean empty(File[] file) {
		
		return file == null;
	}
	
	
}
