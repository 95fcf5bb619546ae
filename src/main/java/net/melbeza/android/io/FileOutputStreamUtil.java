/*
 * Opens a FileOutputStream on a File, appending when isAppend is true and otherwise truncating,
 * and returns null after printing the stack trace if opening fails.
 */
package net.melbeza.android.io;

import java.io.File;
import java.io.FileOutputStream;

/**
 * FileOutputStream周りのクラスラッパ
 */
public class FileOutputStreamUtil {
	/**
	 * append base
	 * 
	 * ストリームを生成
	 * 
	 * @param file
	 * @param isAppend
	 * @return
	 */
	public static FileOutputStream get(File file, boolean isAppend) {
		FileOutputStream stream = null;
		try {
			stream = new FileOutputStream(file, isAppend);
		} catch(Exception e) {
			e.printStackTrace();
			return null;
		}
		return stream;
	}
}
