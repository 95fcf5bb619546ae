/*
 * Holds one raw HTTP message in the byte buffer. Header and body queries pass a fresh copy of the
 * whole buffer to HTTPBase, so each such query copies the message. Edits rebuild the message: set
 * clears the buffer and writes the new bytes, and the header and body setters read the part to
 * keep before calling set.
 */
package net.melbeza.android.io;

import java.io.ByteArrayOutputStream;

import net.melbeza.android.ArrayUtil;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;
import net.melbeza.android.net.HTTPBase;

/**
 * HTTP Array Output Stream Base
 * 
 * HTTP用の共通基底クラス
 */
public class HTTPByteArrayOutputStream extends ByteArrayOutputStream {
	public HTTPByteArrayOutputStream() {
	}
	public HTTPByteArrayOutputStream(byte[] buffer) {
		set(buffer);
	}
	
	/*
	 * Header/Body Base
	 */
	public boolean set(byte[] buffer) {
		// Clearing first makes set a replace rather than an append; write ignores a null buffer,
		// so set(null) leaves the stream empty yet still returns true.
		reset();
		write(buffer);
		return true;
	}
	/**
	 * Null buffers are logged and ignored; the catch is there because OutputStream.write(byte[])
	 * declares IOException.
	 */
	public void write(byte[] buffer) {
		if(buffer == null) {
			Logger.error(HTTPByteArrayOutputStream.class, "write", "buffer is null.");
			return;
		}
		try {
			super.write(buffer);
		} catch(Exception e) {
		}
	}
	public long getHeaderLength() {
		return HTTPBase.getHeaderLength(toByteArray());
	}
	public byte[] getBody() {
		return HTTPBase.getBody(toByteArray());
	}
	public boolean hasBody() {
		return HTTPBase.hasBody(toByteArray());
	}
	public long getBodyLength() {
		return HTTPBase.getBodyLength(toByteArray());
	}
	public boolean hasHeader() {
		return HTTPBase.hasHeader(toByteArray());
	}
	public byte[] getHeader() {
		return HTTPBase.getHeader(toByteArray());
	}
	public boolean set(byte[] header, byte[] body) {
		return set(HTTPBase.concat(header, body));
	}
	public boolean setHeader(byte[] first_header, byte[] rm) {
		return setHeader(ArrayUtil.concat(ArrayUtil.concat(first_header, HTTPBase.CRLF), rm));
	}
	/**
	 * The current body is read before set resets the buffer, since arguments are evaluated first,
	 * so the old body survives a header change.
	 */
	public boolean setHeader(byte[] header) {
		return set(header, getBody());
	}
	public boolean setBody(byte[] body) {
		if(!hasHeader()) return false;
		return set(getHeader(), body);
	}
	public boolean empty() {
		return size() == 0;
	}
	public HashMapEX getHeaders() {
		return HTTPBase.Header.getHeaders(getHeader());
	}
	public byte[] toByteArrayAndReset() {
		byte[] buffer = super.toByteArray();
		reset();
		return buffer;
	}
	
	/*
	 * Content-Length
	 */
	public long getContentLength() {
		return HTTPBase.Header.getContentLength(getHeader());
	}
	public boolean hasContentLength() {
		return HTTPBase.Header.hasContentLength(getHeader());
	}
}
