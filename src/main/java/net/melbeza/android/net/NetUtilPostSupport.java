package net.melbeza.android.net;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;
import net.melbeza.android.io.OutputStreamUtil;

/**
 * <h1>NetUtilPostSupport</h1>
 * POST of the body given to setPost, else of the params: a url-encoded form, or multipart when a
 * file was set. The answer's body is returned whatever the status, as APIs tell their errors in
 * it; getResponseCode tells the status.
 */
public class NetUtilPostSupport extends NetUtilGetCallbackSupport {
	protected byte[] post     = null;
	protected String boundary = UUID.randomUUID().toString();

	/**
	 * Sent as is, in place of the params.
	 */
	public void setPost(byte[] data) {
		this.post = data;
	}

	/**
	 * File values hold their bytes as ISO-8859-1 chars, one char a byte.
	 */
	protected byte[] getPostBody() {
		if (this.mimes.isEmpty()) {
			return this.params.getQuery(true).getBytes(StandardCharsets.UTF_8);
		}
		final ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (String key : this.params.keySet()) {
			final boolean file = this.mimes.containsKey(key);
			String head = String.format("--%s\r\nContent-Disposition: form-data; name=\"%s\"", this.boundary, key);
			if (file) {
				head += String.format("; filename=\"%s\"\r\nContent-Type: %s", this.filenames.getString(key, key), this.mimes.get(key));
			}
			OutputStreamUtil.write(body, (head + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			OutputStreamUtil.write(body, this.params.get(key).getBytes(file ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8));
			OutputStreamUtil.write(body, HTTPBase.CRLF);
		}
		OutputStreamUtil.write(body, String.format("--%s--\r\n", this.boundary).getBytes(StandardCharsets.UTF_8));
		return body.toByteArray();
	}

	/**
	 * True once the server answered, whatever the status.
	 */
	protected boolean connectPost(String url) {
		final byte[] body = this.post != null ? this.post : this.getPostBody();
		if (!this.open(url, "POST")) {
			return false;
		}
		this.httpURLConnection.setDoOutput(true);
		// A Content-Type given by setRequestHeader stays.
		if (!this.requestHeaders.containsKey("Content-Type")) {
			this.httpURLConnection.setRequestProperty("Content-Type", this.post == null && !this.mimes.isEmpty()
				? "multipart/form-data; boundary=" + this.boundary
				: "application/x-www-form-urlencoded");
		}
		final OutputStream output = HttpURLConnectionUtil.getOutputStream(this.httpURLConnection);
		if (output == null || !OutputStreamUtil.write(output, body) || !OutputStreamUtil.close(output)) {
			Logger.error(this, "connectPost", "failed to send to '%s'.", url);
			return false;
		}
		return this.connect();
	}

	/**
	 * Null when the request fails.
	 */
	public byte[] post(String url) {
		if (!this.connectPost(url)) {
			this.readNone();
			return null;
		}
		return this.readAll();
	}

	public String postString(String url) {
		return toText(this.post(url));
	}

	public HashMapEX postJSON(String url) {
		return toJSON(this.postString(url));
	}
}
