/*
 * Exercises the library's static crypto and encoding helpers under Robolectric: DES encryption
 * through Crypt and its Base64 text form TextCrypt, the Base64 codecs, Hash digests and UUIDUtil's
 * stored identifier. Crypt keeps its key as static state, so each test that depends on a key sets
 * one first, and a later initialize replaces the key for all callers. setUp hands ContextUtil the
 * application before any helper runs.
 */
package net.melbeza.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Crypt/TextCrypt round trips, Base64, Hash digests, UUIDUtil. */
@RunWith(RobolectricTestRunner.class)
public class CryptTest {

	@Before
	public void setUp() {
		// Runs before each test so that helpers needing a Context find the application.
		ContextUtil.initialize(RuntimeEnvironment.getApplication());
	}

	@Test
	public void textCryptRoundTrip() {
		// The new object is discarded because only its side effect, setting the shared key,
		// matters; that is why the static Crypt calls below work with the same key.
		new TextCrypt("secret-key");
		String encrypted = TextCrypt.encryptBase64("rain at 12:05");
		assertNotEquals("rain at 12:05", encrypted);
		assertEquals("rain at 12:05", TextCrypt.decryptBase64(encrypted));
		assertEquals("rain at 12:05", Crypt.decrypt(Crypt.encrypt("rain at 12:05")));
	}

	@Test
	public void wrongKeyOrCorruptInputFails() {
		assertTrue(Crypt.initialize("key-one!"));
		String encrypted = Crypt.encrypt("payload");
		// DES/PKCS5 with another key: the padding check fails, decrypt gives null or the fallback.
		assertTrue(Crypt.initialize("key-two!"));
		assertNull(Crypt.decrypt(encrypted));
		assertEquals("fallback", Crypt.decrypt(encrypted, "fallback"));
		// TextCrypt returns its input when decryption fails, where Crypt returns null.
		assertEquals(encrypted, TextCrypt.decryptBase64(encrypted));
		// Not Base64 / not a whole block: the input comes back unchanged.
		assertEquals("%%%", TextCrypt.decryptBase64("%%%"));
		// Four Base64 characters make three bytes, short of one 8-byte block, so this valid Base64
		// also comes back as is.
		assertEquals("QUJD", TextCrypt.decryptBase64("QUJD"));
		// A key under 8 bytes makes no DES key, and nothing is encrypted.
		assertEquals(false, Crypt.initialize("short"));
		// With no usable key, the byte form returns null while the text form returns its input
		// unchanged.
		assertNull(Crypt.encrypt("payload".getBytes()));
		assertEquals("payload", TextCrypt.encryptBase64("payload"));
		// Block mode without padding works in place on whole blocks.
		Crypt.initialize("key-one!");
		byte[] block = "8 bytes!tail".getBytes(StandardCharsets.US_ASCII);
		// The length 8 bounds the work to the first block; encrypting and then decrypting in place
		// restores it and leaves the 4-byte tail untouched.
		Crypt.decrypt(Crypt.encrypt(block, 8), 8);
		assertEquals("8 bytes!tail", new String(block, StandardCharsets.US_ASCII));
	}

	@Test
	public void base64EncodesAndDecodes() throws IOException {
		assertEquals("TWFu", Base64.encodeBytes("Man".getBytes()));
		assertArrayEquals("Man is".getBytes(), Base64.decode("TWFu\nIGlz"));
		try {
			Base64.decode("*not base64*");
			fail();
		} catch (IOException expected) {
		}
		assertEquals("aGVsbG8=", Base64Util.encode("hello"));
		assertEquals("hello", Base64Util.decode("aGVsbG8="));
	}

	@Test
	public void hashDigestsMatchKnownValues() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Hash.toString(Hash.md5("abc")));
		assertEquals("de7c9b85b8b78aa6bc8a7a36f70a90701c9db4d9",
				Hash.toString(Hash.HmacSHA1("The quick brown fox jumps over the lazy dog", "key")));
	}

	@Test
	public void uuidIsStoredOnce() {
		String uuid = UUIDUtil.getUUID();
		// Requires lowercase hex in 8-4-4-4-12 groups; passing uuid as the message shows the value
		// on failure.
		assertTrue(uuid, uuid.matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
		assertEquals(uuid, UUIDUtil.getUUID());
		// The identifier is persisted under the "uuid" config key, which is why a second call
		// returns the same value.
		assertEquals(uuid, Config.getString("uuid"));
		// Both getters share the stored value.
		assertEquals(uuid, UUIDUtil.getUUIDNumeric(6));
	}

	@Test
	public void boundedCryptRejectsPartialBlocks() {
		assertTrue(Crypt.initialize("key-one!"));
		byte[] data = "8 bytes!tail".getBytes(StandardCharsets.US_ASCII);
		// 5 is not a multiple of the 8-byte block, so both directions return null.
		assertNull(Crypt.encrypt(data, 5));
		assertNull(Crypt.decrypt(data, 5));
	}
}
