/*
 * Rewrites one key of a URI's query string. The existing query is parsed into a HashMapEX, one key
 * is removed or set, and build reassembles scheme, host, optional port, path and the new query.
 */
package net.melbeza.android;

public class URIUtil extends URIUtilBase {
	public static String removeQuery(String uri, String key) {
		HashMapEX hash = new HashMapEX();
		hash.setQuery(getQuery(uri));
		hash.remove(key);
		return build(getScheme(uri), getHost(uri), getPort(uri), getPath(uri), hash.getQuery());
	}
	
	public static String addQuery(String uri, String key, String value) {
		HashMapEX hash = new HashMapEX();
		hash.setQuery(getQuery(uri));
		hash.set(key, value);
		return build(getScheme(uri), getHost(uri), getPort(uri), getPath(uri), hash.getQuery());
	}
	
	protected static String build(String scheme, String host, int port, String path, String query) {
		return port < 0
			 ? StringUtil.format("%s://%s%s?%s", scheme, host, path, query)
			 : StringUtil.format("%s://%s:%d%s?%s", scheme, host, port, path, query);
	}
}
