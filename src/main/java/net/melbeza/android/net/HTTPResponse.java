/*
 * Decodes chunked response bodies and reads the status line of raw HTTP response bytes.
 * Body.getUnchunked walks size lines and data blocks, and HTTPBase.getUnchunked and
 * getBodyUnchunked call it. Header finds the first "HTTP/1.x code" line and extracts the code that
 * is304 and is302 compare.
 */
package net.melbeza.android.net;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import net.melbeza.android.ArrayUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.StringUtil;
import net.melbeza.android.io.OutputStreamUtil;
import net.melbeza.android.math.MathUtil;

public class HTTPResponse extends HTTPBase {

	public static class Body {
		
		public static boolean hasChunk0(
				byte[] data
		) {
			// True once the zero-size final chunk and its blank line appear, marking the end of a
			// chunked body.
			return StringUtil.indexOf(data, CHUNK0) > -1;
		}
		
		/**
		 * For "3\r\nabc\r\n0\r\n\r\n" (13 bytes), size "3" ends at the CR LF at 1, so 3 bytes from
		 * 3 give "abc" and the next size line starts at 8. Size "0" adds nothing, and no CR LF
		 * follows 13, so the loop ends with "abc".
		 */
		public static byte[] getUnchunked(
				byte[] data
		) {
			ByteArrayOutputStream bos   = new ByteArrayOutputStream();
			int offsettmp = 0;
			while (true) {
				int startDelimiter = StringUtil.indexOf(data, CRLF, offsettmp);
				if (startDelimiter < 0) {
					Logger.trace(Body.class, "getUnchunked", "CRLF is not found.");
					break;
				}
				int chunkSize = MathUtil.parseInt(ArrayUtil.slice(data, offsettmp, startDelimiter - offsettmp), 16);
				// A size larger than the bytes left after its CR LF stops decoding and keeps
				// whatever was already written.
				if (chunkSize < 0 || chunkSize > data.length - (startDelimiter + CRLF.length)) {
					Logger.trace(Body.class, "getUnchunked", "chunk size is out of range.");
					break;
				}
				byte[] chunkStr = ArrayUtil.slice(data, (startDelimiter + CRLF.length), chunkSize);
				if (chunkStr == null) {
					break;
				}
				OutputStreamUtil.write(bos, chunkStr);
				int endDelimiter = startDelimiter + CRLF.length + chunkSize;
				// Skips the CR LF that ends each chunk's data.
				offsettmp = endDelimiter + CRLF.length;
				if (startDelimiter <= 0) {
					break;
				}
			}
			byte[] response = bos.toByteArray();
			OutputStreamUtil.close(bos);
			return response;
		}
		
	}

	public static class Header extends HTTPBase.Header {

		/**
		 * Group 1 is the status code: "HTTP/1.1 304 Not Modified" gives "304".
		 */
		public final static String REGEXP_RESPONSE = "^HTTP\\/1\\.\\d (\\d+)";

		public static boolean hasResponse(
				byte[] data
		) {
			return hasResponse(StringUtil.get(data));
		}
		
		public static boolean hasResponse(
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
				if (StringUtil.preg_match("^HTTP\\/1\\.\\d \\d+", header)) {
					return true;
				}
			}
			return false;
		}

		public static String getResponse(
				byte[] data
		) {
			return getResponse(StringUtil.get(data));
		}
		
		protected static String getResponse(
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
				if (StringUtil.preg_match(REGEXP_RESPONSE, header)) {
					return StringUtil.urldecode(header);
				}
			}
			return null;
		}

		////////////////////////////////////////////////////////////////////////////////
		
		public static String getResponseCode(
				byte[] data
		) {
			String response = getResponse(data);
			if (StringUtil.empty(response)) {
				return null;
			}
			ArrayList<String> matches = new ArrayList<String>();
			if (StringUtil.preg_match(REGEXP_RESPONSE, response, matches)) {
				return matches.get(1);
			}
			return null;
		}

		////////////////////////////////////////////////////////////////////////////////
		
		public static boolean is304(
				byte[] data
		) {
			return MathUtil.parseInt(getResponseCode(data)) == 304;
		}

		public static boolean is302(
				byte[] data
		) {
			return MathUtil.parseInt(getResponseCode(data)) == 302;
		}
		
	}

}
