/*
 * Stream helpers on top of StreamUtilHTTPSupport: copying and synchronising delegate to
 * StreamUtilListenerSupport with no listener, and the file helpers open file streams, returning
 * null after logging when opening fails.
 */
package net.melbeza.android.io;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import net.melbeza.android.FileUtil;
import net.melbeza.android.Logger;

/**
 * Stream周りのクラスラッパ
 */
public class StreamUtil extends StreamUtilHTTPSupport {
	public static boolean empty(OutputStream stream) {
		if(stream == null) return true;
		return false;
	}
	
	/*
	 * 
	 * Input - Output
	 */
		/**
		 * InputとOutputのバッファのやりとりを行う
		 * 
		 * in -> out
		 * 
		 * @param in
		 * @param out
		 * @return
		 */
		public static long copy(InputStream in, OutputStream out) {
			// The cast types the null so the CopyListener overload is chosen.
			return StreamUtilListenerSupport.copy(in, out, (StreamUtilListenerSupport.CopyListener)null);
		}
	
	/*
	 * File
	 */
		public static FileInputStream getFileInputStream(String filepath) {
			FileInputStream IS = null;
			try {
				IS = new FileInputStream(filepath);
			} catch(Exception e) {
				Logger.error(StreamUtil.class, "getFileInputStream", "failed to open stream '%s'.", filepath);
				return null;
			}
			return IS;
		}
		
		public static FileOutputStream getFileOutputStream(String filepath) {
			return getFileOutputStream(filepath, false);
		}
		/**
		 * Without append, any existing file is deleted first, and a failed delete gives null
		 * instead of opening the stream; with append the file is opened as is and writes go to its
		 * end.
		 */
		public static FileOutputStream getFileOutputStream(String filepath, boolean append) {
			if(!append) {
				if(!FileUtil.deleteIfExist(filepath)) {
					Logger.error(StreamUtil.class, "getFileOutputStream", "append is false, but file is exist.");
					return null;
				}
			}
			FileOutputStream OS = null;
			try {
				OS = new FileOutputStream(filepath, append);
			} catch(Exception e) {
				Logger.error(StreamUtil.class, "getFileOutputStream", "failed to open stream '%s'.", filepath);
				return null;
			}
			return OS;
		}
		
	/**
	 * 同期処理
	 * 
	 * @param IS_1st
	 * @param OS_1st
	 * @param IS_2nd
	 * @param OS_2nd
	 * @return
	 */
	public static boolean sync(InputStream IS_1st, OutputStream OS_1st, InputStream IS_2nd, OutputStream OS_2nd) {
		// Passes both stream pairs with a null SyncListener; the result is whatever
		// StreamUtilListenerSupport.sync reports.
		return StreamUtilListenerSupport.sync(IS_1st, OS_1st, IS_2nd, OS_2nd, (StreamUtilListenerSupport.SyncListener)null);
	}
}
