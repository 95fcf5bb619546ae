package net.melbeza.android.io;

import java.io.ByteArrayOutputStream;

import net.melbeza.android.Logger;

/**
 * ByteArrayOutputStream
 * 
 * overflowバイトを越える書き込みは破棄する
 */
public class ByteArrayOutputStreamEX extends ByteArrayOutputStream {
	protected int overflow = 1000000;
	
	public void write(String buffer) {
		if(buffer == null) return;
		// This goes through write(byte[]), so the overflow cap applies here too.
		write(buffer.getBytes());
	}
	
	public void write(byte[] buffer) {
		if(buffer == null) return;
		// The whole buffer is dropped, not trimmed. For example, at size 999990 a 20-byte write is
		// discarded completely.
		if(size() + buffer.length > overflow) {
			Logger.trace(this, "write", "buffer is overflow.");
			return;
		}
		try {
			super.write(buffer);
		} catch(Exception e) {
		}
	}
}
