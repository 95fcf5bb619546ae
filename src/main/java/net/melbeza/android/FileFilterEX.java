/*
 * A java.io.FileFilter that combines optional criteria: a name pattern, modification-time bounds
 * in seconds, and directory-only or file-only flags. Each criterion is off at its default value
 * (empty name, zero time, false flag), and accept passes a file only when every active criterion
 * holds. The copy constructor copies all five settings.
 */
package net.melbeza.android;

import java.io.File;
import java.io.FileFilter;

/**
 * FileFilterEX class
 * 
 * accept
 * 
 */
public class FileFilterEX implements FileFilter {

	protected String name = null;
	protected long older = 0l;
	protected long newer = 0l;

	protected boolean directory = false;
	protected boolean file = false;

	public FileFilterEX() {
	}

	public FileFilterEX(FileFilterEX exFilter) {
		this.name = exFilter.name;
		this.file = exFilter.file;
		this.directory = exFilter.directory;
		this.older = exFilter.older;
		this.newer = exFilter.newer;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOlder(long older) {
		this.older = older;
	}

	public void setNewer(long newer) {
		this.newer = newer;
	}

	public void setDirectory(boolean directory) {
		this.directory = directory;
	}

	public void setFile(boolean file) {
		this.file = file;
	}

	@Override
	public boolean accept(File childSource) {

		if (!filterName(childSource))
			return false;

		if (!filterOlder(childSource))
			return false;

		if (!filterNewer(childSource))
			return false;

		if (!filterDirectory(childSource))
			return false;

		if (!filterFile(childSource)) {
			Logger.trace(this, "accept", "file is false.");
			return false;
		}

		return true;
	}

	protected boolean filterOlder(File childSource) {

		if (older == 0)
			return true;

		// lastModified is in milliseconds and older is in seconds; with older = 1000, a file
		// modified at 999500 ms gives 999 and is accepted.
		if (childSource.lastModified() / 1000 <= older)
			return true;

		return false;
	}

	protected boolean filterNewer(File childSource) {

		if (newer == 0)
			return true;

		if (childSource.lastModified() / 1000 >= newer)
			return true;

		return false;
	}

	protected boolean filterName(File childSource) {

		if (StringUtil.empty(name))
			return true;

		// The name field is the pattern and the file's bare name, without its directory, is the
		// subject.
		return StringUtil.preg_match(name, childSource.getName());
	}

	protected boolean filterDirectory(File childSource) {

		if (!directory)
			return true;

		return childSource.isDirectory();
	}

	protected boolean filterFile(File childSource) {

		if (!file)
			return true;

		return childSource.isFile();
	}
}
