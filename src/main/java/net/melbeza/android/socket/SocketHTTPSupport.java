/*
 * Socket-level front ends for the HTTP helpers in StreamUtil: each method checks its sockets for
 * null, takes their input and output streams through SocketUtil and passes them on with the limit
 * and listeners. The syncHTTP and syncHTTPS methods take a client socket and a refer socket and
 * pass both streams of each, client first, so that StreamUtil can move traffic between them. What
 * crosses between the sockets, and when, is decided in StreamUtil.
 */
package net.melbeza.android.socket;

import java.net.Socket;

import net.melbeza.android.Logger;
import net.melbeza.android.io.StreamUtil;
import net.melbeza.android.io.StreamUtilHTTPSupport;

public class SocketHTTPSupport extends SocketTimeoutSupport {

	/**
	 * The limit goes unchanged to StreamUtil.readHTTPRequest; this layer adds only the null-socket
	 * check.
	 */
	public static byte[] readHTTPRequest(Socket sock, long limit) {
		if (sock == null) {
			Logger.error(SocketHTTPSupport.class, "readHTTPRequest", "socket is null.");
			return null;
		}
		return StreamUtil.readHTTPRequest(SocketUtil.getInputStream(sock), limit);
	}

	public static byte[] readHTTPResponse(Socket sock, long limit) {
		if (sock == null) {
			Logger.error(SocketHTTPSupport.class, "readHTTPResponse", "socket is null.");
			return null;
		}
		return StreamUtil.readHTTPResponse(SocketUtil.getInputStream(sock), limit);
	}

	/**
	 * Same as the five-argument overload, with a null responseEntityBuffer.
	 */
	public static boolean syncHTTP(Socket clientSock, Socket referSock, long limit, StreamUtilHTTPSupport.SyncHTTPListener listener) {
		return syncHTTP(clientSock, referSock, limit, listener, null);
	}

	public static boolean syncHTTP(Socket clientSock, Socket referSock, long limit, StreamUtilHTTPSupport.SyncHTTPListener listener, byte[] responseEntityBuffer) {
		// Both sockets are required; if either is null, the method stops before any stream is
		// taken.
		if ((clientSock == null)||
			(referSock == null)){
			Logger.error(SocketHTTPSupport.class, "syncHTTP", "socket is null.");
			return false;
		}
		// The argument order is client input, client output, refer input, refer output; swapping
		// the sockets reverses the roles StreamUtil gives them.
		return StreamUtil.syncHTTP(SocketUtil.getInputStream(clientSock),
									SocketUtil.getOutputStream(clientSock),
									SocketUtil.getInputStream(referSock),
									SocketUtil.getOutputStream(referSock),
									limit, listener, responseEntityBuffer);
	}

	public static boolean syncHTTPS(Socket clientSock, Socket referSock, long limit, StreamUtilHTTPSupport.SyncHTTPSListener listener) {
		// Same null rule and stream order as syncHTTP, but with no response buffer.
		if ((clientSock == null)||
			(referSock == null)){
			Logger.error(SocketHTTPSupport.class, "syncHTTPS", "socket is null.");
			return false;
		}
		return StreamUtil.syncHTTPS(SocketUtil.getInputStream(clientSock),
									SocketUtil.getOutputStream(clientSock),
									SocketUtil.getInputStream(referSock),
									SocketUtil.getOutputStream(referSock),
									limit, listener);
	}

}
