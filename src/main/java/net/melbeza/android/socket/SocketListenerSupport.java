/*
 * Bridges sockets to the listener-based copy, read and sync routines of StreamUtil by pulling each
 * socket's streams through SocketUtil. copy uses only src's input and dst's output, while sync
 * passes both streams of both sockets.
 */
package net.melbeza.android.socket;

import java.net.Socket;

import net.melbeza.android.io.StreamUtil;
import net.melbeza.android.io.StreamUtilListenerSupport;

public class SocketListenerSupport extends SocketBase {

	/**
	 * There is no null check; a null socket yields a null stream, and what happens next is up to
	 * StreamUtil.
	 */
	public static long copy(Socket src, Socket dst, StreamUtilListenerSupport.CopyListener listener) {
		return StreamUtil.copy(SocketUtil.getInputStream(src), SocketUtil.getOutputStream(dst), listener);
	}
	
	public static byte[] read(Socket sock, StreamUtilListenerSupport.ReadListener listener) {
		return StreamUtil.read(SocketUtil.getInputStream(sock), listener);
	}
	
	public static boolean sync(Socket sock1, Socket sock2, StreamUtilListenerSupport.SyncListener listener) {
		return StreamUtil.sync(SocketUtil.getInputStream(sock1), SocketUtil.getOutputStream(sock1),
								SocketUtil.getInputStream(sock2), SocketUtil.getOutputStream(sock2),
								listener);
	}

}
