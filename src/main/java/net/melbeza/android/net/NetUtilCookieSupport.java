package net.melbeza.android.net;

import java.util.List;
import java.util.Map;

import net.melbeza.android.StringUtil;

/**
 * <h1>NetUtilCookieSupport</h1>
 * Shares cookies with the app's cookie store (android.webkit.CookieManager): each request sends
 * the cookies stored for its URL, each answer's Set-Cookie headers are stored.
 */
public class NetUtilCookieSupport extends NetUtilPostCallbackSupport {
	@Override
	protected boolean open(String url, String method) {
		if (!super.open(url, method)) {
			return false;
		}
		final String cookie = CookieManagerUtil.getCookie(url);
		if (!StringUtil.empty(cookie)) {
			this.httpURLConnection.setRequestProperty("Cookie", cookie);
		}
		return true;
	}

	@Override
	protected boolean connect() {
		if (!super.connect()) {
			return false;
		}
		// Header names are matched ignoring case: a server may send "Set-cookie".
		for (Map.Entry<String, List<String>> header : this.httpURLConnection.getHeaderFields().entrySet()) {
			if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
				for (String cookie : header.getValue()) {
					CookieManagerUtil.setCookie(this.url, cookie);
				}
			}
		}
		return true;
	}
}
