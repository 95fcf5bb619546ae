/*
 * Starts StorageService, an HTTPService subclass, through Robolectric's service controller and
 * talks to it over real loopback sockets with HttpURLConnection. startService writes a small file
 * tree under the app's files directory, points StorageConfig at it, picks a free port and waits
 * until the service accepts connections; stopService destroys the service. onRequest sends two
 * fixed paths to bare 400 and 401 responses and everything else to a StorageServlet. The tests
 * cover file serving, a folder index, a missing file, a path leading out of the root, basic auth
 * and shutdown.
 */
package net.melbeza.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;

import net.melbeza.android.ContextUtil;
import net.melbeza.android.server.Client;
import net.melbeza.android.servlet.Request;
import net.melbeza.android.servlet.Response;
import net.melbeza.android.servlet.StorageConfig;
import net.melbeza.android.servlet.StorageServlet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** An HTTPService started through the service lifecycle serves a StorageServlet on loopback. */
@RunWith(RobolectricTestRunner.class)
public class HTTPServiceTest {
	/**
	 * Static so that StorageService, which Robolectric creates rather than the test, can read the
	 * port the test picked.
	 */
	static int port;

	/** An app's storage server: the port comes from the test, only loopback peers are served. */
	public static class StorageService extends HTTPService {
		@Override
		protected int getPort() {
			return port;
		}

		@Override
		protected boolean isAcceptable(Socket socket) {
			// Only peers with a loopback address are served; a null socket is refused before its
			// address is read.
			return socket != null && socket.getInetAddress().isLoopbackAddress();
		}

		@Override
		protected void onRequest(Client client) {
			if ("/400".equals(client.getPath())) new Response(client).response400();
			else if ("/401".equals(client.getPath())) new Response(client).response401();
			else new StorageServlet().execute(new Request(client), new Response(client));
		}
	}

	private ServiceController<StorageService> controller;
	private File root;

	@Before
	public void startService() throws Exception {
		ContextUtil.initialize(RuntimeEnvironment.getApplication());
		// txt is registered with the shadow MimeTypeMap so that the servlet can report text/plain
		// for the note.
		shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
		root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "www");
		new File(root, "docs").mkdirs();
		Files.write(new File(root, "docs/note.txt").toPath(), "rain at noon".getBytes());
		// secret.txt lies beside the root, not inside it; the request for /../secret.txt must
		// still get 404.
		Files.write(new File(root, "../secret.txt").toPath(), "outside the root".getBytes());
		StorageConfig.setRoot(root.getAbsolutePath());
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// startCommand(0, 1) passes no flags and start id 1; the loop below then waits up to about
		// 3 s for the port to accept.
		controller = Robolectric.buildService(StorageService.class).create().startCommand(0, 1);
		for (int i = 0; i < 300; i++) {
			try (Socket probe = new Socket("127.0.0.1", port)) {
				return;
			} catch (Exception notYet) {
				Thread.sleep(10);
			}
		}
	}

	@After
	public void stopService() {
		controller.destroy();
	}

	static HttpURLConnection get(String path) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
		c.setReadTimeout(5000);
		return c;
	}

	static String body(HttpURLConnection c) throws Exception {
		// Codes of 400 and above carry their body on the error stream; getInputStream throws for
		// them in HttpURLConnection.
		try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
			return new String(in.readAllBytes());
		}
	}

	@Test
	public void getReturnsTheStoredFile() throws Exception {
		HttpURLConnection c = get("/docs/note.txt");
		assertEquals(200, c.getResponseCode());
		assertEquals("text/plain", c.getContentType());
		assertEquals("rain at noon", body(c));
	}

	@Test
	public void missingFileIs404AndFolderGivesItsIndex() throws Exception {
		HttpURLConnection missing = get("/docs/none.txt");
		assertEquals(404, missing.getResponseCode());
		// The 404 page must name the requested path.
		assertTrue(body(missing).contains("/docs/none.txt"));

		HttpURLConnection index = get("/docs/");
		assertEquals(200, index.getResponseCode());
		String html = body(index);
		// The index links each file by its full path under the requested folder, and its title
		// names the folder without the trailing slash.
		assertTrue(html, html.contains("<a href=\"/docs/note.txt\">note.txt</a>"));
		assertTrue(html, html.contains("Index of /docs"));

		assertEquals(404, get("/../secret.txt").getResponseCode());
	}

	@Test
	public void basicAuthGuardsEveryPath() throws Exception {
		// StorageConfig is static, so auth is turned off again in finally to keep the other tests
		// unauthenticated.
		StorageConfig.setAuth(true);
		StorageConfig.setUsername("a");
		StorageConfig.setPassword("b");
		try {
			HttpURLConnection denied = get("/docs/note.txt");
			assertEquals(401, denied.getResponseCode());
			assertEquals("Basic realm=\"SECRET AREA\"", denied.getHeaderField("WWW-Authenticate"));
			// A new connection is needed, because a request header can only be set before the
			// request is sent.
			HttpURLConnection allowed = get("/docs/note.txt");
			allowed.setRequestProperty("Authorization", "Basic YTpi");
			assertEquals("rain at noon", body(allowed));
			// An authorized response also carries a wildcard Access-Control-Allow-Origin header.
			assertEquals("*", allowed.getHeaderField("Access-Control-Allow-Origin"));
		} finally {
			StorageConfig.setAuth(false);
		}
	}

	@Test
	public void bare400And401AreHttpResponses() throws Exception {
		assertEquals(400, get("/400").getResponseCode());
		assertEquals(401, get("/401").getResponseCode());
	}

	@Test
	public void destroyStopsTheServer() throws Exception {
		assertTrue(controller.get().isRunning());
		// isRunning turns false as soon as destroy returns, but the listening socket may close a
		// little later, so the loop retries connecting up to 300 times, 10 ms apart, and passes on
		// the first refusal.
		controller.destroy();
		assertFalse(controller.get().isRunning());
		for (int i = 0; i < 300; i++) {
			try (Socket probe = new Socket("127.0.0.1", port)) {
				Thread.sleep(10);
			} catch (Exception closed) {
				return;
			}
		}
		throw new AssertionError("still listening");
	}
}
