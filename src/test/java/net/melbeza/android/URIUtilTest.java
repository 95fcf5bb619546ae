/*
 * Robolectric tests of URIUtil's string-based URL and path handling: splitting a URL into scheme,
 * host, port, path and query, changing query parameters, resolving relative references against a
 * base, relativizing one path to another, and percent-encoding a path.
 */
package net.melbeza.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** URIUtil splits, resolves and rebuilds URLs and paths. */
@RunWith(RobolectricTestRunner.class)
public class URIUtilTest {

	@Test
	public void splitsAUrl() {
		String url = "http://localhost:8080/a%20b/c.gif?x=1&y=2";
		assertEquals("http", URIUtil.getScheme(url));
		assertEquals("localhost", URIUtil.getHost(url));
		assertEquals(8080, URIUtil.getPort(url));
		assertEquals("/a%20b/c.gif", URIUtil.getPath(url));
		assertEquals("x=1&y=2", URIUtil.getQuery(url));
		assertTrue(URIUtil.hasQuery(url));
		assertFalse(URIUtil.hasPort("http://localhost/"));
		assertFalse(URIUtil.hasQuery("http://localhost/"));
		// Only the named parameter is removed; the rest of the query stays.
		assertEquals("http://localhost:8080/a%20b/c.gif?x=1", URIUtil.removeQuery(url, "y"));
		assertEquals("http://localhost/p?k=v", URIUtil.addQuery("http://localhost/p", "k", "v"));
	}

	@Test
	public void resolvesAndRelativizesUrlsAndPaths() {
		assertEquals("http://localhost/a/c", URIUtil.resolve("http://localhost/a/b", "c"));
		assertEquals("http://localhost/x", URIUtil.resolve("http://localhost/a/b", "../x"));
		assertEquals("/a/c", URIUtil.resolve("/a/b/", "../c"));
		assertEquals("/b", URIUtil.resolve("/", "/a/../b"));
		// Steps above the root stop at the root, so "/../../x" becomes "/x".
		assertEquals("/x", URIUtil.resolve("/", "/../../x"));
		assertEquals("http://localhost/x?q=1", URIUtil.resolve("http://localhost/a", "../../x?q=1"));
		// Resolving leaves spaces as they are; urlencode is the separate step that escapes them,
		// writing non-ASCII as percent-encoded UTF-8 and keeping slashes.
		assertEquals("/my dir/f.txt", URIUtil.resolve("/my dir/", "f.txt"));
		assertEquals("b/c", URIUtil.relativize("/a/", "/a/b/c"));
		// Equal paths relativize to the empty string.
		assertEquals("", URIUtil.relativize("/a/", "/a/"));
		assertEquals("/a%20b/%C3%BC", URIUtil.urlencode("/a b/\u00fc"));
		assertNull(URIUtil.resolve(null, "x"));
	}
}
