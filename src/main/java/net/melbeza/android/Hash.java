package net.melbeza.android;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * <h1>Hash</h1>
 * Digests of UTF-8 text. A failure logs and gives null.
 */
public class Hash {
	public static byte[] md5(final String text) {
		try {
			return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			Logger.error(Hash.class, "md5", "failed to digest.");
			return null;
		}
	}

	/**
	 * HMAC-SHA1 of data with key, as OAuth 1.0 signs.
	 */
	public static byte[] HmacSHA1(final String data, final String key) {
		try {
			final Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
			return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			Logger.error(Hash.class, "HmacSHA1", "failed to sign.");
			return null;
		}
	}

	/**
	 * Lower-case hex, two digits a byte: {0x0f, 0xa0} gives "0fa0". null gives null.
	 */
	public static String toString(final byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		final StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
