/*
 * Encodes with the package's Base64 helper but decodes with android.util.Base64, converting
 * between strings and bytes in the platform default charset both ways.
 */
package net.melbeza.android;

public class Base64Util{
	public static String encode(final String str){
		final String cryptStr = Base64.encodeBytes(str.getBytes());
		return cryptStr;
	}
	public static String decode(final String str){
		final byte[] out = android.util.Base64.decode(str, android.util.Base64.DEFAULT);
		final String cryptStr = new String(out);
		return cryptStr;
	}
}
