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
			// Returns true only if the write finished without an exception.
			return true;
		} catch(Exception e) {
			e.printStackTrace();
			Logger.error(OutputStreamUtil.class, "write", "failed to write.");
		}
		return false;
	}
	public static boolean write(OutputStream stream, char[] buf, int off, int len) {
		if(buf == null) return false;
		// The whole buf is converted, not just off..len, and each char is cut to its low byte: 'A'
		// becomes 0x41, and U+3042 becomes 0x42.
		byte[] buffer = new byte[buf.length];
		for(int i=0; i<buf.length; i++) {
			buffer[i] = (byte)buf[i];
		}
		// off and len keep the same meaning because the converted array has the same indices.
		return write(stream, buffer, off, len);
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
		try {
			// A null stream causes a caught exception and returns false.
			stream.close();
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
