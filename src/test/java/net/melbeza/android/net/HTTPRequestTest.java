/*
 * Feeds hand-written HTTP/1.x messages as bytes to the static parsers of HTTPRequest, HTTPResponse
 * and HTTPBase and to the buffering output streams. The parsers read request lines, host and port,
 * queries, form, chunked and multipart bodies, cookies and Basic credentials. The completeness
 * checks first look for the blank line that ends the headers, then for Content-Length bytes or the
 * final chunk. The stream tests append bytes in pieces, so completeness is checked again after
 * each write, and headers and the path are rewritten inside the buffered bytes.
 */
package net.melbeza.android.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.io.HTTPRequestByteArrayOutputStream;
import net.melbeza.android.io.HTTPResponseByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Raw HTTP messages: the parsing and building rules the client, the server and the proxy rest on. */
@RunWith(RobolectricTestRunner.class)
public class HTTPRequestTest {
	/**
	 * Uses the platform default charset, which is enough because every message here is ASCII.
	 */
	static byte[] b(String s) {
		return s.getBytes();
	}

	@Test
	public void requestLineHeadersQueryAndCookiesAreParsed() {
		byte[] get = b("GET http://localhost:8080/a/b?x=1&y=2 HTTP/1.1\r\nHost: localhost:8080\r\nCookie: sid=abc\r\n\r\n");
		assertTrue(HTTPRequest.hasHTTPRequest(get));
		assertEquals("GET", HTTPRequest.Header.getMethod(get));
		// In proxy form the path keeps the absolute URL, while the host and port come from its
		// authority part.
		assertEquals("http://localhost:8080/a/b?x=1&y=2", HTTPRequest.Header.getPath(get));
		assertEquals("localhost", HTTPRequest.Header.getHost(get));
		assertEquals("8080", HTTPRequest.Header.getPort(get));
		HashMapEX params = HTTPRequest.getRequestParam(get);
		assertEquals("1", params.getString("x"));
		assertEquals("2", params.getString("y"));
		assertEquals("abc", HTTPRequest.Header.getCookies(get).getString("sid"));
		assertEquals("localhost:8080", HTTPRequest.Header.getHeaders(get).getString("Host"));

		// An origin-form target takes its host from the Host header, and when no port is given the
		// port defaults to 80.
		byte[] relative = b("GET /x HTTP/1.0\r\nHost: localhost\r\n\r\n");
		assertEquals("localhost", HTTPRequest.Header.getHost(relative));
		assertEquals("80", HTTPRequest.Header.getPort(relative));
		// CONNECT carries host:port as its target and has no Host header here, so both come from
		// the request line.
		byte[] connect = b("CONNECT localhost:8443 HTTP/1.1\r\n\r\n");
		assertTrue(HTTPRequest.Header.isConnect(connect));
		assertEquals("localhost", HTTPRequest.Header.getHost(connect));
		assertEquals("8443", HTTPRequest.Header.getPort(connect));

		// These headers lack the terminating empty line, so the request is not yet complete.
		assertFalse(HTTPRequest.hasHTTPRequest(b("GET /x HTTP/1.1\r\nHost: localhost\r\n")));
		// DELETE is not among the methods the parser recognises, so the method comes back null.
		assertNull(HTTPRequest.Header.getMethod(b("DELETE /x HTTP/1.1\r\n\r\n")));
		// The Authorization header carries Basic credentials that must match user a with password
		// b.
		assertTrue(HTTPRequest.isAuthValid("a", "b", HTTPRequest.getAuthorizationBasic(
			HTTPRequest.Header.getHeaders(b("GET / HTTP/1.1\r\nAuthorization: Basic YTpi\r\n\r\n")))));
	}

	@Test
	public void postBodiesGiveParams() {
		byte[] form = b("POST /f HTTP/1.1\r\nContent-Type: application/x-www-form-urlencoded\r\n\r\na=1&b=2");
		assertTrue(HTTPRequest.hasHTTPRequest(form));
		assertEquals("2", HTTPRequest.getRequestParam(form).getString("b"));

		// Chunk sizes are hexadecimal: 3 bytes and then 4 bytes join into a=1&b=2, and the
		// zero-size chunk ends the body.
		byte[] chunked = b("POST /f HTTP/1.1\r\nTransfer-Encoding: chunked\r\n\r\n3\r\na=1\r\n4\r\n&b=2\r\n0\r\n\r\n");
		assertEquals("2", HTTPRequest.getRequestParam(chunked).getString("b"));

		String body = "--XX\r\nContent-Disposition: form-data; name=\"k\"\r\n\r\nv\r\n--XX--\r\n";
		String head = "POST /m HTTP/1.1\r\nContent-Type: multipart/form-data; boundary=XX\r\nContent-Length: " + body.length() + "\r\n\r\n";
		// Content-Length counts the whole multipart body, so only its first 10 bytes leave the
		// request incomplete.
		assertFalse(HTTPRequest.hasHTTPRequest(b(head + body.substring(0, 10))));
		assertTrue(HTTPRequest.hasHTTPRequest(b(head + body)));
		assertEquals("v", HTTPRequest.getRequestParam(b(head + body)).getString("k"));
	}

	@Test
	public void sizedPostIsIncompleteUntilItsBodyArrives() {
		// The declared length of 7 is exactly the size of a=1&b=2, so three bytes are not enough
		// and all seven complete the request.
		String sized = "POST /f HTTP/1.1\r\nContent-Type: application/x-www-form-urlencoded\r\nContent-Length: 7\r\n\r\n";
		assertFalse(HTTPRequest.hasHTTPRequest(b(sized)));
		assertFalse(HTTPRequest.hasHTTPRequest(b(sized + "a=1")));
		assertTrue(HTTPRequest.hasHTTPRequest(b(sized + "a=1&b=2")));
		assertEquals("2", HTTPRequest.getRequestParam(b(sized + "a=1&b=2")).getString("b"));
	}

	@Test
	public void responsesAreParsedUnchunkedAndRebuilt() {
		byte[] res = b("HTTP/1.1 404 Not Found\r\nContent-Length: 5\r\n\r\nhello");
		assertEquals("404", HTTPResponse.Header.getResponseCode(res));
		assertEquals("hello", new String(HTTPBase.getBody(res)));
		assertEquals(5, HTTPBase.getBodyLength(res));
		// getHeader drops the blank line between header and body, and concat puts that separator
		// back, so joining the header and body rebuilds the original bytes.
		assertEquals("HTTP/1.1 404 Not Found\r\nContent-Length: 5", new String(HTTPBase.getHeader(res)));
		assertEquals(new String(res), new String(HTTPBase.concat(HTTPBase.getHeader(res), b("hello"))));

		byte[] chunked = b("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n5\r\nhello\r\n6\r\n world\r\n0\r\n\r\n");
		assertTrue(HTTPBase.isChunked(chunked));
		assertEquals("hello world", new String(HTTPBase.getBodyUnchunked(chunked)));
		// getUnchunked swaps in the decoded body but leaves the Transfer-Encoding header in place.
		assertEquals("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\nhello world", new String(HTTPBase.getUnchunked(chunked)));
		assertTrue(HTTPResponse.Header.is304(b("HTTP/1.1 304 Not Modified\r\n\r\n")));
	}

	@Test
	public void bufferedMessagesKnowWhenTheyAreCompleteAndCanBeRewritten() {
		HTTPResponseByteArrayOutputStream res = new HTTPResponseByteArrayOutputStream();
		// Only 3 of the 5 declared bytes arrive here, so the response stays incomplete until the
		// next write adds the rest.
		res.write(b("HTTP/1.1 200 OK\r\nContent-Length: 5\r\n\r\nhel"));
		assertFalse(res.hasHTTPResponse());
		res.write(b("lo"));
		assertTrue(res.hasHTTPResponse());
		assertTrue(res.setHeader("Connection", "close"));
		assertEquals("close", res.getHeaders().getString("Connection"));
		assertEquals("hello", new String(res.getBody()));

		HTTPResponseByteArrayOutputStream chunked = new HTTPResponseByteArrayOutputStream();
		chunked.write(b("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n5\r\nhello\r\n"));
		// A chunked response is complete only after the zero chunk and its final CRLF, even when
		// that CRLF arrives in a separate write.
		assertFalse(chunked.hasHTTPResponse());
		chunked.write(b("0\r\n\r\n"));
		assertTrue(chunked.hasHTTPResponse());
		HTTPResponseByteArrayOutputStream split = new HTTPResponseByteArrayOutputStream();
		split.write(b("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n5\r\nhello\r\n0\r\n"));
		split.write(b("\r\n"));
		assertTrue(split.hasHTTPResponse());

		HTTPRequestByteArrayOutputStream req = new HTTPRequestByteArrayOutputStream();
		req.write(b("GET http://localhost:8080/p?q=1 HTTP/1.0\r\nHost: localhost:8080\r\nProxy-Connection: keep-alive\r\n\r\n"));
		// Rewriting the absolute URL to an origin-form path and dropping Proxy-Connection turns
		// the proxy request into one for the origin server; the rebuilt request line also carries
		// HTTP/1.1 in place of HTTP/1.0.
		assertTrue(req.setPath(b("/p?q=1")));
		assertTrue(req.rmHeader("Proxy-Connection"));
		assertEquals("GET /p?q=1 HTTP/1.1\r\nHost: localhost:8080\r\n\r\n", req.toString());
		assertEquals("1", req.getQueries().getString("q"));
	}
}
