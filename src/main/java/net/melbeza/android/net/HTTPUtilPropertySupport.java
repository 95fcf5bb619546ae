/*
 * Holds connection state for an HTTP helper: the current HttpURLConnection, its URL and a read
 * buffer.
 */
package net.melbeza.android.net;

import java.net.HttpURLConnection;

public class HTTPUtilPropertySupport {

	protected HttpURLConnection httpURLConnection = null;
	protected String            url               = null;
	/**
	 * 128 * 1024 = 131072 bytes; setBufferSize replaces it with a new array of the given length.
	 */
	protected byte[]            buffer            = new byte[128 * 1024];

	public void setBufferSize(
		int length
	) {
		this.buffer = new byte[length];
	}
	
	public byte[] getBuffer() {
		return this.buffer;
	}

	public String getUrl() {
		return this.url;
	}

	public boolean isConnected() {
		return (this.httpURLConnection != null);
	}
	
}
