/*
 * Splits raw HTTP message bytes at the first CR LF CR LF into a header part and a body part, and
 * parses header text into a HashMapEX of names and values. The split accessors all locate that
 * separator through findEOF, so bytes whose blank line has not arrived yet give null, -1 or false.
 * Chunked bodies are recognised from Transfer-Encoding and decoded by HTTPResponse.Body.
 * HTTPRequest and HTTPResponse extend this class and its Header.
 */
package net.melbeza.android.net;

import java.util.ArrayList;

import net.melbeza.android.ArrayUtil;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.StringUtil;

public class HTTPBase {

	public static byte[] CRLF = {
			0x0d, // <CR>
			0x0a, // <LF>
	};
	public static byte[] DELIMITER = {
			0x0d, // <CR>
			0x0a, // <LF>
			0x0d, // <CR>
			0x0a, // <LF>
	};
	public final static byte[] CHUNK0 = {
			0x30, // 0
			0x0d, // <CR>
			0x0a, // <LF>
			0x0d, // <CR>
			0x0a, // <LF>
	};

	/**
	 * Index of the first CR LF CR LF, or -1; the header and body split points below are derived
	 * from it.
	 */
	protected static int findEOF(
			byte[] data
	) {
		return StringUtil.indexOf(data, DELIMITER);
	}

	protected static boolean hasEOF(
			byte[] data
	) {
		return (findEOF(data) != -1);
	}

	////////////////////////////////////////////////////////////////////////////////

	public static boolean hasHeader(
			byte[] data
	) {
		return hasEOF(data);
	}

	public static boolean hasBody(
			byte[] data
	) {
		return hasEOF(data);
	}

	/**
	 * For "GET / HTTP/1.1\r\n\r\nabc" the separator is at 14, so the slice starts at 18 and the
	 * body is "abc".
	 */
	public static byte[] getBody(
			byte[] data
	) {
		if (!hasBody(data)) {
			return null;
		}
		return ArrayUtil.slice(data, HTTPRequest.findEOF(data) + DELIMITER.length);
	}

	/**
	 * Counts the bytes after the separator: the 21-byte message above gives 21 - 18 = 3.
	 */
	public static long getBodyLength(
			byte[] data
	) {
		if (!HTTPRequest.hasEOF(data)) {
			return -1;
		}
		return (data.length-(HTTPRequest.findEOF(data) + DELIMITER.length));
	}

	public static byte[] getHeader(
			byte[] data
	) {
		if (!HTTPRequest.hasEOF(data)) {
			return null;
		}
		return ArrayUtil.slice(data, 0, HTTPRequest.findEOF(data));
	}

	public static long getHeaderLength(
			byte[] data
	) {
		if (!HTTPRequest.hasEOF(data)) {
			return -1;
		}
		return HTTPRequest.findEOF(data);
	}

	/**
	 * Avoids doubling the line break: a header already ending in CR LF gets one more CR LF, and
	 * otherwise the full separator is inserted before the body.
	 */
	public static byte[] concat(
			byte[] header,
			byte[] body
	) {
		if (StringUtil.endsWithCRLF(header)) {
			return ArrayUtil.concat(header, CRLF, body);
		} else {
			return ArrayUtil.concat(header, DELIMITER, body);
		}
	}

	public static byte[] getBodyUnchunked(
			byte[] data
	) {
		byte[] body = getBody(data);
		if (!HTTPResponse.isChunked(data)) {
			return body;
		}
		return HTTPResponse.Body.getUnchunked(body);
	}
	
	/**
	 * Rebuilds the whole message around a decoded body, or returns data itself when the header
	 * does not declare chunked encoding.
	 */
	public static byte[] getUnchunked(
			byte[] data
	) {
		byte[] header = HTTPResponse.getHeader(data);
		if (!HTTPResponse.Header.isChunked(header)) {
			return data;
		}
		return concat(header, HTTPResponse.Body.getUnchunked(HTTPResponse.getBody(data)));
	}

	////////////////////////////////////////////////////////////////////////////////
	
	public static boolean isChunked(
			byte[] data
	) {
		return Header.isChunked(HTTPResponse.getHeader(data));
	}

	public static class Header {

		public static HashMapEX getHeaders(
				byte[] data
		) {
			return getHeaders(StringUtil.get(data));
		}
		
		protected static HashMapEX getHeaders(
				String httpRequestHeader
		) {
			if (StringUtil.empty(httpRequestHeader)) {
				return null;
			}
			String[] headers = StringUtil.preg_split("(\r\n)", httpRequestHeader);
			HashMapEX map    = new HashMapEX();
			if (StringUtil.empty(headers)) {
				return map;
			}
			// Request and status lines are skipped, lines without a colon are ignored, and "Host:
			// example.com:8080" is cut at its first colon into name "Host" and trimmed value
			// "example.com:8080".
			for (String header : headers) {
				if (StringUtil.preg_match("^(GET|POST|CONNECT|HTTP\\/1\\.\\d) .*$", header)) {
					continue;
				}
				ArrayList<String> matches = new ArrayList<String>();
				if (StringUtil.preg_match("^([^:]+):(.+)$", header, matches)) {
					map.set(StringUtil.trim(matches.get(1)), StringUtil.trim(matches.get(2)));
					continue;
				}
			}
			return map;
		}
		
		public static boolean isMultipart(
				byte[] data
		) {
			return HTTPResponse.Header.isMultipart(getHeaders(data));
		}

		public static boolean isMultipart(
				HashMapEX headers
		) {
			if (HashMapEX.empty(headers)) {
				return false;
			}
			if (!headers.has("Content-Type")) {
				return false;
			}
			return StringUtil.preg_match("^multipart/.+$", headers.getString("Content-Type"));
		}

		public static boolean isChunked(
				byte[] data
		) {
			return HTTPResponse.Header.isChunked(getHeaders(data));
		}
		
		public static boolean isChunked(
				HashMapEX headers
		) {
			if (HashMapEX.empty(headers)) {
				return false;
			}
			if (!headers.has("Transfer-Encoding")) {
				return false;
			}
			return StringUtil.equals(headers.getString("Transfer-Encoding"), "chunked");
		}

		public static long getContentLength(
				byte[] data
		) {
			return HTTPResponse.Header.getContentLength(getHeaders(data));
		}
		
		protected static long getContentLength(
				HashMapEX headers
		) {
			if (HashMapEX.empty(headers)) {
				return -1;
			}
			return headers.getLong("Content-Length", -1);
		}
		
		public static boolean hasContentLength(
				byte[] data
		) {
			return HTTPResponse.Header.hasContentLength(getHeaders(data));
		}

		protected static boolean hasContentLength(
				HashMapEX headers
		) {
			if (HashMapEX.empty(headers)) {
				return false;
			}
			return headers.has("Content-Length");
		}

	}

}
