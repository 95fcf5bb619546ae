package net.melbeza.android;

import java.net.URI;

/**
 * <h1>URIUtilBase</h1>
 * Splits and joins URIs with java.net.URI. A string that is no valid URI, such as a file path
 * with a space, is read as a plain path. Getters give null (getPort -1) for a missing part.
 */
public class URIUtilBase {
	protected static URI get(String uri) {
		if (uri == null) {
			return null;
		}
		try {
			return new URI(uri);
		} catch (Exception e) {
		}
		try {
			return new URI(null, null, uri, null);
		} catch (Exception e) {
			Logger.error(URIUtilBase.class, "get", "failed to parse '%s'.", uri);
			return null;
		}
	}

	/**
	 * A result without scheme is a path and comes back decoded, as file paths need; a URL stays
	 * encoded.
	 */
	protected static String toString(URI uri) {
		return uri.getScheme() == null ? uri.getPath() : uri.toString();
	}

	public static String getScheme(String uri) {
		URI u = get(uri);
		return u == null ? null : u.getScheme();
	}

	public static String getHost(String uri) {
		URI u = get(uri);
		return u == null ? null : u.getHost();
	}

	public static int getPort(String uri) {
		URI u = get(uri);
		return u == null ? -1 : u.getPort();
	}

	public static boolean hasPort(String uri) {
		return getPort(uri) >= 0;
	}

	/**
	 * Still encoded, ready to be put back into a URI.
	 */
	public static String getPath(String uri) {
		URI u = get(uri);
		return u == null ? null : u.getRawPath();
	}

	/**
	 * The text after '?', still encoded.
	 */
	public static String getQuery(String uri) {
		URI u = get(uri);
		return u == null ? null : u.getRawQuery();
	}

	public static boolean hasQuery(String uri) {
		return !StringUtil.empty(getQuery(uri));
	}

	/**
	 * path against base, with "." and ".." folded: ("/a/b/", "../c") gives "/a/c", ("/", "/a/../b")
	 * gives "/b". Null when either is null.
	 */
	public static String resolve(String base, String path) {
		URI b = get(base);
		URI p = get(path);
		if (b == null || p == null) {
			return null;
		}
		URI r = b.resolve(p).normalize();
		// ".." above the root stays at the root (RFC 3986): "/../a" gives "/a".
		String raw = r.getRawPath();
		if (raw != null && raw.matches("^/\\.\\.(/.*)?$")) {
			String rest = raw.replaceFirst("^(/\\.\\.)+(?=/|$)", "");
			r = r.resolve(URI.create((rest.isEmpty() ? "/" : rest) + (r.getRawQuery() == null ? "" : "?" + r.getRawQuery())));
		}
		return toString(r);
	}

	/**
	 * path relative to base: ("/a/", "/a/b/c") gives "b/c", base itself gives "". A path outside
	 * base comes back whole.
	 */
	public static String relativize(String base, String path) {
		URI b = get(base);
		URI p = get(path);
		if (b == null || p == null) {
			return null;
		}
		return toString(b.relativize(p));
	}

	/**
	 * Percent-encodes (UTF-8) what a URI path may not hold, '/' kept: "/a b/ü" gives
	 * "/a%20b/%C3%BC".
	 */
	public static String urlencode(String path) {
		try {
			return new URI(null, null, path, null).toASCIIString();
		} catch (Exception e) {
			Logger.error(URIUtilBase.class, "urlencode", "failed to encode '%s'.", path);
			return null;
		}
	}
}
