package net.melbeza.android;

import java.io.File;

/**
 * <h1>ComparableFile</h1>
 * File for sort method.<br/>
 * ComparableFileはsortメソッドのためのクラスです。
 */
public class ComparableFile implements Comparable {
	/**
	 * file
	 */
	protected File file = null;
	/**
	 * reverse sort, when true
	 */
	protected boolean reverse = false;
	/**
	 * constructor.
	 * @param f file for sort
	 */
	public ComparableFile(File f) {
		this.file = f;
	}
	/**
	 * convert from file array to ComparableFile array.
	 * @param files file
	 * @return ComparableFile
	 */
	public static ComparableFile[] toComparable(File[] files) {
		return toComparable(files, false);
	}
	/**
	 * convert from file array to ComparableFile array.
	 * @param files file
	 * @param reverse whether reverse sort or not
	 * @return ComparableFile
	 */
	public static ComparableFile[] toComparable(File[] files, boolean reverse) {
		if(files == null) {
			return null;
		}
		ComparableFile[] comparable = new ComparableFile[files.length];
		for(int i=0; i<files.length; i++) {
			comparable[i] = new ComparableFile(files[i]);
			// Same flag on every element, since compareTo uses only the receiver's flag.
			comparable[i].reverse = reverse;
		}
		return comparable;
	}
	/**
	 * convert from ComparableFile array to file array.
	 * @param files ComparableFile
	 * @return file
	 */
	public static File[] toArray(ComparableFile[] files) {
		// Unlike toComparable, a null array is not accepted here.
		File[] array = new File[files.length];
		for(int i=0; i<files.length; i++) {
			array[i] = files[i].get();
		}
		return array;
	}
	/**
	 * compare last modified date.
	 */
	@Override
	public int compareTo(Object o) {
		ComparableFile cc = (ComparableFile)o;
		// lastModified is 0 for a missing file or on an I/O error, so such files sort as oldest,
		// first in ascending order.
		long lm1 = file.lastModified();
		long lm2 = cc.file.lastModified();
		// Compared rather than subtracted, so the long difference cannot overflow int.
		if(lm1 < lm2) {
			return reverse ? 1 : -1;
		}else if(lm1 > lm2) {
			return reverse ? -1 : 1;
		}
		return 0;
	}
	/**
	 * get file.
	 * @return file
	 */
	public File get() {
		return file;
	}
}
