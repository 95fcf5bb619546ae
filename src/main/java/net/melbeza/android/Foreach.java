/*
 * Calls a callback once for each element of a String or File array, in index order and with the
 * index. When StringUtil.empty or FileUtil.empty judges the array empty, the callback is never
 * called.
 */
package net.melbeza.android;

import java.io.File;

public class Foreach {


	public interface StringCallback {
		public void execute(int i, String value);
	}

	public static void execute(String[] strArray, StringCallback callback) {
		if (StringUtil.empty(strArray)) {
			return;
		}
		for (int i = 0; i < strArray.length; i++) {
			callback.execute(i, strArray[i]);
		}
	}

	public interface FileCallback {
		public void execute(int i, File value);
	}

	public static void execute(File[] fileArray, FileCallback callback) {
		if (FileUtil.empty(fileArray)) {
			return;
		}
		for (int i = 0; i < fileArray.length; i++) {
			callback.execute(i, fileArray[i]);
		}
	}

}
