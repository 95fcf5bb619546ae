/*
 * Tests SocketEX and SocketUtil against a one-shot ServerSocket on loopback. Its thread reads a
 * request up to the blank line and, while answer is true, replies 200 with the first five
 * characters of the path as the body. The server then keeps the connection open for six seconds,
 * so reads must end on length or timeout rather than at the end of the stream. A further test runs
 * StreamUtil.sync on its own thread over streams that only ever time out.
 */
package net.melbeza.android.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.FutureTask;

import net.melbeza.android.io.StreamUtil;
import net.melbeza.android.net.HTTPBase;
import net.melbeza.android.net.HTTPResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SocketEX talks raw HTTP to a server on loopback; reads give up at their timeout. */
@RunWith(RobolectricTestRunner.class)
public class SocketEXTest {
	private ServerSocket server;
	private String port;
	/**
	 * Read by the server thread once the request arrives; readsPastTheirTimeoutFail sets it to
	 * false before connecting, so no reply is sent.
	 */
	private volatile boolean answer = true;

	@Before
	public void startServer() throws Exception {
		server = new ServerSocket(0);
		port = String.valueOf(server.getLocalPort());
		Thread t = new Thread(() -> {
			try (Socket s = server.accept()) {
				byte[] buf = new byte[4096];
				String req = "";
				while (!req.contains("\r\n\r\n")) {
					// Appends chunks until the header end has arrived; a read returning -1 makes
					// new String throw, which the catch turns into the end of the thread.
					req += new String(buf, 0, s.getInputStream().read(buf));
				}
				if (answer) {
					OutputStream out = s.getOutputStream();
					// Content-Length is 5 and the body is the path after its slash, so GET /hello
					// gets hello.
					out.write(("HTTP/1.1 200 OK\r\nContent-Length: 5\r\n\r\n" + req.split(" ")[1].substring(1)).getBytes());
					out.flush();
				}
				Thread.sleep(6000); // keeps the connection open, as keep-alive does
			} catch (Exception ignored) {
			}
		});
		// Daemon, so a server thread still sleeping does not keep the JVM alive after the tests.
		t.setDaemon(true);
		t.start();
	}

	@After
	public void stopServer() throws Exception {
		// Closing the server socket also ends an accept that is still waiting.
		server.close();
	}

	@Test
	public void sendsARequestAndReadsTheResponse() {
		SocketEX socket = new SocketEX();
		assertTrue(socket.connect("127.0.0.1", port, 2000));
		assertTrue(socket.isConnected("127.0.0.1", port));
		assertTrue(SocketUtil.write(socket, "GET /hello HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n"));
		// The socket timeout is 100 ms and the overall limit 5000 ms; the read must stop once the
		// five body bytes are in, well under 4 s, though the server keeps the connection open.
		SocketUtil.setSoTimeout(socket, 100);
		long start = System.currentTimeMillis();
		byte[] res = SocketUtil.readHTTPResponse(socket, 5000);
		assertTrue(System.currentTimeMillis() - start < 4000);
		assertEquals("200", HTTPResponse.Header.getResponseCode(res));
		assertEquals("hello", new String(HTTPBase.getBody(res)));
		assertTrue(SocketUtil.close(socket));
	}

	/** Robolectric's timeout only interrupts the test thread, so the sync runs beside it. */
	@Test(timeout = 5000)
	public void idleSyncEndsAtItsTimeout() throws Exception {
		// Every bulk read sleeps 10 ms, then throws a socket timeout, like a quiet socket; sync
		// must treat this as idle and return true once its 300 ms limit passes.
		InputStream idle = new InputStream() {
			public int read() { return -1; }
			public int read(byte[] b) throws IOException {
				try { Thread.sleep(10); } catch (InterruptedException e) { }
				throw new SocketTimeoutException();
			}
		};
		FutureTask<Boolean> sync = new FutureTask<>(() ->
			StreamUtil.sync(idle, new ByteArrayOutputStream(), idle, new ByteArrayOutputStream(), 300));
		Thread thread = new Thread(sync);
		thread.setDaemon(true);
		thread.start();
		assertTrue(sync.get());
	}

	@Test
	public void readsPastTheirTimeoutFail() throws Exception {
		answer = false;
		SocketEX socket = new SocketEX();
		assertTrue(socket.connect("127.0.0.1", port, 2000));
		SocketUtil.write(socket, "GET /hello HTTP/1.1\r\n\r\n");
		SocketUtil.setSoTimeout(socket, 100);
		long start = System.currentTimeMillis();
		// With no reply, readHTTPResponse gives an empty array, and only after its 300 ms limit,
		// well before the server's six-second hold ends.
		assertEquals(0, SocketUtil.readHTTPResponse(socket, 300).length);
		long waited = System.currentTimeMillis() - start;
		assertTrue(String.valueOf(waited), waited >= 300 && waited < 3000);
		// A further read on the silent socket gives null.
		assertNull(SocketUtil.read(socket));
		SocketUtil.close(socket);

		String closed;
		// Binding and then closing a socket yields a port with nothing listening, so connect is
		// refused and isConnected is false.
		try (ServerSocket s = new ServerSocket(0)) {
			closed = String.valueOf(s.getLocalPort());
		}
		SocketEX refused = new SocketEX();
		assertFalse(refused.connect("127.0.0.1", closed, 2000));
		assertFalse(refused.isConnected("127.0.0.1", closed));
	}
}
