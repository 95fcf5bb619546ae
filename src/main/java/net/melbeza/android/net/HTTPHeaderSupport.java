/*
 * Pulls the Basic credentials token out of a parsed Authorization header; hasAuthorizationBasic
 * applies the same "Basic " pattern as a yes/no test.
 */
package net.melbeza.android.net;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.StringUtil;

public class HTTPHeaderSupport extends HTTPBase {
	
	public static String getAuthorizationBasic(
			HashMapEX headers
	) {
		if (HashMapEX.empty(headers)) {
			return null;
		}
		String authorization = headers.getString("Authorization", null);
		if (StringUtil.empty(authorization)) {
			return null;
		}
		// For "Basic abc" the result is "abc", still encoded, which is the form
		// HTTPRequest.isAuthValid compares against.
		if (StringUtil.preg_match("^Basic (.+)$", authorization)) {
			String b64 = StringUtil.preg_match("^Basic (.+)$", authorization, 1);
			return b64;
		}
		return null;
	}
	
	public static boolean hasAuthorizationBasic(
			HashMapEX headers
	) {
		if (HashMapEX.empty(headers)) {
			return false;
		}
		String authorization = headers.getString("Authorization", null);
		if (StringUtil.empty(authorization)) {
			return false;
		}
		if (StringUtil.preg_match("^Basic (.+)$", authorization)) {
			return true;
		}
		return false;
	}
	
}
