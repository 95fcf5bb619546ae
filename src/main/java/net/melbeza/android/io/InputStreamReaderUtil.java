/*
 * Reads a whole character stream into bytes: blocks of up to 65535 chars are pulled through the
 * read helper, and each block is encoded and appended by OutputStreamUtil until the reader reports
 * an end.
 */
package net.melbeza.android.io;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;

import net.melbeza.android.Logger;

/**
 * InputStreamReader周りのクラスラッパ
 */
public class InputStreamReaderUtil {
	/*
	 * read - 読み取り
	 */
	public static byte[] read(InputStreamReader reader) {
		char[] buf = new char[65535];
		byte[] buffer = null;
		ByteArrayOutputStream os = null;
		int num_of_read;
		os = new ByteArrayOutputStream();
		while(true) {
			num_of_read = read(reader, buf);
			// The helper also returns -1 when the read throws, so a failed read ends the loop and
			// the bytes gathered so far are returned.
			if(num_of_read < 0) break;
			// Each block is encoded in the default charset.
			if(!OutputStreamUtil.write(os, buf, 0, num_of_read)) {
				OutputStreamUtil.close(os);
				return null;
			}
		}
		// An empty or null reader yields null rather than an empty array.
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
	public static int read(InputStreamReader stream, char[] buf) {
		if(stream == null) {
			Logger.error(InputStreamReaderUtil.class, "read", "stream is null.");
			return -1;
		}
		try {
			return stream.read(buf);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * close
	 * 
	 * @return
	 */
	public static boolean close(InputStreamReader stream) {
		try {
			stream.close();
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
