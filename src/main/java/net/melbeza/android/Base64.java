package net.melbeza.android;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * <h1>Base64</h1>
 * Standard Base64 on one line, handed on to java.util.Base64.
 */
public class Base64 {
	public static String encodeBytes(final byte[] source) {
		return java.util.Base64.getEncoder().encodeToString(source);
	}

	/**
	 * Line breaks in the text are skipped.
	 * @throws IOException when the text is not Base64
	 */
	public static byte[] decode(final String s) throws IOException {
		try {
			return java.util.Base64.getDecoder().decode(s.replaceAll("[\r\n]", "").getBytes(StandardCharsets.US_ASCII));
		} catch (IllegalArgumentException e) {
			throw new IOException(e);
		}
	}
}
