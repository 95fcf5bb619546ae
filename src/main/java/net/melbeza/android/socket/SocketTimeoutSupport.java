/*
 * Timed versions of the socket copy, read and sync helpers, each ending in a StreamUtil call on
 * the sockets' streams. The shorter overloads fill in missing listeners with null and call through
 * SocketUtil, which inherits the full forms from this class, so every sync here ends at the
 * five-argument version.
 */
package net.melbeza.android.socket;

import java.net.Socket;

import net.melbeza.android.io.StreamUtil;
import net.melbeza.android.io.StreamUtilListenerSupport;
import net.melbeza.android.io.StreamUtilTimeoutSupport;

public class SocketTimeoutSupport extends SocketListenerSupport {

	/**
	 * copy takes its timeout as an int while read and sync take a long; the value reaches
	 * StreamUtil unchanged.
	 */
	public static long copy(Socket src, Socket dst, int timeout) {
		return SocketUtil.copy(src, dst, timeout, null);
	}

	public static long copy(Socket src, Socket dst, int timeout, StreamUtilListenerSupport.CopyListener listener) {
		return StreamUtil.copy(SocketUtil.getInputStream(src), SocketUtil.getOutputStream(dst), timeout, listener);
	}
	
	public static byte[] read(Socket sock, long timeout) {
		return SocketUtil.read(sock, timeout, null);
	}
	
	public static byte[] read(Socket sock, long timeout, StreamUtilListenerSupport.ReadListener listener) {
		return StreamUtil.read(SocketUtil.getInputStream(sock), timeout, listener);
	}
	
	/**
	 * In the chain, this method passes a null SyncListener, the next passes a null
	 * TimeoutListener, and the last reaches StreamUtil.sync.
	 */
	public static boolean sync(Socket sock1, Socket sock2, long timeout) {
		return SocketUtil.sync(sock1, sock2, timeout, null);
	}

	public static boolean sync(Socket sock1, Socket sock2, long timeout, StreamUtilListenerSupport.SyncListener listener) {
		return SocketUtil.sync(sock1, sock2, timeout, listener, null);
	}
	
	public static boolean sync(Socket sock1, Socket sock2, long timeout,
								StreamUtilListenerSupport.SyncListener listener,
								StreamUtilTimeoutSupport.TimeoutListener timeoutListener) {
		return StreamUtil.sync(SocketUtil.getInputStream(sock1), SocketUtil.getOutputStream(sock1),
								SocketUtil.getInputStream(sock2), SocketUtil.getOutputStream(sock2),
								timeout, listener,
								timeoutListener);
	}

}
