/*
 * Wraps BufferedReader line reads and closing so callers get null or false instead of exceptions.
 */
package net.melbeza.android.io;

import java.io.BufferedReader;

import net.melbeza.android.Logger;

/**
 * BufferedReader周りのクラスラッパ
 */
public class BufferedReaderUtil {
	/**
	 * read one line
	 * 
	 * @param streamer
	 * @return
	 */
	public static String readLine(BufferedReader streamer) {
		String str = null;
		// Null comes back both at end of stream and when the read throws, so callers cannot tell
		// the two apart.
		try {
			str = streamer.readLine();
		} catch(Exception e) {
			return null;
		}
		return str;
	}
	
	/**
	 * close
	 * 
	 * @param streamer
	 * @return
	 */
	public static boolean close(BufferedReader streamer) {
		// A null reader and a failed close are both logged and give false.
		if(streamer == null) {
			Logger.error(BufferedReaderUtil.class, "close", "stream is null.");
			return false;
		}
		try {
			streamer.close();
		} catch(Exception e) {
			Logger.error(BufferedReaderUtil.class, "close", "failed to close.");
			return false;
		}
		return true;
	}
}
