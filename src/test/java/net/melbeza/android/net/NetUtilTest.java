/*
 * Runs NetUtil and Uploader against a real HttpServer on a loopback port, started before each test
 * and stopped after it. A single handler routes on the path: /hello answers a fixed body, /echo
 * reflects the method, Content-Type and body, /raw returns the body unchanged, /login sets a
 * cookie, /whoami echoes the Cookie header, and anything else gets 404. Synchronous calls are
 * checked directly. Asynchronous results are delivered on the main looper, so the await helper
 * idles that looper while it polls. CookieManager is cleared in setup so that cookies from one
 * test cannot reach another.
 */
package net.melbeza.android.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.webkit.CookieManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import net.melbeza.android.CacheUtil;
import net.melbeza.android.ContextUtil;
import net.melbeza.android.HashMapEX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The HTTP client against an HTTP server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class NetUtilTest {
	/**
	 * A new server is created for every test; base is its loopback URL prefix with the port the
	 * system picked.
	 */
	private HttpServer server;
	private String base;

	@Before
	public void startServer() throws Exception {
		ContextUtil.initialize(RuntimeEnvironment.getApplication());
		CookieManager.getInstance().removeAllCookies(null);
		// Port 0 lets the system choose a free port, which is read back after start to build base.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			String in = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String body;
			int status = 200;
			if (path.equals("/hello")) {
				body = "hello";
			} else if (path.equals("/echo")) {
				// The echo joins the method, the Content-Type and the body with '|', so one string
				// assertion covers how the client built the request.
				body = ex.getRequestMethod() + "|" + ex.getRequestHeaders().getFirst("Content-Type") + "|" + in;
			} else if (path.equals("/raw")) {
				body = in;
			} else if (path.equals("/login")) {
				ex.getResponseHeaders().add("Set-Cookie", "sid=abc; Path=/");
				body = "ok";
			} else if (path.equals("/whoami")) {
				// String.valueOf turns a missing Cookie header into the text "null", which the
				// cookie test expects before login.
				body = String.valueOf(ex.getRequestHeaders().getFirst("Cookie"));
			} else {
				status = 404;
				body = "gone";
			}
			byte[] out = body.getBytes(StandardCharsets.UTF_8);
			// For a nonzero length the server sends a Content-Length header instead of using
			// chunked encoding.
			ex.sendResponseHeaders(status, out.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * Polls up to 500 times with a 10 ms sleep, about 5 seconds in all, idling the main looper
	 * each round so that callbacks posted there run; it fails if the condition is still false at
	 * the end.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void fetchReturnsTheBody() {
		assertArrayEquals("hello".getBytes(), NetUtil.fetch(base + "/hello"));
	}

	@Test
	public void errorStatusAndUnreachableHostAreFailures() throws Exception {
		NetUtil util = new NetUtil();
		// An error status makes get return null, while getResponseCode still reports the 404 that
		// was received.
		assertNull(util.get(base + "/missing"));
		assertEquals(404, util.getResponseCode());
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.txt");
		assertFalse(NetUtil.fetch(base + "/missing", file));

		// Opening and closing a ServerSocket leaves a port with nothing listening, so the
		// connection is refused; with no response the code stays 0 and fetching to a file fails.
		int closed;
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		assertNull(util.get("http://127.0.0.1:" + closed + "/hello"));
		assertEquals(0, util.getResponseCode());
		assertFalse(NetUtil.fetch("http://127.0.0.1:" + closed + "/hello", file));
	}

	@Test
	public void getWithCallbackAnswersOnTheMainThread() throws Exception {
		AtomicReference<String> text = new AtomicReference<>();
		AtomicReference<HashMapEX> json = new AtomicReference<>();
		NetUtil util = new NetUtil();
		assertTrue(util.get(base + "/hello", (NetUtil.NetUtilStringCallback) (u, s) -> {
			// The callback must run on the main thread, which is why await idles the main looper.
			assertTrue(Looper.getMainLooper().isCurrentThread());
			text.set(s);
		}));
		await(() -> text.get() != null);
		assertEquals("hello", text.get());

		NetUtil poster = new NetUtil();
		poster.setPost("{\"n\":7}".getBytes());
		// The JSON callback receives the /raw echo of the posted body, parsed into a HashMapEX.
		poster.post(base + "/raw", (NetUtil.NetUtilJSONCallback) (u, m) -> json.set(m));
		await(() -> json.get() != null);
		assertEquals("7", json.get().getString("n"));
	}

	@Test
	public void postSendsFormMultipartAndJson() {
		NetUtil form = new NetUtil();
		form.setParam("q", "a b&c");
		// The form value is URL-encoded, so the space becomes + and & becomes %26.
		assertEquals("POST|application/x-www-form-urlencoded|q=a+b%26c", form.postString(base + "/echo"));

		NetUtil multi = new NetUtil();
		multi.setParam("name", "x");
		// Adding a file switches the body to multipart/form-data, and the file part uses the field
		// name as its filename.
		multi.setFile("up", new byte[] {(byte) 0xff, 'z'}, "image/png");
		String echoed = multi.postString(base + "/echo");
		assertTrue(echoed, echoed.startsWith("POST|multipart/form-data; boundary="));
		assertTrue(echoed, echoed.contains("name=\"name\"\r\n\r\nx\r\n"));
		assertTrue(echoed, echoed.contains("name=\"up\"; filename=\"up\"\r\nContent-Type: image/png\r\n\r\n"));

		NetUtil json = new NetUtil();
		json.setRequestHeader("Content-Type", "application/json");
		json.setPost("{\"a\":\"b\"}".getBytes());
		assertEquals("POST|application/json|{\"a\":\"b\"}", json.postString(base + "/echo"));
		json.setPost("{\"a\":\"b\"}".getBytes());
		assertEquals("b", json.postJSON(base + "/raw").getString("a"));
	}

	@Test
	public void saveWritesTheFileAndFetchFillsTheCache() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sub/hello.txt");
		// The test never creates sub, so fetch must make the parent directory before it writes the
		// file.
		assertTrue(NetUtil.fetch(base + "/hello", file));
		assertEquals("hello", new String(Files.readAllBytes(file.toPath())));

		AtomicReference<File> cached = new AtomicReference<>();
		// Without a target file, fetch saves into the cache directory and passes the saved file to
		// the callback.
		assertTrue(NetUtil.fetch(base + "/hello", (NetUtil.NetUtilSaveCallback) (u, f) -> cached.set(f)));
		await(() -> cached.get() != null);
		assertTrue(cached.get().getPath().startsWith(CacheUtil.getDir()));
		assertEquals("hello", new String(Files.readAllBytes(cached.get().toPath())));
	}

	@Test
	public void cookiesSetByTheServerAreSentBack() {
		// The cookie store starts empty, so the first /whoami sees no Cookie header; after /login
		// the stored sid cookie is sent with the next request.
		assertEquals("null", NetUtil.fetchString(base + "/whoami"));
		assertEquals("ok", NetUtil.fetchString(base + "/login"));
		assertEquals("sid=abc", NetUtil.fetchString(base + "/whoami"));
	}

	@Test
	public void uploaderPostsOnAWorkerAndNotifies() throws Exception {
		Uploader uploader = new Uploader() {
			@Override
			public boolean isSuccess(byte[] data) {
				// Success is judged from the response body, since the echo starts with the request
				// method.
				return data != null && new String(data).startsWith("POST");
			}
		};
		uploader.setParam("k", "v");
		// The upload runs on a worker while the test waits for its response, and a null Call means
		// nothing extra runs once it finishes.
		assertTrue(uploader.post(base + "/echo", (net.melbeza.android.Call) null));
		await(() -> uploader.getResponse() != null);
		assertTrue(uploader.isSuccess());
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// A finished upload posts one notification, whose ticker reports completion and which has
		// an icon set.
		await(() -> shadowOf(nm).size() == 1);
		android.app.Notification shown = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("upload done.", String.valueOf(shown.tickerText));
		assertTrue(shown.icon != 0);
	}

	@Test
	public void uploaderRunsTheCallAfterItsNotification() throws Exception {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		AtomicReference<Integer> shownWhenCalled = new AtomicReference<>();
		Uploader uploader = new Uploader() {
			@Override
			public boolean isSuccess(byte[] data) {
				return data != null;
			}
		};
		assertTrue(uploader.post(base + "/echo", new net.melbeza.android.Call() {
			@Override
			public void execute() {
				// Records how many notifications exist at the moment the Call runs; a count of one
				// means the notification was posted first.
				shownWhenCalled.set(shadowOf(nm).size());
			}
		}));
		await(() -> shownWhenCalled.get() != null);
		assertEquals(1, (int) shownWhenCalled.get());
	}
}
