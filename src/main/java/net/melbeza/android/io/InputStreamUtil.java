/*
 * Closes and reads InputStreams; read drains the whole stream into one byte array in blocks of up
 * to 65535 bytes, collected in a ByteArrayOutputStream that is closed on every exit.
 */
package net.melbeza.android.io;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import net.melbeza.android.Logger;

/**
 * InputStream周りのクラスラッパ
 */
public class InputStreamUtil {
	/**
	 * close
	 */
	public static boolean close(InputStream stream) {
		// A null stream throws inside the try, so it is reported as false like any other close
		// failure.
		try {
			stream.close();
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/*
	 * read - 読み取り
	 */
	public static byte[] read(InputStream stream) {
		if(stream == null) {
			Logger.error(InputStream.class, "read", "stream is null.");
			return null;
		}
		byte[] buf = new byte[65535];
		byte[] buffer = null;
		ByteArrayOutputStream os = null;
		int num_of_read;
		os = new ByteArrayOutputStream();
		while(true) {
			// Unlike the reader version, a read error discards what was gathered and returns null.
			try {
				num_of_read = stream.read(buf);
			} catch(Exception e) {
				e.printStackTrace();
				OutputStreamUtil.close(os);
				return null;
			}
			// A negative count marks the end of the stream; a read error returns null above.
			if(num_of_read < 0) break;
			if(!OutputStreamUtil.write(os, buf, 0, num_of_read)) {
				OutputStreamUtil.close(os);
				return null;
			}
		}
		// A stream that ends with no bytes gives null, not an empty array.
		if(os.size() == 0) {
			OutputStreamUtil.close(os);
			return null;
		}
		buffer = os.toByteArray();
		OutputStreamUtil.close(os);
		return buffer;
	}
	/**
	 * read
	 * 
	 * @param buf
	 * @return
	 */
	public static int read(InputStream stream, byte[] buf) {
		if(stream == null) {
			Logger.error(InputStream.class, "read", "stream is null.");
			return -1;
		}
		try {
			return stream.read(buf);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
}
