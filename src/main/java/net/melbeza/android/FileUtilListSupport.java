/*
 * Lists directory entries as File arrays, giving null for a path that is not a readable directory.
 * Files, Dirs and All narrow a FileFilterEX to plain files, to directories or to nothing extra
 * before calling listFiles, which checks the path and calls File.listFiles. The recursive walks
 * descend with Dirs and collect with Files or All at each level, treating a null listing as empty.
 * Files.execute and Dirs.execute set a flag on the filter they are given, so a caller reusing one
 * filter sees it changed.
 */
package net.melbeza.android;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class FileUtilListSupport extends FileUtilSizeSupport {

	/** list files recursively **/
	public static File[] listFilesRecursive(File dir) {
		if (dir == null) {
			return null;
		}
		return FileUtil.listFilesRecursive(dir, new FileFilterEX());
	}
	/** list files recursively with filter **/
	public static File[] listFilesRecursive(File dir, FileFilterEX filter) {
		// Null is returned only when this level is not a directory; null listings below are read
		// as empty.
		if (!FileUtil.isDir(dir)) {
			return null;
		}
		ArrayList<File> ret = new ArrayList<File>();
		// Subdirectories come from a default filter, so filter never prunes the descent; it only
		// picks which files are kept.
		File[] dirs = Dirs.execute(dir);
		for (File file : dirs == null ? new File[0] : dirs) {
			// A new FileFilterEX(filter) is passed because Files.execute calls setFile(true) on
			// the filter it gets. Deeper files come first: a root holding r.txt and sub/s.txt
			// yields [sub/s.txt, r.txt].
			ret.addAll(ArrayUtil.toFileArrayList(FileUtil.listFilesRecursive(file, new FileFilterEX(filter))));
		}
		File[] files = Files.execute(dir, new FileFilterEX(filter));
		ret.addAll(ArrayUtil.toFileArrayList(files == null ? new File[0] : files));
		
		return ret.toArray(new File[0]);
	}
	/** list files recursively **/
	public static File[] listFilesRecursive(String path) {
		return FileUtil.listFilesRecursive(new File(path));
	}
	/** list files recursively with filter **/
	public static File[] listFilesRecursive(String path, FileFilterEX filter) {
		return FileUtil.listFilesRecursive(new File(path), filter);
	}

	/** list empty directories recursively **/
	public static File[] listFilesEmpty(File dir) {
		if (!FileUtil.isDir(dir)) {
			return null;
		}
		ArrayList<File> ret = new ArrayList<File>();
		File[] dirs = Dirs.execute(dir);
		for (File file : dirs == null ? new File[0] : dirs) {
			ret.addAll(ArrayUtil.toFileArrayList(FileUtil.listFilesEmpty(file)));
		}
		// A directory with no entries is added after its subdirectories are checked. All.count
		// gives -1 for an unreadable directory, so that one is left out. For a/ holding only an
		// empty b/, the result is [b], since a still has one entry.
		if (All.count(dir) == 0) {
			ret.add(dir);
		}
		
		return ret.toArray(new File[0]);
	}
	/** list empty directories recursively **/
	public static File[] listFilesEmpty(String path) {
		return FileUtil.listFilesEmpty(new File(path));
	}

	/** file obtainer **/
	public static File[] listFiles(File base) {
		return FileUtil.listFiles(base, new FileFilterEX());
	}
	/** file obtainer **/
	public static File[] listFiles(File base, FileFilter filter) {
		// Rejects null, non-directories and regular files alike, logging under the List.class tag.
		if (!FileUtil.isDir(base) || FileUtil.isFile(base)) {
			Logger.error(List.class, "listFiles", "'%s' is not directory.", base == null ? null : base.getAbsoluteFile());
			return null;
		}
		if (!FileUtil.isReadable(base)) {
			Logger.notice(List.class, "listFiles", "'%s' is not readable.", base.getAbsoluteFile());
			return null;
		}
		// File.listFiles can itself return null on an I/O error, so callers must still check for
		// null.
		return base.listFiles(filter);
	}
	/** file obtainer **/
	public static File[] listFiles(String path) {
		return FileUtil.listFiles(new File(path));
	}
	/** file obtainer **/
	public static File[] listFiles(String path, FileFilter filter) {
		return FileUtil.listFiles(new File(path), filter);
	}

	/** files **/
	public static class Files {

		/** files **/
		public static File[] execute(String dir) {
			return Files.execute(new File(dir));
		}
		/** files **/
		public static File[] execute(File dir) {
			return Files.execute(dir, new FileFilterEX());
		}
		/** files **/
		public static File[] execute(String dir, String name) {
			return Files.execute(new File(dir), name);
		}
		/** files **/
		public static File[] execute(File dir, String name) {
			FileFilterEX filter = new FileFilterEX();
			filter.setName(name);
			return Files.execute(dir, filter);
		}
		/** files **/
		public static File[] execute(String dir, FileFilterEX filter) {
			return Files.execute(new File(dir), filter);
		}
		/** files **/
		public static File[] execute(File dir, FileFilterEX filter) {
			// This changes the caller's filter, and the flag stays set if that object is reused.
			filter.setFile(true);
			return FileUtil.listFiles(dir, filter);
		}

		/** count files **/
		public static int count(String dir) {
			return Files.count(new File(dir));
		}
		/** count files **/
		public static int count(File dir) {
			// -1 marks a non-directory or a failed listing, keeping it apart from 0 for an empty
			// directory.
			if (!FileUtil.isDir(dir)) {
				return -1;
			}
			File[] files = Files.execute(dir);
			if (files == null) {
				return -1;
			}
			return files.length;
		}
	}

	/** dirs **/
	public static class Dirs {

		/** dirs **/
		public static File[] execute(String dir) {
			return Dirs.execute(new File(dir));
		}
		/** dirs **/
		public static File[] execute(File dir) {
			return Dirs.execute(dir, new FileFilterEX());
		}
		/** dirs **/
		public static File[] execute(String dir, String name) {
			return Dirs.execute(new File(dir), name);
		}
		/** dirs **/
		public static File[] execute(File dir, String name) {
			FileFilterEX filter = new FileFilterEX();
			filter.setName(name);
			return Dirs.execute(dir, filter);
		}
		/** dirs **/
		public static File[] execute(String dir, FileFilterEX filter) {
			return Dirs.execute(new File(dir), filter);
		}
		/** dirs **/
		public static File[] execute(File dir, FileFilterEX filter) {
			// Like Files.execute, this sets a flag on the caller's filter.
			filter.setDirectory(true);
			return FileUtil.listFiles(dir, filter);
		}

		/** count directories **/
		public static int count(String dir) {
			return Dirs.count(new File(dir));
		}
		/** count directories **/
		public static int count(File dir) {
			if (!FileUtil.isDir(dir)) {
				return -1;
			}
			File[] files = Dirs.execute(dir);
			if (files == null) {
				return -1;
			}
			return files.length;
		}
	}

	/**
	 * Sets no type flag, so directories and files matching the filter are both listed.
	 */
	public static class All {

		/** all **/
		public static File[] execute(String dir) {
			return All.execute(new File(dir));
		}
		/** all **/
		public static File[] execute(File dir) {
			return All.execute(dir, new FileFilterEX());
		}
		/** all **/
		public static File[] execute(String dir, String name) {
			return All.execute(new File(dir), name);
		}
		/** all **/
		public static File[] execute(File dir, String name) {
			FileFilterEX filter = new FileFilterEX();
			filter.setName(name);
			return All.execute(dir, filter);
		}
		/** all **/
		public static File[] execute(String dir, FileFilterEX filter) {
			return All.execute(new File(dir), filter);
		}
		/** all **/
		public static File[] execute(File dir, FileFilterEX filter) {
			return FileUtil.listFiles(dir, filter);
		}

		/** count items **/
		public static int count(String dir) {
			return All.count(new File(dir));
		}
		/** count items **/
		public static int count(File dir) {
			// Counts every entry; listFilesEmpty treats 0 here as an empty directory.
			if (!FileUtil.isDir(dir)) {
				return -1;
			}
			File[] files = All.execute(dir);
			if (files == null) {
				return -1;
			}
			return files.length;
		}
	}

}
