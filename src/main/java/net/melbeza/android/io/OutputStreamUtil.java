/*
 * Writes and closes OutputStreams, turning null streams and exceptions into a false result after
 * logging or printing them. The char overload encodes its slice to bytes and hands the whole array
 * to the offset overload.
 */
package net.melbeza.android.io;

import java.io.OutputStream;

import net.melbeza.android.Logger;

/**
 * OutputStream周りのクラスラッパ
 */
public class OutputStreamUtil {
	/**
	 * write
	 */
	public static boolean write(OutputStream stream, byte[] buf) {
		if(stream == null) {
			Logger.error(OutputStreamUtil.class, "write", "stream is null.");
			return false;
		}
		try {
			stream.write(buf);
			return true;
		} catch(Exception e) {
			e.printStackTrace();
			Logger.error(OutputStreamUtil.class, "write", "failed to write.");
		}
		return false;
	}
	public static boolean write(OutputStream stream, char[] buf, int off, int len) {
		// A null buf gives false here; a null stream is only caught later in the byte overload.
		if(buf == null) return false;
		// off..len is encoded in the default charset, so U+3042 becomes its three UTF-8 bytes.
		byte[] buffer = new String(buf, off, len).getBytes();
		return write(stream, buffer, 0, buffer.length);
	}
	public static boolean write(OutputStream stream, byte[] buf, int off, int len) {
		if(stream == null) {
			Logger.error(OutputStreamUtil.class, "write", "stream is null.");
			return false;
		}
		try {
			stream.write(buf, off, len);
			return true;
		} catch(Exception e) {
			e.printStackTrace();
			Logger.error(OutputStreamUtil.class, "write", "failed to write.");
		}
		return false;
	}
	
	/**
	 * close
	 */
	public static boolean close(OutputStream stream) {
		// A null stream throws NullPointerException inside the try, which is caught and gives
		// false.
		try {
			stream.close();
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
