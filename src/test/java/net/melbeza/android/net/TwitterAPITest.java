/*
 * Calls TwitterAPI's private signing step by reflection with fixed keys and tokens, then
 * recomputes the OAuth 1.0 HMAC-SHA1 signature on its own from the returned body. Matching
 * signatures show that both sides sorted, percent-encoded and joined the parameters into the same
 * signature base string.
 */
package net.melbeza.android.net;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** TwitterAPI signs a status update with OAuth 1.0 HMAC-SHA1 (nothing is sent). */
@RunWith(RobolectricTestRunner.class)
public class TwitterAPITest {

	/**
	 * Turns URLEncoder's form encoding into RFC 3986 percent-encoding: a space becomes %20, *
	 * becomes %2A and ~ is left as it is.
	 */
	static String enc(String s) throws Exception {
		return java.net.URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
	}

	@Test
	public void signsTheUpdateRequest() throws Exception {
		TwitterAPI.setConsumerKey("ck");
		TwitterAPI.setConsumerSecret("cs");
		TwitterAPI.setAuthToken("at");
		TwitterAPI.setAuthTokenSecret("ts");
		String url = "https://api.twitter.com/1/statuses/update.json";
		// The signing step of updateStatus(String) without its post.
		Method sign = TwitterAPI.class.getDeclaredMethod("updateStatus", String.class, String.class, String.class);
		sign.setAccessible(true);
		// The status holds a space, an apostrophe and a tilde, which form encoding and OAuth
		// encoding treat differently.
		String body = (String) sign.invoke(null, "POST", url, "rain at 5 o'clock~");

		// A TreeMap sorts the decoded parameters by name, the order the base string needs.
		TreeMap<String, String> params = new TreeMap<>();
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
		}
		assertEquals("rain at 5 o'clock~", params.get("status"));
		assertEquals("ck", params.get("oauth_consumer_key"));
		assertEquals("at", params.get("oauth_token"));
		assertEquals("HMAC-SHA1", params.get("oauth_signature_method"));
		// The signature is removed because it is not part of the text it signs.
		String signature = params.remove("oauth_signature");

		StringBuilder norm = new StringBuilder();
		for (String key : params.keySet()) {
			norm.append(norm.length() == 0 ? "" : "&").append(key).append('=').append(enc(params.get(key)));
		}
		String base = "POST&" + enc(url) + "&" + enc(norm.toString());
		Mac mac = Mac.getInstance("HmacSHA1");
		// The HMAC key is the consumer secret and the token secret joined by &.
		mac.init(new SecretKeySpec("cs&ts".getBytes(), "HmacSHA1"));
		assertEquals(Base64.getEncoder().encodeToString(mac.doFinal(base.getBytes("UTF-8"))), signature);
	}
}
