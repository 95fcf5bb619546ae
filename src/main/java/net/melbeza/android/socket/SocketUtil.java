/*
 * The top of the chain SocketBase, SocketListenerSupport, SocketTimeoutSupport, SocketHTTPSupport,
 * so the SocketUtil name reaches every static helper in them; it adds a copy and a sync without
 * listeners, plus two state checks.
 */
package net.melbeza.android.socket;

import java.net.Socket;

import net.melbeza.android.Logger;
import net.melbeza.android.io.StreamUtil;

public class SocketUtil extends SocketHTTPSupport {

	public static long copy(Socket src, Socket dst) {
		return StreamUtil.copy(SocketUtil.getInputStream(src), SocketUtil.getOutputStream(dst));
	}

	/**
	 * True for a null or closed socket; an open but shut-down socket is not empty, which
	 * isShutdown covers.
	 */
	public static boolean empty(Socket sock) {
		return (sock == null)||(sock.isClosed());
	}

	/**
	 * Null counts as shut down; otherwise either half being shut down is enough.
	 */
	public static boolean isShutdown(Socket sock) {
		if (sock == null) {
			Logger.error(SocketEX.class, "isShutdown", "socket is null.");
			return true;
		}
		return sock.isInputShutdown()||sock.isOutputShutdown();
	}

	public static boolean sync(Socket sock1, Socket sock2) {
		return StreamUtil.sync(SocketUtil.getInputStream(sock1), SocketUtil.getOutputStream(sock1),
								SocketUtil.getInputStream(sock2), SocketUtil.getOutputStream(sock2));
	}

}
