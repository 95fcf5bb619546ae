/*
 * Robolectric tests for two schedulers: HandlerManager, which posts RunnableEX jobs to the main
 * looper with optional delay and repeat interval, and ThreadManager with ThreadQueue, which run
 * jobs on worker threads and track them until they end. Both keep static state, so dropEverything
 * clears it before and after each test to keep leftover jobs out of the next one. Main-looper work
 * runs only when the test idles the paused looper, while worker jobs run on real threads and are
 * awaited with latches.
 */
package net.melbeza.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runners posted to the main looper, queued on a worker thread, and removed. */
@RunWith(RobolectricTestRunner.class)
public class ThreadManagerTest {

	/**
	 * Counts calls to execute, so tests can tell a single run, a repeat and a removed job apart.
	 */
	static class Count extends RunnableEX {
		int runs;
		@Override
		public void execute() {
			runs++;
		}
	}

	@Before
	@After
	public void dropEverything() {
		HandlerManager.removeCallbacks();
		ThreadManager.removeCallbacks();
	}

	/**
	 * Runs what is due on the main looper now, without moving its clock forward.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** MainActivity.onHome: queued frame work dies with ThreadManager.removeCallbacks(). */
	@Test
	public void removeCallbacksDropsQueuedWork() throws Exception {
		final CountDownLatch started = new CountDownLatch(1);
		final CountDownLatch release = new CountDownLatch(1);
		final CountDownLatch finished = new CountDownLatch(1);
		final List<String> done = Collections.synchronizedList(new ArrayList<String>());
		ThreadQueue.start(new Runnable() {
			public void run() {
				started.countDown();
				await(release);
				done.add("first");
				finished.countDown();
			}
		});
		// Queued behind the blocked first job, this one is still waiting when removeCallbacks
		// drops it.
		ThreadQueue.start(() -> done.add("second"));
		assertTrue(started.await(5, TimeUnit.SECONDS));
		assertTrue(ThreadManager.has(ThreadQueue.class));

		// Removing callbacks does not stop the job already running: it finishes once released, so
		// "first" appears while "second" never runs.
		ThreadManager.removeCallbacks();
		assertFalse(ThreadManager.has(ThreadQueue.class));
		release.countDown();
		assertTrue(finished.await(5, TimeUnit.SECONDS));

		final CountDownLatch later = new CountDownLatch(1);
		ThreadQueue.start(() -> { done.add("later"); later.countDown(); });
		assertTrue(later.await(5, TimeUnit.SECONDS));
		assertEquals(List.of("first", "later"), done);
	}

	@Test
	public void queuedWorkRunsInOrderOnOneThread() throws Exception {
		final List<String> order = Collections.synchronizedList(new ArrayList<String>());
		final CountDownLatch done = new CountDownLatch(3);
		// The worker takes nothing until all three are queued, so it can't retire in between.
		synchronized (ThreadQueue.queue) {
			for (final String name : new String[] {"a", "b", "c"}) {
				ThreadQueue.start(() -> { order.add(name + Thread.currentThread().getName()); done.countDown(); });
			}
		}
		assertTrue(done.await(5, TimeUnit.SECONDS));
		// Each entry is the job letter followed by the thread name, so cutting the first character
		// leaves the name all three must share.
		String thread = order.get(0).substring(1);
		assertEquals(List.of("a" + thread, "b" + thread, "c" + thread), order);
		// A null job is refused with false.
		assertFalse(ThreadQueue.start(null));
	}

	@Test
	public void postedRunnerRunsOnceOrIsRemoved() {
		Count once = new Count();
		HandlerManager.post(once);
		assertTrue(HandlerManager.has(once));
		idle();
		assertEquals(1, once.runs);
		// A one-shot runner stops being tracked once it has run.
		assertFalse(HandlerManager.has(once));

		Count removed = new Count();
		HandlerManager.postDelayed(removed, 500);
		assertTrue(HandlerManager.has(removed));
		HandlerManager.removeCallbacks(removed);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, removed.runs);

		Count delayed = new Count();
		HandlerManager.postDelayed(delayed, 500);
		// After 400 ms the 500 ms delay has not passed; 100 ms more makes it due and it runs once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(0, delayed.runs);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(1, delayed.runs);
	}

	@Test
	public void repeatingRunnerStopsWhenRemoved() {
		Count repeat = new Count();
		repeat.setIntervalMillis(100);
		HandlerManager.post(repeat);
		idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// The first run comes at idle(), then one every 100 ms at 100, 200 and 300, which makes 4
		// runs.
		assertEquals(4, repeat.runs);
		// Removing by class stops the repeat, so another second of looper time adds no run.
		HandlerManager.removeCallbacks(Count.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(4, repeat.runs);
		assertFalse(HandlerManager.has(repeat));
	}

	@Test
	public void threadRunnerIsTrackedUntilItEnds() throws Exception {
		final CountDownLatch release = new CountDownLatch(1);
		RunnableEX blocked = new RunnableEX() {
			public void execute() {
				await(release);
			}
		};
		int before = ThreadManager.getCount();
		ThreadManager.start(blocked);
		assertTrue(ThreadManager.has(blocked) && ThreadManager.has(blocked.getClass()));
		// The runner is already tracked, so no second thread starts and the count rises by one
		// only.
		ThreadManager.startIfNotRunning(blocked);
		assertEquals(before + 1, ThreadManager.getCount());
		release.countDown();
		// Polls for up to 100 × 20 ms, two seconds, for the ended thread to drop out of tracking.
		for (int i = 0; i < 100 && ThreadManager.has(blocked); i++) {
			Thread.sleep(20);
		}
		assertFalse(ThreadManager.has(blocked));

		// Call runs the method named "mark" on this test with "x" when the looper runs it, so mark
		// must stay public and keep that name.
		Call call = new Call(this, "mark", "x");
		HandlerManager.post(call);
		idle();
		assertEquals("x", marked);
	}

	String marked;

	public void mark(String value) {
		marked = value;
	}

	/**
	 * Waits at most 5 s without checking whether the latch opened; InterruptedException is
	 * rethrown unchecked so run and execute bodies can call this.
	 */
	static void await(CountDownLatch latch) {
		try {
			latch.await(5, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
