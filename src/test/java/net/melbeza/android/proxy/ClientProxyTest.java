/*
 * Runs a real Server on a free loopback port whose listener hands every accepted socket to a
 * LoopbackProxy, with a JDK HttpServer as the origin the proxy forwards to. Tests send a plain
 * request through HttpURLConnection with an HTTP proxy, send a raw CONNECT over a socket, build a
 * 302 reply directly, and turn connectable off to get a refused request. The origin handler writes
 * what it received into the static seen field. That field, like connectable, is shared between the
 * proxy's and origin's threads and the test thread, so both are volatile.
 */
package net.melbeza.android.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

import net.melbeza.android.ContextUtil;
import net.melbeza.android.server.Client;
import net.melbeza.android.server.Server;
import net.melbeza.android.server.ServerListenerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A Server hands each connection to a ClientProxy, which passes the request on to a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class ClientProxyTest {
	/**
	 * Read by every LoopbackProxy; start resets it to true, and the refusal test sets it to false.
	 */
	static volatile boolean connectable = true;
	static volatile String seen;

	/**
	 * ClientProxy whose connectability comes from the static flag and which supplies neither an
	 * HTTP nor an HTTPS listener.
	 */
	static class LoopbackProxy extends ClientProxy {
		LoopbackProxy(Socket socket) {
			super(socket);
		}

		@Override
		protected boolean isConnectable() {
			return connectable;
		}

		@Override
		protected HTTPProxyListener getHTTPProxyListener() {
			return null;
		}

		@Override
		protected HTTPSProxyListener getHTTPSProxyListener() {
			return null;
		}
	}

	private HttpServer origin;
	private Server proxy;
	private int proxyPort;

	@Before
	public void start() throws Exception {
		ContextUtil.initialize(RuntimeEnvironment.getApplication());
		connectable = true;
		// Port 0 lets the OS pick a free port; the actual port is read later through getAddress.
		origin = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		origin.createContext("/", ex -> {
			// Records the path with its query, then the Connection and Proxy-Connection headers as
			// the origin received them; a missing header prints as null.
			seen = ex.getRequestURI() + " " + ex.getRequestHeaders().getFirst("Connection") + " " + ex.getRequestHeaders().getFirst("Proxy-Connection");
			byte[] out = "from origin".getBytes();
			ex.sendResponseHeaders(200, out.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(out);
			}
		});
		origin.start();
		// Binds port 0 to learn a free port, then closes the socket so the proxy Server can bind
		// that port itself.
		try (ServerSocket s = new ServerSocket(0)) {
			proxyPort = s.getLocalPort();
		}
		proxy = new Server();
		proxy.setListener(new ServerListenerSupport.Listener() {
			public boolean isAcceptable(Socket socket) { return socket != null; }
			public void onAccept(Server server, Client client) { }
			public void onError(Server server) { }
			public void onClose(Server server) { }
			public int getPort() { return proxyPort; }
			public void onListen(Server server) { }
			public Client accept(Socket socket) { return new LoopbackProxy(socket); }
		});
		// The Server runs its accept loop on its own thread; the loop below tries to connect up to
		// 300 times, 10 ms apart (about 3 s), and returns as soon as the port accepts.
		new Thread(proxy).start();
		for (int i = 0; i < 300; i++) {
			try (Socket probe = new Socket("127.0.0.1", proxyPort)) {
				return;
			} catch (Exception notYet) {
				Thread.sleep(10);
			}
		}
	}

	@After
	public void stop() {
		// setRunnable(false) stops the proxy server, and the origin is stopped with a delay of
		// zero.
		proxy.setRunnable(false);
		origin.stop(0);
	}

	HttpURLConnection viaProxy(String path) throws Exception {
		URL url = new URL("http://127.0.0.1:" + origin.getAddress().getPort() + path);
		HttpURLConnection c = (HttpURLConnection) url.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", proxyPort)));
		// The client sends Proxy-Connection: keep-alive; the first test expects the origin to get
		// Connection: close and no Proxy-Connection header.
		c.setRequestProperty("Proxy-Connection", "keep-alive");
		c.setReadTimeout(5000);
		return c;
	}

	@Test
	public void passesTheRequestOnAndHandsBackTheAnswer() throws Exception {
		HttpURLConnection c = viaProxy("/radar?t=1");
		assertEquals(200, c.getResponseCode());
		try (InputStream in = c.getInputStream()) {
			assertEquals("from origin", new String(in.readAllBytes()));
		}
		assertEquals("/radar?t=1 close null", seen);
		assertEquals("close", c.getHeaderField("Connection"));
	}

	@Test
	public void connectTunnelsToThePortItNames() throws Exception {
		try (Socket s = new Socket("127.0.0.1", proxyPort)) {
			s.setSoTimeout(5000);
			int port = origin.getAddress().getPort();
			// The CONNECT line names the origin's port; after the established reply, bytes written
			// to the same socket must reach the origin as a plain HTTP request.
			s.getOutputStream().write(("CONNECT 127.0.0.1:" + port + " HTTP/1.1\r\n\r\n").getBytes());
			assertEquals("HTTP/1.0 200 Connection established\r\n\r\n", read(s.getInputStream(), "\r\n\r\n"));
			s.getOutputStream().write("GET /tunnel HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n".getBytes());
			assertTrue(read(s.getInputStream(), "from origin").startsWith("HTTP/1.1 200 OK"));
		}
	}

	/**
	 * Reads one byte at a time until the text ends with the marker or the stream ends, so nothing
	 * past the marker is consumed; each byte is cast to a char.
	 */
	static String read(InputStream in, String end) throws Exception {
		StringBuilder text = new StringBuilder();
		while (!text.toString().endsWith(end)) {
			int c = in.read();
			if (c < 0) {
				break;
			}
			text.append((char) c);
		}
		return text.toString();
	}

	@Test
	public void redirectContentLengthCoversItsBody() {
		// The client is built on an unconnected Socket; this test only inspects the string that
		// get302Found returns.
		LoopbackProxy client = new LoopbackProxy(new Socket());
		client.setRedirect("http://127.0.0.1/?q=%s");
		// Splits at the first blank line into headers and body, then checks that Content-Length
		// equals the body length; the appended \r\n lets the match succeed even when the header is
		// the last line.
		String[] reply = client.get302Found("rain").split("\r\n\r\n", 2);
		assertTrue((reply[0] + "\r\n").contains("\r\nContent-Length: " + reply[1].length() + "\r\n"));
	}

	@Test
	public void aRefusedRequestGets404() throws Exception {
		connectable = false;
		// seen is cleared first, so a value left by an earlier test cannot hide a forwarded
		// request; with connectable false, a 404 comes back and the origin never runs.
		seen = null;
		HttpURLConnection c = viaProxy("/radar");
		assertEquals(404, c.getResponseCode());
		assertNull(seen);
	}
}
