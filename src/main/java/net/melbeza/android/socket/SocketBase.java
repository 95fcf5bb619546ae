/*
 * Static helpers that wrap java.net and Android Bluetooth socket calls so callers get null or
 * false instead of checked exceptions, with most failures logged through Logger. Higher-level
 * calls build on lower ones: the string and whole-array writes narrow down to a length-based write
 * over the socket's output stream, reads and status checks go through getInputStream, and the
 * reconnect loop repeats the timed getSocket. Several calls are made through SocketUtil, a
 * subclass of this class; it does not redeclare those methods, so they resolve to the static
 * methods here. There are no fields, so nothing is shared between calls.
 */
package net.melbeza.android.socket;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import net.melbeza.android.Logger;
import net.melbeza.android.io.InputStreamUtil;
import net.melbeza.android.io.OutputStreamUtil;
import net.melbeza.android.io.StreamUtil;
import net.melbeza.android.math.MathUtil;

public class SocketBase {

	//-------------------------------------------------------------------------
	// ServerSocket
	//-------------------------------------------------------------------------
	public static ServerSocket getServerSocket(int port, int backlog) {
		// Any failure, such as a port already in use, is logged and turned into a null return, so
		// callers must null-check the result.
		try {
			// A port of 0 lets the system pick a free port, and a backlog of 0 or less falls back
			// to the platform default.
			return new ServerSocket(port, backlog);
		} catch (Exception ingored) {
			Logger.error(SocketBase.class, "ServerSocket", "failed to create server socket.");
		}
		return null;
	}
	
	public static String getHostAddress(InetAddress address) {
		return address.getHostAddress();
	}
	
	/**
	 * A null socket address, or one whose host was never resolved so getAddress returns null,
	 * raises an exception inside the try and ends as a null return instead of propagating.
	 */
	public static String getHostAddress(InetSocketAddress address) {
		try {
			return getHostAddress(address.getAddress());
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.notice(SocketBase.class, "getHostAddress", "socket is already closed?");
		}
		return null;
	}
	
	public static String getLocalAddress(ServerSocket sock) {
		if (sock == null) {
			Logger.error(SocketBase.class, "getLocalAddress", "socket is null.");
			return null;
		}
		// A ServerSocket that is not yet bound reports a null local socket address, which the
		// overload above turns into a null return.
		return getHostAddress((InetSocketAddress)sock.getLocalSocketAddress());
	}

	//-------------------------------------------------------------------------
	// Socket
	//-------------------------------------------------------------------------
	public static String getLocalAddress(Socket sock) {
		if (sock == null) {
			Logger.error(SocketBase.class, "getLocalAddress", "socket is null.");
			return null;
		}
		// Socket.getLocalAddress gives the wildcard address while the socket is unbound, so this
		// returns a value even before connect, unlike getLocalHostAddress further down.
		return getHostAddress(sock.getLocalAddress());
	}

	/**
	 * A null buffer is rejected here because reading buffer.length would otherwise throw.
	 */
	public static boolean write(BluetoothSocket sock, byte[] buffer) {
		if (buffer == null) {
			Logger.error(SocketBase.class, "write", "buffer is null.");
			return false;
		}
		return write(sock, buffer, buffer.length);
	}
	
	/**
	 * Writes bytes 0 to length-1 of buffer; the offset is fixed at 0, so sending a middle slice
	 * needs a copy first. The stream comes from getOutputStream, which yields null for a null
	 * socket or one whose stream cannot be obtained.
	 */
	public static boolean write(BluetoothSocket sock, byte[] buffer, int length) {
		return OutputStreamUtil.write(SocketUtil.getOutputStream(sock), buffer, 0, length);
	}	
	
	public static boolean write(Socket sock, byte[] buffer) {
		if (buffer == null) {
			Logger.error(SocketBase.class, "write", "buffer is null.");
			return false;
		}
		return write(sock, buffer, buffer.length);
	}
	
	public static boolean write(Socket sock, byte[] buffer, int length) {
		return OutputStreamUtil.write(SocketUtil.getOutputStream(sock), buffer, 0, length);
	}

	/**
	 * Encodes with the platform default charset; a null string gives false without logging, unlike
	 * a null byte array.
	 */
	public static boolean write(BluetoothSocket sock, String str) {
		if (str == null) {
			return false;
		}
		return write(sock, str.getBytes());
	}

	public static boolean write(Socket sock, String str) {
		if (str == null) {
			return false;
		}
		return write(sock, str.getBytes());
	}
	
	/**
	 * For a null BluetoothSocket, getInputStream logs and yields null rather than throwing.
	 */
	public static byte[] read(BluetoothSocket sock) {
		return InputStreamUtil.read(getInputStream(sock));
	}
	
	public static byte[] read(Socket sock) {
		return InputStreamUtil.read(getInputStream(sock));
	}

	public static boolean connect(Socket sock, String dstName, String dstPort) {
		return connect(sock, dstName, MathUtil.parseInt(dstPort));
	}
	
	/**
	 * Connects with no timeout, so the call blocks until the connect attempt itself succeeds or
	 * fails.
	 */
	public static boolean connect(Socket sock, String dstName, int dstPort) {
		if (sock == null) {
			Logger.error(SocketBase.class, "connect", "socket is null.");
			return false;
		}
		InetSocketAddress address = new InetSocketAddress(dstName, dstPort);
		try {
			sock.connect(address);
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.error(SocketBase.class, "connect", "failed to connect.");
		}
		return false;
	}

	public static boolean connect(Socket sock, String dstName, String dstPort, int millis) {
		return connect(sock, dstName, MathUtil.parseInt(dstPort), millis);
	}

	public static boolean connect(Socket sock, String dstName, int dstPort, int millis) {
		if (sock == null) {
			Logger.error(SocketBase.class, "connect", "socket is null.");
			return false;
		}
		// This check is needed because the InetSocketAddress constructor below sits outside the
		// try and rejects a null host with IllegalArgumentException.
		if (dstName == null) {
			Logger.error(SocketBase.class, "connect", "dstName is null.");
			return false;
		}
		InetSocketAddress address = new InetSocketAddress(dstName, dstPort);
		try {
			// A millis of 0 means no timeout; when the timeout expires, SocketTimeoutException
			// lands in the catch and the result is false.
			sock.connect(address, millis);
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.error(SocketBase.class, "connect", "failed to connect.");
		}
		return false;
	}
	
	/**
	 * Blocks until the Bluetooth link is made or fails; a failure is logged without a stack trace
	 * and reported as false.
	 */
	public static boolean connect(BluetoothSocket sock) {
		if (sock == null) {
			Logger.error(SocketBase.class, "connect", "socket is null.");
			return false;
		}
		try {
			sock.connect();
		} catch (Exception ex) {
			Logger.error(SocketBase.class, "connect", "failed to connect.");
			return false;
		}
		Logger.trace(SocketBase.class, "connect", "socket is connected.");
		return true;
	}

	/**
	 * Each close overload returns false both for a null socket and for a failed close, so false
	 * does not tell the two apart.
	 */
	public static boolean close(BluetoothServerSocket sock) {
		if (sock == null) {
			Logger.error(SocketBase.class, "close", "socket is null.");
			return false;
		}
		try {
			sock.close();
		} catch (Exception ex) {
			Logger.error(SocketBase.class, "close", "failed to close socket.");
			return false;
		}
		Logger.trace(SocketBase.class, "close", "socket is closed.");
		return true;
	}

	public static boolean close(BluetoothSocket sock) {
		if (sock == null) {
			Logger.error(SocketBase.class, "close", "socket is null.");
			return false;
		}
		try {
			sock.close();
		} catch (Exception ex) {
			Logger.error(SocketBase.class, "close", "failed to close socket.");
			return false;
		}
		Logger.trace(SocketBase.class, "close", "socket is closed.");
		return true;
	}

	public static boolean close(ServerSocket sock) {
		if (sock == null) {
			Logger.error(SocketBase.class, "close", "socket is null.");
			return false;
		}
		try {
			sock.close();
		} catch (Exception ex) {
			Logger.error(SocketBase.class, "close", "failed to close socket.");
			return false;
		}
		Logger.trace(SocketBase.class, "close", "socket is closed.");
		return true;
	}

	public static boolean shutdownInput(Socket sock) {
		if (sock == null) {
			Logger.error(SocketBase.class, "shutdownInput", "socket is null.");
			return false;
		}
		// Already shut down counts as success and returns before shutdownInput runs again, because
		// a second call on java.net.Socket throws.
		if (sock.isInputShutdown()) {
			return true;
		}
		try {
			sock.shutdownInput();
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.error(SocketBase.class, "shutdownInput", "failed to shutdownInput.");
			return false;
		}
		Logger.trace(SocketBase.class, "shutdownInput", "socket is shutdownInput.");
		return true;
	}

	public static boolean shutdownOutput(Socket sock) {
		if (sock == null) {
			Logger.error(SocketBase.class, "shutdownOutput", "socket is null.");
			return false;
		}
		// Same idempotent rule as shutdownInput, for the output half.
		if (sock.isOutputShutdown()) {
			return true;
		}
		try {
			sock.shutdownOutput();
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.error(SocketBase.class, "shutdownOutput", "failed to shutdownOutput.");
			return false;
		}
		Logger.trace(SocketBase.class, "shutdownOutput", "socket is shutdownOutput.");
		return true;
	}

	public static boolean close(Socket sock) {
		if (sock == null) {
			Logger.error(SocketBase.class, "close", "socket is null.");
			return false;
		}
		// An already closed socket gives false, so false here does not always mean the close
		// failed.
		if (SocketUtil.isClosed(sock)) {
			Logger.trace(SocketBase.class, "close", "socket is already closed.");
			return false;
		}

		// Flushes the output stream so bytes still held in it go out before the close; the closed
		// check comes first because a closed socket cannot hand out its stream.
		StreamUtil.flush(SocketUtil.getOutputStream(sock));
		try {
			sock.close();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.error(SocketBase.class, "close", "failed to close socket.");
		}
		return false;
	}

	/**
	 * Blocks until a client connects; the returned socket belongs to the caller. Any accept
	 * failure, including the server socket being closed from another thread, gives null.
	 */
	public static Socket accept(ServerSocket sock) {
		if (sock == null) {
			Logger.error(SocketBase.class, "accept", "socket is null.");
			return null;
		}
		try {
			return sock.accept();
		} catch (Exception ex) {
			Logger.error(SocketBase.class, "accept", "failed to accept.");
		}
		return null;
	}
	
	/**
	 * Same contract as the ServerSocket overload: null means either a null server socket or a
	 * failed accept.
	 */
	public static BluetoothSocket accept(BluetoothServerSocket sock) {
		if (sock == null) {
			Logger.error(SocketBase.class, "accept", "socket is null.");
			return null;
		}
		try {
			return sock.accept();
		} catch (Exception ex) {
			Logger.error(SocketBase.class, "accept", "failed to accept.");
		}
		return null;
	}

	//-------------------------------------------------------------------------
	// Stream
	//-------------------------------------------------------------------------
	public static InputStream getInputStream(BluetoothSocket sock) {
		// There is no null check, so a null socket raises NullPointerException inside the try; it
		// is caught, logged and returned as null like any other failure.
		try {
			return sock.getInputStream();
		} catch (Exception ingored) {
			Logger.error(SocketBase.class, "getInputStream", "failed to get input stream.");
		}
		return null;
	}

	public static InputStream getInputStream(Socket sock) {
		if (sock == null) {
			return null;
		}
		try {
			return sock.getInputStream();
		} catch (Exception ingored) {
			Logger.error(SocketBase.class, "getInputStream", "failed to get input stream.");
		}
		return null;
	}

	public static OutputStream getOutputStream(BluetoothSocket sock) {
		// A null socket returns null silently, while a failure to get the stream is logged.
		if (sock == null) {
			return null;
		}
		try {
			return sock.getOutputStream();
		} catch (Exception ingored) {
			Logger.error(SocketBase.class, "getOutputStream", "failed to get output stream.");
		}
		return null;
	}

	public static OutputStream getOutputStream(Socket sock) {
		if (sock == null) {
			return null;
		}
		try {
			return sock.getOutputStream();
		} catch (Exception ingored) {
			Logger.error(SocketBase.class, "getOutputStream", "failed to get output stream.");
		}
		return null;
	}

	//-------------------------------------------------------------------------
	// Instance
	//-------------------------------------------------------------------------
	public static Socket getSocket(String dstName, String dstPort) {
		return getSocket(dstName, MathUtil.parseInt(dstPort));
	}

	public static Socket getSocket(String dstName, int dstPort) {
		try {
			// This constructor resolves the host and connects at once with no timeout.
			return new Socket(dstName, dstPort);
		} catch (Exception ingored) {
			Logger.error(SocketBase.class, "getSocket", "failed to create socket.");
		}
		return null;
	}
	
	public static Socket getSocket(String dstName, String dstPort, int millis) {
		return getSocket(dstName, MathUtil.parseInt(dstPort), millis);
	}
	
	public static Socket getSocket(String dstName, int dstPort, int millis) {
		try {
			// The socket is created unconnected first so that connect can take a timeout; millis
			// of 0 waits indefinitely.
			Socket socket = new Socket();
			socket.connect(new InetSocketAddress(dstName, dstPort), millis);
			return socket;
		} catch (Exception ingored) {
			Logger.error(SocketBase.class, "getSocket", "failed to create socket.");
		}
		return null;
	}

	//-------------------------------------------------------------------------
	// Status
	//-------------------------------------------------------------------------
	public static boolean isAvailable(Socket sock) {
		// Null and closed sockets are rejected before the stream is fetched, because a closed
		// socket cannot give its input stream; the answer then comes from StreamUtil.isAvailable.
		if (sock == null) {
			Logger.error(SocketBase.class, "isAvailable", "socket is null.");
			return false;
		}
		if (SocketUtil.isClosed(sock)) {
			Logger.error(SocketBase.class, "isAvailable", "socket is closed.");
			return false;
		}
		return StreamUtil.isAvailable(getInputStream(sock));
	}

	public static boolean isClosed(Socket sock) {
		// A null socket counts as closed (true), whereas isConnected reports it as not connected
		// (false); both results mean the socket is unusable.
		if (sock == null) {
			Logger.error(SocketBase.class, "isClosed", "socket is null.");
			return true;
		}
		return sock.isClosed();
	}

	public static boolean isConnected(Socket sock) {
		if (sock == null) {
			return false;
		}
		// Socket.isConnected stays true after close once the socket has connected, so pair it with
		// isClosed.
		return sock.isConnected();
	}

	public static String getRemoteHostAddress(Socket sock) {
		if (sock == null) {
			Logger.error(SocketBase.class, "getRemoteHostAddress", "socket is null.");
			return null;
		}
		// getRemoteSocketAddress is null while the socket is unconnected, which the
		// InetSocketAddress overload turns into a null return.
		return getHostAddress((InetSocketAddress)sock.getRemoteSocketAddress());
	}

	public static String getLocalHostAddress(Socket sock) {
		if (sock == null) {
			Logger.error(SocketBase.class, "getLocalHostAddress", "socket is null.");
			return null;
		}
		return getHostAddress((InetSocketAddress)sock.getLocalSocketAddress());
	}
	
	//-------------------------------------------------------------------------
	// Reconnect
	//-------------------------------------------------------------------------
	public static Socket getSocket(String dstName, int dstPort, int millis, int reconnects) {
		Socket sock = null;
		// Makes at most reconnects attempts, each a fresh timed connect; for example, reconnects 3
		// with millis 1000 stops at the first success or after three failures, each connect capped
		// at one second. A reconnects of 0 or less returns null without trying.
		for (int i = 0; i < reconnects; i++){
			sock = SocketUtil.getSocket(dstName, dstPort, millis);
			if (sock != null){
				return sock;
			}
			// The warning is logged after every failed attempt, including the last one.
			Logger.warn(SocketUtil.class, "getSocket", "try to reconnect.");
		}
		return null;
	}

	public static Socket getSocket(String dstName, String dstPort, int millis, int reconnects) {
		return SocketUtil.getSocket(dstName, MathUtil.parseInt(dstPort), millis, reconnects);
	}

	//-------------------------------------------------------------------------
	// Socket Option
	//-------------------------------------------------------------------------
	public static boolean setSoTimeout(Socket sock, int millis) {
		if (sock == null) {
			Logger.error(SocketBase.class, "setSoTimeout", "socket is null.");
			return false;
		}
		// millis 0 disables the read timeout; a negative value makes setSoTimeout throw
		// IllegalArgumentException, which, like a closed socket, is swallowed and shows only as
		// false.
		try {
			sock.setSoTimeout(millis);
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	public static boolean setTcpNoDelay(Socket client, boolean on) {
		if (client == null) {
			Logger.error(SocketBase.class, "setTcpNoDelay", "socket is null.");
			return false;
		}
		// With on set to true, small writes go out without Nagle batching; errors are not logged,
		// only reported as false.
		try {
			client.setTcpNoDelay(on);
			return true;
		} catch (Exception e) {
		}
		return false;
	}

}
