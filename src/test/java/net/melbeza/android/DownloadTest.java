/*
 * Runs DownloadRunnable and DownloadQueue against a JDK HttpServer on a loopback port, so real
 * HTTP traffic runs on background threads while results come back through the Robolectric main
 * looper. The server answers "body of " plus the path name for any path, with 404 for names
 * starting with "missing". Tests poll by sleeping about 20 ms and idling the main looper, giving
 * up after 250 rounds. ThreadManager callbacks are cleared before and after each test so nothing
 * queued carries over.
 */
package net.melbeza.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DownloadRunnable and DownloadQueue against a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	private HttpServer server;
	private String base;

	@Before
	public void startServer() throws Exception {
		ThreadManager.removeCallbacks();
		// Port 0 lets the system pick a free port; the real one is read back after start.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// The path minus its leading slash is the name used for both the body and the status
			// code.
			String name = exchange.getRequestURI().getPath().substring(1);
			byte[] body = ("body of " + name).getBytes(StandardCharsets.UTF_8);
			int code = name.startsWith("missing") ? 404 : 200;
			// The exact length is declared before writing so the client receives a complete, sized
			// body.
			exchange.sendResponseHeaders(code, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stopServer() {
		server.stop(0);
		ThreadManager.removeCallbacks();
	}

	/** As Amesh does: a DownloadRunnable on the ThreadQueue reports on the main looper. */
	@Test
	public void queuedDownloadReportsItsBytes() throws Exception {
		final Object[] got = new Object[4];
		// The callback gets the bytes and a success flag, delivered on the main looper.
		ThreadQueue.start(new DownloadRunnable(base + "a", (data, success) -> { got[0] = data; got[1] = success; }));
		ThreadQueue.start(new DownloadRunnable(base + "missing", (data, success) -> { got[2] = data; got[3] = success; }));
		// The loop waits on the second callback's flag; null there means it has not reported yet.
		for (int i = 0; i < 250 && got[3] == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertArrayEquals("body of a".getBytes(StandardCharsets.UTF_8), (byte[]) got[0]);
		assertEquals(true, got[1]);
		// A failed download reports null data and false.
		assertNull(got[2]);
		assertEquals(false, got[3]);
	}

	/** A download that cannot start stops the queue; execute() again goes on with the rest. */
	@Test
	public void downloadQueueSavesEachFileInTurn() throws Exception {
		// dl/sub does not exist beforehand, so saving the first file also creates its parent
		// directories.
		File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl/sub");
		DownloadQueue queue = new DownloadQueue();
		queue.add(base + "one", new File(dir, "one").getPath());
		queue.add(base + "missing", new File(dir, "two").getPath());
		queue.add(base + "three", new File(dir, "three").getPath());
		// The 404 on the second entry stops the queue after the first file is saved, before the
		// third is fetched.
		queue.execute();
		runLooper(queue);
		assertFalse(queue.isCompleted());
		assertEquals("body of one", Files.readString(new File(dir, "one").toPath()));
		// No file is left for the failed entry.
		assertFalse(new File(dir, "two").exists());

		// Running again carries on past the failed entry and completes the queue.
		queue.execute();
		runLooper(queue);
		assertTrue(queue.isCompleted());
		assertEquals("body of three", Files.readString(new File(dir, "three").toPath()));
	}

	/** A server that ignores Range answers 200 with the whole body, which replaces the partial file. */
	@Test
	public void resumeOntoAFullAnswerRewritesTheFile() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl/partial");
		file.getParentFile().mkdirs();
		// The 4 existing bytes lead the queue to ask for a resume, but this server sends the whole
		// body with 200.
		Files.writeString(file.toPath(), "body");
		DownloadQueue queue = new DownloadQueue();
		queue.add(base + "partial", file.getPath());
		queue.execute();
		runLooper(queue);
		assertTrue(queue.isCompleted());
		// Appending would give "bodybody of partial"; the exact full body shows the file was
		// rewritten.
		assertEquals("body of partial", Files.readString(file.toPath()));
	}

	/** Polls until the queue completes or stops posting its next step. */
	private static void runLooper(DownloadQueue queue) throws InterruptedException {
		// A zero next scheduled time means nothing is posted, so the queue has stopped and waiting
		// longer would change nothing.
		for (int i = 0; i < 250 && !queue.isCompleted()
				&& !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero(); i++) {
			Thread.sleep(20);
			// Advancing the clock by a second also runs tasks posted with a delay.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		}
	}
}
