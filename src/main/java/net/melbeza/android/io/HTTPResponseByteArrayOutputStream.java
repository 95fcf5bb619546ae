/*
 * Collects an HTTP response as it arrives and tells when it is complete. Each write appends, and
 * once the header is present and marks chunked transfer, the body is checked for the terminating
 * zero-length chunk, latching chunk0Found. hasHTTPResponse combines that flag with Content-Length
 * and the 304 and 302 status checks; rmHeader and setHeader edit one field and rebuild the message
 * with the status line and body kept.
 */
package net.melbeza.android.io;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;
import net.melbeza.android.StringUtil;
import net.melbeza.android.net.HTTPResponse;

public class HTTPResponseByteArrayOutputStream extends HTTPByteArrayOutputStream {
	/**
	 * Set by write when the last chunk is seen; hasChunk0 returns it without rescanning the body.
	 */
	protected boolean chunk0Found = false;
	
	/*
	 * Response
	 */
	public boolean is304() {
		return HTTPResponse.Header.is304(getHeader());
	}
	public boolean is302() {
		return HTTPResponse.Header.is302(getHeader());
	}
	public boolean isChunked() {
		return HTTPResponse.Header.isChunked(getHeader());
	}
	public String getResponseCode() {
		return HTTPResponse.Header.getResponseCode(getHeader());
	}
	
	/*
	 * Chunked
	 */
	public boolean hasChunk0() {
		return chunk0Found;
	}
	/**
	 * super.write runs first so the header and chunk checks see the bytes just added.
	 */
	@Override public void write(byte[] buffer) {
		super.write(buffer);
		if(!hasHeader()) return;
		if(!isChunked()) return;
		// The whole body so far is inspected, so a last chunk split across writes is found too.
		if(HTTPResponse.Body.hasChunk0(getBody())) {
			Logger.trace(this, "write", "chunk0 is found.");
			chunk0Found = true;
		}
	}
	
	/**
	 * Checks run in order, so a 302 carrying Content-Length 100 is complete only once 100 body
	 * bytes are in, and Content-Length 100 with 60 body bytes gives false. A response that is
	 * neither finished chunked, sized, 304 nor 302 gives false.
	 */
	public boolean hasHTTPResponse() {
		if(!hasHeader()) return false;
		if(isChunked() && hasChunk0()) {
			Logger.trace(this, "exit", "chunked 0 is found.");
			return true;
		}
		if(hasContentLength()) {
			Logger.trace(this, "exit", "content length is '%d', body length is '%d'.", getContentLength(), getBodyLength());
			return getBodyLength() >= getContentLength() ? true : false;
		}
		if(is304()) {
			Logger.trace(this, "exit", "header is 304.");
			return true;
		}
		if(is302()) {
			Logger.trace(this, "exit", "header is 302.");
			return true;
		}
		return false;
	}
	
	public boolean hasResponse() {
		return HTTPResponse.Header.hasResponse(getHeader());
	}
	public String getResponse() {
		if(!hasResponse()) return null;
		return HTTPResponse.Header.getResponse(getHeader());
	}
	//remove header
	public boolean rmHeader(String key) {
		if(!hasHeader()) return true;
		String response = getResponse();
		if(StringUtil.empty(response)) {
			Logger.error(HTTPResponseByteArrayOutputStream.class, "rmHeader", "response is null.");
			return false;
		}
		HashMapEX header = getHeaders();
		if(HashMapEX.empty(header)) {
			Logger.error(HTTPResponseByteArrayOutputStream.class, "rmHeader", "headers is null.");
			return false;
		}
		header.remove(key);
		return setHeader(response.getBytes(), header.getHeader().getBytes());
	}
	//put header
	public boolean setHeader(String key, String value) {
		if(!hasHeader()) return true;
		String response = getResponse();
		if(StringUtil.empty(response)) {
			Logger.error(HTTPResponseByteArrayOutputStream.class, "setHeader", "request is null.");
			return false;
		}
		HashMapEX header = getHeaders();
		if(HashMapEX.empty(header)) {
			Logger.error(HTTPResponseByteArrayOutputStream.class, "setHeader", "headers is null.");
			return false;
		}
		header.set(key, value);
		return setHeader(response.getBytes(), header.getHeader().getBytes());
	}
}
