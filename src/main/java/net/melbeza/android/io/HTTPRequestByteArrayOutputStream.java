/*
 * Adds request-side queries and edits to the HTTP message buffer: method, path, host, port, query
 * and cookie lookups parse the current header through HTTPRequest.Header. Edits rewrite the
 * request line or one header field and then rebuild the whole message through the inherited
 * setHeader, which keeps the body.
 */
package net.melbeza.android.io;

import net.melbeza.android.ArrayUtil;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;
import net.melbeza.android.StringUtil;
import net.melbeza.android.net.HTTPBase;
import net.melbeza.android.net.HTTPRequest;

/**
 * HTTP Request Array Output Stream
 * 
 * HTTPリクエスト用の強化クラス
 */
public class HTTPRequestByteArrayOutputStream extends HTTPByteArrayOutputStream {
	/*
	 * Request
	 */
	public boolean isConnect() {
		return HTTPRequest.Header.isConnect(getHeader());
	}
	public boolean isGet() {
		return HTTPRequest.Header.isGet(getHeader());
	}
	public boolean isPost() {
		return HTTPRequest.Header.isPost(getHeader());
	}
	public boolean hasRequest() {
		return HTTPRequest.Header.hasRequest(getHeader());
	}
	public String getRequest() {
		if(!hasRequest()) return null;
		return HTTPRequest.Header.getRequest(getHeader());
	}
	/**
	 * Replaces the request line with the given bytes and keeps the rest of the header from the
	 * first CRLF onward; it returns false when there is no request line or no CRLF.
	 */
	public boolean setRequest(byte[] request) {
		if(!hasRequest()) return false;
		int index_1st_crlf = StringUtil.indexOf(getHeader(), HTTPBase.CRLF);
		if(index_1st_crlf < 0) return false;
		return setHeader(ArrayUtil.concat(request, ArrayUtil.slice(getHeader(), index_1st_crlf)));
	}
	/**
	 * Rebuilds the line from the current method, the new path and a fixed "HTTP/1.1", so a GET
	 * given path "/a?b=1" becomes "GET /a?b=1 HTTP/1.1" whatever version the old line named.
	 */
	public boolean setPath(byte[] path) {
		return setRequest(String.format("%s %s %s", getMethod(), StringUtil.get(path), "HTTP/1.1").getBytes());
	}
	
	public String getHost() {
		return HTTPRequest.Header.getHost(getHeader());
	}
	public boolean hasHost() {
		return HTTPRequest.Header.hasHost(getHeader());
	}
	public String getPort() {
		return HTTPRequest.Header.getPort(getHeader());
	}
	public boolean hasPort() {
		return HTTPRequest.Header.hasPort(getHeader());
	}
	public boolean hasMethod() {
		return HTTPRequest.Header.hasMethod(getHeader());
	}
	public String getMethod() {
		return HTTPRequest.Header.getMethod(getHeader());
	}
	public boolean hasPath() {
		return HTTPRequest.Header.hasPath(getHeader());
	}
	public String getPath() {
		return HTTPRequest.Header.getPath(getHeader());
	}
	//remove header
	public boolean rmHeader(String key) {
		// With no header there is nothing to edit and true is returned; otherwise the request line
		// and the parsed field map are taken, the key is dropped, and the map is serialised back
		// and joined to the request line with a CRLF.
		if(!hasHeader()) return true;
		String request = getRequest();
		if(StringUtil.empty(request)) {
			Logger.error(HTTPRequestByteArrayOutputStream.class, "rmHeader", "request is null.");
			return false;
		}
		HashMapEX header = getHeaders();
		if(HashMapEX.empty(header)) {
			Logger.error(HTTPRequestByteArrayOutputStream.class, "rmHeader", "headers is null.");
			return false;
		}
		header.remove(key);
		return setHeader(request.getBytes(), header.getHeader().getBytes());
	}
	//put header
	public boolean setHeader(String key, String value) {
		// Same rebuild as rmHeader, but the key is set to value, adding or replacing it in the
		// parsed map.
		if(!hasHeader()) return true;
		String request = getRequest();
		if(StringUtil.empty(request)) {
			Logger.error(HTTPRequestByteArrayOutputStream.class, "setHeader", "request is null.");
			return false;
		}
		HashMapEX header = getHeaders();
		if(HashMapEX.empty(header)) {
			Logger.error(HTTPRequestByteArrayOutputStream.class, "setHeader", "headers is null.");
			return false;
		}
		header.set(key, value);
		return setHeader(request.getBytes(), header.getHeader().getBytes());
	}
	
	/*
	 * Query
	 */
	public boolean hasQuery() {
		return HTTPRequest.Header.hasQuery(getHeader());
	}
	public String getQuery() {
		return HTTPRequest.Header.getQuery(getHeader());
	}
	/**
	 * Null when the path has no query, in the same way getCookies gives null without a cookie.
	 */
	public HashMapEX getQueries() {
		if(!hasQuery()) return null;
		return HTTPRequest.Header.getQueries(getHeader());
	}
	
	/*
	 * Cookie
	 */
	public boolean hasCookie() {
		return HTTPRequest.Header.hasCookie(getHeader());
	}
	public String getCookie() {
		return HTTPRequest.Header.getCookie(getHeader());
	}
	public HashMapEX getCookies() {
		if(!hasCookie()) return null;
		return HTTPRequest.Header.getCookies(getHeader());
	}
	
	/*
	 * Multi Part
	 */
	public boolean isMultipart() {
		return HTTPBase.Header.isMultipart(getHeader());
	}
	
	public boolean hasHTTPRequest() {
		return HTTPRequest.hasHTTPRequest(toByteArray());
	}
}
