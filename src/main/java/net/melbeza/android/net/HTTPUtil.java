package net.melbeza.android.net;

import java.io.InputStream;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;
import net.melbeza.android.io.InputStreamUtil;

/**
 * <h1>HTTPUtil</h1>
 * One HTTP exchange at a time over HttpURLConnection, so the JVM's proxy settings
 * (http.proxyHost, ...) apply: open builds the request, connect sends it and reads the status,
 * read copies the body into the buffer piece by piece.
 */
public class HTTPUtil extends HTTPUtilPropertySupport {
	protected HashMapEX   requestHeaders = new HashMapEX();
	protected InputStream input          = null;
	protected int         responseCode   = 0;
	protected long        contentLength  = -1;
	protected long        totalByte      = 0;

	/**
	 * Sent with every later request of this instance.
	 */
	public void setRequestHeader(String key, String value) {
		this.requestHeaders.put(key, value);
	}

	/**
	 * Sends a GET; true once the server answered, whatever the status.
	 */
	public boolean connect(String url) {
		return this.open(url, "GET") && this.connect();
	}

	/**
	 * Drops the previous exchange and prepares a request; nothing is sent yet.
	 */
	protected boolean open(String url, String method) {
		this.disconnect();
		this.url = url;
		this.responseCode = 0;
		this.contentLength = -1;
		this.totalByte = 0;
		this.httpURLConnection = URLUtil.openConnection(url);
		if (this.httpURLConnection == null || !HttpURLConnectionUtil.setRequestMethod(this.httpURLConnection, method)) {
			Logger.error(this, "open", "failed to open '%s'.", url);
			return false;
		}
		for (String key : this.requestHeaders.keySet()) {
			this.httpURLConnection.setRequestProperty(key, this.requestHeaders.get(key));
		}
		return true;
	}

	/**
	 * Sends the opened request. The body to read is the error body for an error status.
	 */
	protected boolean connect() {
		if (HttpURLConnectionUtil.connect(this.httpURLConnection)) {
			this.responseCode = HttpURLConnectionUtil.getResponseCode(this.httpURLConnection);
		}
		if (this.responseCode == 0) {
			Logger.error(this, "connect", "failed to connect to '%s'.", this.url);
			return false;
		}
		this.contentLength = this.httpURLConnection.getContentLengthLong();
		this.input = HttpURLConnectionUtil.getInputOrErrorStream(this.httpURLConnection);
		return true;
	}

	/**
	 * Ends the exchange. The status and lengths stay readable.
	 */
	public boolean disconnect() {
		if (this.input != null) {
			InputStreamUtil.close(this.input);
			this.input = null;
		}
		return !this.isConnected() || HttpURLConnectionUtil.disconnect(this.httpURLConnection);
	}

	/**
	 * @return bytes put at the head of the buffer; 0 at the end of the body, -1 on failure
	 */
	public long read() {
		if (this.input == null) {
			return -1;
		}
		try {
			final int read = this.input.read(this.buffer);
			if (read < 0) {
				return 0;
			}
			this.totalByte += read;
			return read;
		} catch (Exception e) {
			Logger.error(this, "read", "failed to read '%s'.", this.url);
			return -1;
		}
	}

	/**
	 * 0 before an answer.
	 */
	public int getResponseCode() {
		return this.responseCode;
	}

	/**
	 * -1 when unknown.
	 */
	public long getContentLength() {
		return this.contentLength;
	}

	public long getTotalByte() {
		return this.totalByte;
	}

	/**
	 * -1 when the length is unknown.
	 */
	public long getContentRemain() {
		return this.contentLength < 0 ? -1 : this.contentLength - this.totalByte;
	}
}
