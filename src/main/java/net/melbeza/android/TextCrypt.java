/*
 * Wraps Crypt's static byte encryption in Base64 so that strings can be encrypted and decrypted as
 * text. Every failure path in both directions returns the input string unchanged.
 */
package net.melbeza.android;

import java.io.IOException;

public class TextCrypt extends Crypt{
	public TextCrypt(String passphrase){
		super(passphrase);
	}

	public static String encryptBase64(String text){
		Logger.trace(String.format("[%s::%s] begin.", "Util", "encryptBase64"));

		// getBytes uses the platform default charset, and decryptBase64 rebuilds the text with new
		// String in that same default charset.
		byte[] encrypted_bytes = Crypt.encrypt(text.getBytes());
		if(encrypted_bytes == null){
			Logger.error(String.format("[%s::%s] crypt failed.", "Util", "encryptBase64"));
			Logger.trace(String.format("[%s::%s] end.", "Util", "encryptBase64"));
			return text;
		}

		Logger.trace(String.format("[%s::%s] end.", "Util", "encryptBase64"));
		return Base64.encodeBytes(encrypted_bytes);
	}
	public static String decryptBase64(String text){
		Logger.trace(String.format("[%s::%s] begin.", "Util", "decryptBase64"));

		byte[] encrypted_bytes;
		try{
			// On a Base64 decode error the input comes back as is, the same way a failed decrypt
			// returns it.
			encrypted_bytes = Base64.decode(text);
		}catch(IOException e){
			Logger.error(String.format("[%s::%s] base64 decode failed.", "Util", "encryptBase64"));
			e.printStackTrace();
			return text;
		}

		byte[] decrypted_bytes = Crypt.decrypt(encrypted_bytes);
		if(decrypted_bytes == null){
			Logger.error(String.format("[%s::%s] decrypt failed.", "Util", "encryptBase64"));
			return text;
		}

		Logger.trace(String.format("[%s::%s] begin.", "Util", "decryptBase64"));
		return new String(decrypted_bytes);
	}
}
