/*
 * Exercises IntentUtil against Robolectric's shadow application and activities, checking which
 * context starts an intent and which flags it carries. Tests register a context through
 * ContextUtil.initialize first, because starting an activity is shown to fail while none is
 * registered, and setUp empties the registered contexts so no test sees another's. The cases cover
 * the store link, browser and explicit intents, extras read back as files from a local path and
 * from an HTTP server on the loopback address, and the chooser built for sharing a file.
 */
package net.melbeza.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Intents started and read as the app and the library join them. */
@RunWith(RobolectricTestRunner.class)
public class IntentUtilTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// ContextUtil.contexts is static, so a context left by an earlier test would make the
		// first assertion of the store test fail.
		ContextUtil.contexts.clear();
	}

	@Test
	public void marketOpensFromTheApplicationContext() {
		// No context is registered yet, so startActivity reports false instead of starting
		// anything.
		assertFalse(IntentUtil.startActivity(IntentUtil.getMarket()));
		ContextUtil.initialize(app);
		assertTrue(IntentUtil.startActivity(IntentUtil.getMarket()));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=net.melbeza.android.amesh", started.getDataString());
		// The application context is not an activity, so IntentUtil adds FLAG_ACTIVITY_NEW_TASK
		// before starting from it.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void newTaskIsAddedOnlyForTheApplicationContext() {
		ContextUtil.initialize(app);
		// The caller's grant flag is set beforehand, so the checks below show the new-task flag is
		// added to the existing flags rather than replacing them.
		assertTrue(IntentUtil.startActivity(IntentUtil.getBrowser("http://localhost/").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)));
		int flags = shadowOf(app).getNextStartedActivity().getFlags();
		assertTrue((flags & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		assertTrue((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Registering the activity makes it the context for later starts, so the next intent is
		// read from the activity's shadow, not the application's.
		ContextUtil.initialize(activity);
		HashMapEX extras = new HashMapEX();
		extras.set("key", "value");
		assertTrue(IntentUtil.startActivity(Activity.class, extras));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Activity.class.getName(), started.getComponent().getClassName());
		assertEquals("value", IntentUtil.getExtrasString(started, "key"));
		// Started from an activity, the intent gets no new-task flag.
		assertEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void extrasFileResolvesFileAndHttpSchemes() throws Exception {
		ContextUtil.initialize(app);
		final File[] got = new File[1];
		IntentUtil.IntentUtilExtrasFileListener listener = new IntentUtil.IntentUtilExtrasFileListener() {
			@Override
			public void onExtrasFile(File file) {
				got[0] = file;
			}
		};
		File file = new File(app.getFilesDir(), "shared file.txt");
		Files.write(file.toPath(), "local".getBytes(StandardCharsets.UTF_8));
		Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		// hasExtrasFile sees the file URI in EXTRA_STREAM, and getExtrasFile hands the listener
		// the same file.
		assertTrue(IntentUtil.hasExtrasFile(send));
		assertTrue(IntentUtil.getExtrasFile(send, listener));
		assertEquals(file.getAbsolutePath(), got[0].getAbsolutePath());
		// A file URI naming no existing file, and text that is not a URI, both make getExtrasFile
		// return false.
		assertFalse(IntentUtil.getExtrasFile(new Intent().putExtra(Intent.EXTRA_TEXT, "file:///no/such/file"), listener));
		assertFalse(IntentUtil.getExtrasFile(new Intent().putExtra(Intent.EXTRA_TEXT, "plain text"), listener));

		// Port 0 lets the system pick a free port, which is read back below to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/shared.txt", exchange -> {
			byte[] body = "remote".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			got[0] = null;
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/shared.txt";
			// For an HTTP URL getExtrasFile returns true before the file exists; the loop waits up
			// to 100 rounds of 50 ms, about 5 s, idling the main looper each round so work queued
			// on it can run before got[0] is checked.
			assertTrue(IntentUtil.getExtrasFile(new Intent().putExtra(Intent.EXTRA_TEXT, url), listener));
			for (int i = 0; i < 100 && got[0] == null; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			// The file given to the listener holds the server's response body.
			assertEquals("remote", new String(Files.readAllBytes(got[0].toPath()), StandardCharsets.UTF_8));
		} finally {
			// Stopping with no delay in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void sharedFileKeepsTheReadGrant() {
		// getSend returns a chooser whose EXTRA_INTENT holds the send intent, so the flags are
		// checked on that inner intent; the file itself need not exist.
		Intent chooser = IntentUtil.getSend(new File(app.getFilesDir(), "radar.png"), "share");
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		assertTrue((send.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
