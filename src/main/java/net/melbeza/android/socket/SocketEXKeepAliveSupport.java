/*
 * A java.net.Socket subclass that remembers the host and port strings of its last successful timed
 * connect, so that isConnected(dstName, dstPort) can tell whether it is still connected to that
 * same destination.
 */
package net.melbeza.android.socket;

import java.net.Socket;

import net.melbeza.android.StringUtil;

public class SocketEXKeepAliveSupport extends Socket {

	protected String dstName = null;
	protected String dstPort = null;

	public boolean connect(String dstName, String dstPort, int millis) {
		// The stored destination is cleared before connecting, so a failed attempt leaves it null.
		this.dstName = null;
		this.dstPort = null;
		boolean result = SocketBase.connect(this, dstName, dstPort, millis);
		if (result) {
			this.dstName = dstName;
			this.dstPort = dstPort;
		}
		return result;
	}

	/**
	 * Returns true only while the socket is connected and both stored strings match the arguments
	 * under StringUtil.equals.
	 */
	public boolean isConnected(String dstName, String dstPort) {
		if (this.isConnected() == false) {
			return false;
		}
		if (StringUtil.equals(this.dstName, dstName) == false) {
			return false;
		}
		if (StringUtil.equals(this.dstPort, dstPort) == false) {
			return false;
		}
		return true;
	}

}
