/*
 * Inspects raw HTTP request bytes. Header reads the request line (method and target) and the host,
 * port, query and cookie values derived from it. The outer class decides whether a whole request
 * has arrived and turns a GET query or a POST body into a HashMapEX of parameters. Each accessor
 * re-parses the bytes it is given, so nothing is cached between calls.
 */
package net.melbeza.android.net;

import java.util.ArrayList;

import net.melbeza.android.Base64;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;
import net.melbeza.android.StringUtil;
import net.melbeza.android.StringUtilRegexpSupport;
import net.melbeza.android.URIUtil;

public class HTTPRequest extends HTTPHeaderSupport {
	
	public final static String CONNECT = "CONNECT";
	public final static String GET = "GET";
	public final static String POST = "POST";
	
	public static class Body {
		
		
		
	}
	
	public static class Header extends HTTPBase.Header {
		
		/**
		 * Group 1 is the method and group 2 the target: "CONNECT example.com:443 HTTP/1.1" gives
		 * "CONNECT" and "example.com:443". Only the first matching line in the text is used.
		 */
		protected final static String REGEXP_REQUEST = "^(GET|POST|CONNECT) (.+) HTTP\\/1\\.\\d$";

		////////////////////////////////////////////////////////////////////////////////
		
		public static boolean hasRequest(
				byte[] data
		) {
			if (StringUtil.empty(data)) {
				return false;
			}
			return hasRequest(StringUtil.get(data));
		}
		
		protected static boolean hasRequest(
				String httpRequestHeader
		) {
			if (StringUtil.empty(httpRequestHeader)) {
				return false;
			}
			String[] headers = StringUtil.preg_split("(\r\n)", httpRequestHeader);
			if (StringUtil.empty(headers)) {
				return false;
			}
			for (String header : headers) {
				if (StringUtil.preg_match(REGEXP_REQUEST, header)) {
					return true;
				}
			}
			return false;
		}
		
		public static String getRequest(
				byte[] data
		) {
			if (StringUtil.empty(data)) {
				return null;
			}
			return getRequest(StringUtil.get(data));
		}
		
		protected static String getRequest(
				String httpRequestHeader
		) {
			if (StringUtil.empty(httpRequestHeader)) {
				return null;
			}
			String[] headers = StringUtil.preg_split("(\r\n)", httpRequestHeader);
			if (StringUtil.empty(headers)) {
				return null;
			}
			for (String header : headers) {
				if (StringUtil.preg_match(REGEXP_REQUEST, header)) {
					return header;
				}
			}
			return null;
		}
		
		////////////////////////////////////////////////////////////////////////////////
		
		public static boolean hasMethod(
				byte[] data
		) {
			return hasMethod(StringUtil.get(data));
		}
		
		protected static boolean hasMethod(
				String httpRequestHeader
		) {
			return hasRequest(httpRequestHeader);
		}
		
		/**
		 * Re-finds the request line and returns its method, or null when there is none; isConnect,
		 * isGet and isPost compare this value, so all three are false in that case.
		 */
		public static String getMethod(
				byte[] httpRequestHeader
		) {
			if (!hasMethod(httpRequestHeader)) {
				return null;
			}
			ArrayList<String> matches = new ArrayList<String>();
			if (!StringUtil.preg_match(REGEXP_REQUEST, getRequest(httpRequestHeader), matches)) {
				return null;
			}
			return matches.get(1);
		}
		
		////////////////////////////////////////////////////////////////////////////////
		
		public static boolean hasHost(
				byte[] data
		) {
			// Only checks that a request target exists; getHost can still return null.
			if (!hasPath(data)) {
				return false;
			}
			return true;
		}
		
		/**
		 * Tries three sources in order: a "host:port" target such as "example.com:443" gives
		 * "example.com", then the host URIUtil finds in the target, then the Host header.
		 */
		public static String getHost(
				byte[] data
		) {
			if (!hasPath(data)) {
				Logger.error(Header.class, "getHost", "path not found.");
				return null;
			}
			String path = getPath(data);
			ArrayList<String> matches = new ArrayList<String>();
			if (StringUtil.preg_match("^(.+):\\d+$", path, matches)) {
				return matches.get(1);
			}
			String host = URIUtil.getHost(path);
			if (!StringUtil.empty(host)) {
				return host;
			}
			HashMapEX headers = getHeaders(data);
			if (HashMapEX.empty(headers)) {
				return null;
			}
			if (headers.has("Host")) {
				return headers.getString("Host");
			}
			return null;
		}
		
		////////////////////////////////////////////////////////////////////////////////
		
		public static boolean hasPort(
				byte[] data
		) {
			// A port is reported whenever a target exists, because getPort falls back to "80" for
			// methods other than CONNECT.
			if (!hasPath(data)) {
				return false;
			}
			return true;
		}
		
		public static String getPort(
				byte[] data
		) {
			if (!hasPath(data)) {
				return null;
			}
			// CONNECT reports the port its "host:port" target names; other methods use the
			// target's port, or 80 when it has none.
			if (isConnect(data)) {
				return StringUtil.preg_match("^.+:(\\d+)$", getPath(data), 1);
			} else {
				String path = getPath(data);
				if (URIUtil.hasPort(path)) {
					return StringUtil.format("%d", URIUtil.getPort(path));
				} else {
					return "80";
				}
			}
		}
		
		////////////////////////////////////////////////////////////////////////////////
		
		public static boolean hasPath(
				byte[] data
		) {
			// Repeats the request-line match so callers can test for a target before getPath would
			// return null.
			if (!hasRequest(data)) {
				return false;
			}
			ArrayList<String> matches = new ArrayList<String>();
			if (!StringUtil.preg_match(REGEXP_REQUEST, getRequest(data), matches)) {
				return false;
			}
			return true;
		}
		
		public static String getPath(
			byte[] data
		) {
			if (!hasRequest(data)) {
				Logger.trace(Header.class, "hasPath", "request not found.");
				return null;
			}
			ArrayList<String> matches = new ArrayList<String>();
			if (!StringUtil.preg_match(REGEXP_REQUEST, getRequest(data), matches)) {
				return null;
			}
			// Group 2 of the request line, e.g. "/index.html?a=1" from "GET /index.html?a=1
			// HTTP/1.1"; this full target feeds getHost, getPort and getQuery.
			return matches.get(2);
		}
		
		////////////////////////////////////////////////////////////////////////////////
		
		public static boolean isConnect(
				byte[] data
		) {
			return StringUtil.equals(CONNECT, getMethod(data));
		}
		
		public static boolean isGet(
				byte[] data
		) {
			return StringUtil.equals(GET, getMethod(data));
		}
		
		public static boolean isPost(
				byte[] data
		) {
			return StringUtil.equals(POST, getMethod(data));
		}
		
		////////////////////////////////////////////////////////////////////////////////
		
		public static boolean hasQuery(
				byte[] data
		) {
			if (!hasPath(data)) {
				return false;
			}
			return URIUtil.hasQuery(getPath(data));
		}
		
		public static String getQuery(
				byte[] data
		) {
			if (!hasPath(data)) {
				Logger.error(Header.class, "getQuery", "path not found.");
				return null;
			}
			return URIUtil.getQuery(getPath(data));
		}

		/**
		 * Always returns a new map, filled by HashMapEX.setQuery from the target's query string.
		 */
		public static HashMapEX getQueries(
				byte[] data
		) {
			HashMapEX params = new HashMapEX();
			params.setQuery(getQuery(data));
			return params;
		}
		
		////////////////////////////////////////////////////////////////////////////////
		
		public static boolean hasCookie(
				byte[] data
		) {
			// Uses the parsed header map, so bytes with no header lines give false.
			HashMapEX headers = getHeaders(data);
			if (HashMapEX.empty(headers)) {
				return false;
			}
			return headers.has("Cookie");
		}
		
		/**
		 * Raw Cookie header value; getCookies passes it to HashMapEX.setCookie on a new map.
		 */
		public static String getCookie(
				byte[] data
		) {
			HashMapEX headers = getHeaders(data);
			if (HashMapEX.empty(headers)) {
				Logger.error(Header.class, "getCookie", "header is empty.");
				return null;
			}
			return headers.getString("Cookie");
		}
		
		public static HashMapEX getCookies(
				byte[] data
		) {
			HashMapEX cookies = new HashMapEX();
			cookies.setCookie(getCookie(data));
			return cookies;
		}
		
	}
	
	/**
	 * authorization must be the bare token from getAuthorizationBasic, without "Basic ". It is
	 * compared with the Base64 of "username:password", and an empty value in any of the three
	 * arguments gives false.
	 */
	public static boolean isAuthValid(
			String username,
			String password,
			String authorization
	) {
		if (StringUtil.emptyOR(username, password, authorization)) {
			return false;
		}
		Logger.trace(HTTPRequest.class, "isAuthorizationBasicValid", "username is '%s'.", username);
		String b64 = Base64.encodeBytes(String.format("%s:%s", username, password).getBytes());
		return StringUtil.equals(b64, authorization);
	}

	////////////////////////////////////////////////////////////////////////////////
	
	public static boolean hasHTTPRequest(
			byte[] data
	) {
		// Completeness check: GET is complete once the blank line arrives, a non-multipart request
		// once it has at least Content-Length body bytes (or, without Content-Length, a separator),
		// and multipart only with Content-Length and at least that many body bytes.
		if (!HTTPBase.hasHeader(data)) {
			return false;
		}
		byte[] header = HTTPBase.getHeader(data);
		if (Header.isGet(header)) {
			return true;
		}
		if (!Header.isMultipart(header)) {
			if (Header.hasContentLength(header)) {
				// With Content-Length 10 and 6 bytes after the separator, this stays false until 4
				// more bytes are appended.
				return (HTTPBase.getBodyLength(data) >= Header.getContentLength(header));
			}
			return HTTPBase.hasBody(data);
		}
		return (Header.hasContentLength(header)
				&& (HTTPBase.getBodyLength(data) >= Header.getContentLength(header))
		);
	}
	
	/**
	 * Chooses the parameter source by method: GET reads the target's query, and POST decodes the
	 * body, unchunking it when the header says chunked. Any other method yields an empty map.
	 */
	public static HashMapEX getRequestParam(
			byte[] data
	) {
		byte[] header = HTTPBase.getHeader(data);
		if (Header.isGet(header)) {
			return getRequestParamGET(header);
		} else if (Header.isPost(header)) {
			return getRequestParamPOST(header, HTTPBase.getBodyUnchunked(data));
		} else {
			return new HashMapEX();
		}
	}
	
	protected static HashMapEX getRequestParamGET(
			byte[] header
	) {
		return Header.getQueries(header);
	}
	
	protected static HashMapEX getRequestParamPOST(
			byte[] header,
			byte[] body
	) {
		HashMapEX headers = Header.getHeaders(header);
		HashMapEX params  = new HashMapEX();
		ArrayList<String> matches = new ArrayList<String>();
		// For Content-Type "multipart/form-data; boundary=XYZ", group 1 is "XYZ" and is passed
		// with the body text to setMultipart. Any other type hands the body text to setQuery.
		if (     StringUtilRegexpSupport.preg_match("^multipart/.+boundary=(.+)$", headers.getString("Content-Type"), matches)) {
			params.setMultipart(StringUtil.get(body), matches.get(1));
		} else {
			params.setQuery(StringUtil.get(body));
		}
		return params;
	}

}
