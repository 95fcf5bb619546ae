/*
 * Encrypts and decrypts with DES using one key kept in a static field, so every caller and every
 * instance shares it, and each encrypt or decrypt overload ends in a byte-array method that reads
 * it. `initialize` (or the constructor) must set the key first; until then the byte-array methods
 * log and return null. Single-argument byte methods use PKCS5 padding and return a new array. The
 * `(data, len)` methods use no padding and overwrite the first `len` bytes of the caller's array.
 * String methods pass text through the platform default charset and Base64, and two-argument ones
 * substitute a fallback on a null result.
 */
package net.melbeza.android;

import java.security.InvalidKeyException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 暗号クラス
 * 
 */
public class Crypt {
	/**
	 * 秘密鍵
	 */
	protected static SecretKey secretKey = null;

	/**
	 * パディングアルゴリズム
	 */
	protected static final String ALGORITHM_PADDING = "DES/ECB/PKCS5Padding";
	/**
	 * ノーパディングアルゴリズム
	 */
	protected static final String ALGORITHM_NOPADDING = "DES/ECB/NOPADDING";

	/**
	 * コンストラクタ
	 * 
	 * @param key 暗号鍵
	 */
	public Crypt(String key){
		Logger.trace(String.format("[%s::%s] begin.", getClass().getSimpleName(), "Crypt"));

		// Writes the static key, so constructing any Crypt replaces the key used by all other
		// callers; on failure the field becomes null and later calls report not initialized.
		if((this.secretKey = this.getSecretKey(key))==null){
			Logger.error(String.format("[%s::%s] failed to create secret key.", "Crypt", "Crypt"));
		}

		Logger.trace(String.format("[%s::%s] end.", getClass().getSimpleName(), "Crypt"));
	}

	/**
	 * 初期化
	 * 
	 * @param key 暗号鍵
	 */
	public static boolean initialize(String key){
		Logger.trace(String.format("[%s::%s] begin.", "Crypt", "Crypt"));

		// The shared key is overwritten even on failure, so a bad key disables a previously
		// working one and the method returns false.
		if((secretKey = getSecretKey(key))==null){
			Logger.error(String.format("[%s::%s] failed to create secret key.", "Crypt", "Crypt"));
			Logger.trace(String.format("[%s::%s] end.", "Crypt", "Crypt"));
			return false;
		}

		Logger.trace(String.format("[%s::%s] end.", "Crypt", "Crypt"));
		return true;
	}

	/**
	 * 暗号鍵生成
	 * 
	 * @param key 暗号鍵
	 * 
	 * @return 秘密鍵
	 */
	public static SecretKey getSecretKey(String key){
		Logger.trace(String.format("[%s::%s] begin.", "Crypt", "getSecretKey"));
		SecretKeyFactory secretKeyFactory = null;
		SecretKey secretKey = null;
		try {
			// `DESKeySpec` uses only the first 8 bytes of `key.getBytes()`. For example,
			// "abcdefghij" and "abcdefghXY" give the same key, and a key shorter than 8 bytes
			// throws `InvalidKeyException`. A null key throws `NullPointerException`; both are
			// caught below.
			DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
			secretKeyFactory = SecretKeyFactory.getInstance("DES");
			secretKey = secretKeyFactory.generateSecret(desKeySpec);
		} catch (Exception e) {
			Logger.trace(String.format("[%s::%s] failed to create secret key.", "Crypt", "getSecretKey"));
			e.printStackTrace();
			secretKey = null;
		}
		Logger.trace(String.format("[%s::%s] end.", "Crypt", "getSecretKey"));
		return secretKey;
	}

	/**
	 * 暗号化
	 * 
	 * @param data 平文
	 * 
	 * @return 暗号文
	 */
	public static byte[] encrypt(byte[] data){
		Logger.trace(String.format("[%s::%s] begin.", "Crypt", "encrypt"));
		if(secretKey==null){
			Logger.error(String.format("[%s::%s] Crypt class is not initialized.", "Crypt", "encrypt"));
			return null;
		}

		Cipher cipher = null;
		try {
			// PKCS5 always adds padding, so output is the next multiple of 8 above the input
			// length: 5 bytes give 8, and 8 bytes give 16.
			cipher = Cipher.getInstance(ALGORITHM_PADDING);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		byte encrypted[] = null;
		try {
			// If `doFinal` throws, `encrypted` stays null and null is returned.
			encrypted = cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.trace(String.format("[%s::%s] end.", "Crypt", "encrypt"));
		return encrypted;
	}

	/**
	 * 暗号化
	 * 
	 * @param data 平文
	 * @param len 暗号長
	 * 
	 * @return 暗号文
	 */
	public static byte[] encrypt(byte[] data, int len){
		Logger.trace(String.format("[%s::%s] begin.", "Crypt", "encrypt"));
		if(secretKey==null){
			Logger.error(String.format("[%s::%s] Crypt class is not initialized.", "Crypt", "encrypt"));
			return null;
		}
		// A `len` longer than the buffer returns the input array unchanged rather than null.
		if(data.length < len){
			Logger.error(String.format("[%s::%s] buffer length is not valid.", "Crypt", "encrypt"));
			Logger.trace(String.format("[%s::%s] end.", "Crypt", "encrypt"));
			return data;
		}

		Cipher cipher = null;
		try {
			// Without padding, `len` must be a multiple of the 8-byte DES block. For example, a
			// `len` of 12 makes `doFinal` throw `IllegalBlockSizeException`, which yields null
			// below.
			cipher = Cipher.getInstance(ALGORITHM_NOPADDING);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		}
		byte[] enc = null;
		try {
			// Only bytes 0 to len-1 are encrypted; any bytes after `len` in the array are left as
			// they were.
			enc = cipher.doFinal(data, 0, len);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(String.format("[%s::%s] failed to encrypt.", "Crypt", "encrypt"));
			Logger.trace(String.format("[%s::%s] end.", "Crypt", "encrypt"));
			return null;
		}
		// With no padding the ciphertext length equals `len`, so `enc[i]` stays in range. The
		// result is written into the caller's array, and the same array object is returned.
		for(int i=0; i < len; ++i){
			data[i] = enc[i];
		}
		Logger.trace(String.format("[%s::%s] end.", "Crypt", "encrypt"));
		return data;
	}

	/**
	 * 復号
	 * 
	 * @param data 暗号文
	 * 
	 * @return 平文
	 */
	public static byte[] decrypt(byte[] data){
		Logger.trace(String.format("[%s::%s] begin.", "Crypt", "decrypt"));
		if(secretKey==null){
			Logger.error(String.format("[%s::%s] Crypt class is not initialized.", "Crypt", "encrypt"));
			return null;
		}

		Cipher cipher = null;
		try {
			// Decryption strips PKCS5 padding. A wrong key or altered data usually fails the
			// padding check in `doFinal`, which leaves `decrypted` null.
			cipher = Cipher.getInstance(ALGORITHM_PADDING);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		}
		byte decrypted[] = null;
		try {
			decrypted = cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.trace(String.format("[%s::%s] end.", "Crypt", "decrypt"));
		return decrypted;
	}

	/**
	 * 復号
	 * 
	 * @param data 暗号文
	 * @param len 暗号長
	 * 
	 * @return 平文
	 */
	public static byte[] decrypt(byte[] data, int len){
		Logger.trace(String.format("[%s::%s] begin.", "Crypt", "decrypt"));
		if(secretKey==null){
			Logger.error(String.format("[%s::%s] Crypt class is not initialized.", "Crypt", "encrypt"));
			return null;
		}
		// A null buffer returns null here before `data.length` is read.
		if(data==null){
			Logger.error(String.format("[%s::%s] buffer is null.", "Crypt", "decrypt"));
			Logger.trace(String.format("[%s::%s] end.", "Crypt", "decrypt"));
			return null;
		}
		if(data.length < len){
			Logger.error(String.format("[%s::%s] buffer length is not valid.", "Crypt", "decrypt"));
			Logger.trace(String.format("[%s::%s] end.", "Crypt", "decrypt"));
			return data;
		}

		Cipher cipher = null;
		try {
			cipher = Cipher.getInstance(ALGORITHM_NOPADDING);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		byte[] dec = null;
		try {
			dec = cipher.doFinal(data, 0, len);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(String.format("[%s::%s] failed to decrypt.", "Crypt", "decrypt"));
			Logger.trace(String.format("[%s::%s] end.", "Crypt", "decrypt"));
			return null;
		}
		// The plaintext is copied back into the caller's array, mirroring `encrypt(data, len)`, so
		// decryption also happens in place.
		for(int i=0; i < len; ++i){
			data[i] = dec[i];
		}
		Logger.trace(String.format("[%s::%s] end.", "Crypt", "decrypt"));
		return data;
	}

	/**
	 * 復号
	 * 
	 * @param result 暗号文(Base64文字列)
	 * @param value 復号失敗時の値
	 * 
	 * @return 平文
	 */
	public static String decrypt(String result, String value) {
		Logger.trace(String.format("[%s::%s] begin.", "Crypt", "decrypt"));
		// The fallback `value` is returned for any null result, such as invalid Base64, an
		// uninitialized key or a padding failure.
		String decrypted = Crypt.decrypt(result);
		String rtn = (decrypted != null) ? decrypted : value;
		Logger.trace(String.format("[%s::%s] end.", "Crypt", "decrypt"));
		return rtn;
	}

	/**
	 * 復号
	 * 
	 * @param data Base64文字列
	 * @return 復号後文字列
	 */
	public static String decrypt(String data){
		Logger.trace(String.format("[%s::%s] begin.", "Crypt", "decrypt"));
		String rtn = null;
		// The text is Base64-decoded and then decrypted with padding. If the byte decrypt returns
		// null, `new String(null)` throws, and the catch turns that into null. The bytes are read
		// with the platform default charset, matching `encrypt(String)`.
		try {
			// Base64デコード
			byte[] decrypted = Base64.decode(data);
			// 平文取得
			rtn = new String(Crypt.decrypt(decrypted));
		} catch (Exception e) {
			Logger.error(String.format("[%s::%s] failed to decrypt.", "Crypt", "decrypt"));
			e.printStackTrace();
			rtn = null;
		}
		Logger.trace(String.format("[%s::%s] end.", "Crypt", "decrypt"));
		return rtn;
	}

	/**
	 * 暗号化
	 * 
	 * @param result 平文
	 * @param value 暗号化失敗時の値
	 * 
	 * @return 暗号文(Base64文字列)
	 */
	public static String encrypt(String result, String value){
		Logger.trace(String.format("[%s::%s] begin.", "Crypt", "encrypt"));
		// The fallback replaces any null from `encrypt(String)`, so callers always receive a
		// non-null result when `value` is non-null.
		String encrypted = Crypt.encrypt(result);
		String rtn = (encrypted != null) ? encrypted : value;
		Logger.trace(String.format("[%s::%s] end.", "Crypt", "encrypt"));
		return rtn;
	}

	/**
	 * 暗号化
	 * 
	 * @param data 平文
	 * 
	 * @return 暗号文(Base64文字列)
	 */
	public static String encrypt(String data){
		Logger.trace(String.format("[%s::%s] begin.", "Crypt", "encrypt"));
		String rtn = null;
		// `getBytes` uses the platform default charset, so the text must be decoded the same way
		// on the reading side. A null `data` throws here and yields null through the catch.
		try {
			// 暗号化
			byte[] encrypted = Crypt.encrypt(data.getBytes());
			// Base64エンコード
			rtn = Base64.encodeBytes(encrypted);
		} catch (Exception e) {
			Logger.error(String.format("[%s::%s] failed to encrypt.", "Crypt", "encrypt"));
			e.printStackTrace();
			rtn = null;
		}
		Logger.trace(String.format("[%s::%s] end.", "Crypt", "encrypt"));
		return rtn;
	}
}
