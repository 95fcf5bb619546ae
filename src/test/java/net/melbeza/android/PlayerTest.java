/*
 * Drives the static Player, a MediaPlayerEX instance, TextToSpeechEX and Renderer over
 * Robolectric's media, speech and looper shadows. Playback progress, completion and queued speech
 * only happen as the test advances the main looper, so each seek, play or speech call is followed
 * by idling before its effect is checked. sound() writes a small file and registers a duration for
 * it with ShadowMediaPlayer so the shadow player knows its length. The Renderer test changes the
 * static placeholder delimiters and restores them in finally.
 */
package net.melbeza.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;

import android.app.Application;
import android.speech.tts.TextToSpeech;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

/** Player, MediaPlayerEX and TextToSpeechEX on Robolectric's media and speech shadows; Renderer. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		ContextUtil.initialize(app);
	}

	/** A file on disk that the shadow player knows to last the given time. */
	private File sound(String name, int millis) {
		File f = new File(app.getFilesDir(), name);
		// The bytes' content does not matter; the file only has to exist on disk.
		FileUtil.write(new byte[]{1, 2, 3}, f);
		// The second MediaInfo argument is the preparation delay, 0 here, so the source is
		// prepared at once.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(millis, 0));
		return f;
	}

	@Test
	public void playerPlaysSeeksAndStops() {
		final int[] completed = {0};
		// The listener counts completions, checked after the clip has run its full 3000 ms.
		Player.setOnCompletionListener(mp -> completed[0]++);
		assertTrue(Player.initialize(sound("a.wav", 3000)));
		assertTrue(Player.isPrepared());
		assertEquals(3000, Player.getDuration());
		assertTrue(Player.play());
		assertFalse(Player.play()); // already playing
		assertTrue(Player.seekTo(1000));
		ShadowLooper.idleMainLooper();
		assertEquals(1000, Player.getCurrentPosition());
		assertTrue(Player.pause());
		assertFalse(Player.pause());
		// Position was 1000, so adding -5000 would give -4000; the position read after idling is
		// 0.
		assertTrue(Player.seekToAdd(-5000)); // clamped to 0
		ShadowLooper.idleMainLooper();
		assertEquals(0, Player.getCurrentPosition());
		assertTrue(Player.play());
		// Three seconds of looper time take the 3000 ms clip from position 0 to its end, firing
		// completion exactly once.
		ShadowLooper.idleMainLooper(3, SECONDS);
		assertEquals(1, completed[0]);
		assertTrue(Player.stop());
		assertTrue(Player.isIdle());
		assertFalse(Player.play());
		// Once stopped, a second stop returns false and the duration reads 0.
		assertFalse(Player.stop());
		assertEquals(0, Player.getDuration());
		// a missing file or a source the player refuses leaves it idle
		assertFalse(Player.initialize(new File(app.getFilesDir(), "none.wav")));
		File bad = sound("bad.wav", 1000);
		// addException makes the shadow throw this IOException when the source is set, so
		// initialize fails although the file exists.
		ShadowMediaPlayer.addException(DataSource.toDataSource(bad.getAbsolutePath()), new IOException("unreadable"));
		assertFalse(Player.initialize(bad));
		assertTrue(Player.isIdle());
	}

	@Test
	public void mediaPlayerEXPlaysQueueInTurnAndDeletesTempFiles() {
		MediaPlayerEX ex = new MediaPlayerEX();
		File a = sound("a.wav", 1000);
		File bad = sound("bad.wav", 1000);
		ShadowMediaPlayer.addException(DataSource.toDataSource(bad.getAbsolutePath()), new IOException("unreadable"));
		File temp = new File(app.getFilesDir(), "tts.wav");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(temp.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));

		// The first path starts at once; later plays while playing are queued and return true,
		// except a missing file, which is refused at once with false.
		assertTrue(ex.play(a.getAbsolutePath()));
		assertTrue(ex.isPlaying());
		assertTrue(ex.play(bad.getAbsolutePath()));
		// The bytes are written to the given path before being queued, as the isFile check below
		// confirms.
		assertTrue(ex.play(new byte[]{9, 9}, temp.getAbsolutePath()));
		assertFalse(ex.play(new File(app.getFilesDir(), "none.wav").getAbsolutePath()));
		assertTrue(temp.isFile());
		// The player field is read directly to see which source is loaded.
		assertEquals(DataSource.toDataSource(a.getAbsolutePath()), shadowOf(ex.player).getDataSource());

		// a ends: the unreadable entry is skipped and the temp file plays, then is deleted
		ShadowLooper.idleMainLooper(1, SECONDS);
		assertTrue(ex.isPlaying());
		assertEquals(DataSource.toDataSource(temp.getAbsolutePath()), shadowOf(ex.player).getDataSource());
		// After the temp file's 1000 ms the queue is empty: playback stops, the player field is
		// set to null and the temp file is deleted.
		ShadowLooper.idleMainLooper(1, SECONDS);
		assertFalse(ex.isPlaying());
		assertNull(ex.player);
		assertFalse(temp.exists());
	}

	@Test
	public void textToSpeechSpeaksQueueInTurn() {
		ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
		// initialize only creates the engine; the test then calls the shadow's init listener with
		// SUCCESS, after which the language is English, made available by addLanguageAvailability.
		assertTrue(TextToSpeechEX.initialize(app));
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine is up
		assertEquals(Locale.ENGLISH, tts.getCurrentLanguage());
		assertTrue(TextToSpeechEX.speech("one"));
		assertTrue(TextToSpeechEX.speech("two"));
		// speech queues text without speaking it; each 500 ms of looper time speaks one entry, in
		// order.
		assertTrue(tts.getSpokenTextList().isEmpty());
		ShadowLooper.idleMainLooper(500, MILLISECONDS);
		assertEquals(List.of("one"), tts.getSpokenTextList());
		ShadowLooper.idleMainLooper(500, MILLISECONDS);
		assertEquals(List.of("one", "two"), tts.getSpokenTextList());
		// The last entry was spoken with QUEUE_FLUSH, so the order above comes from
		// TextToSpeechEX's own queue.
		assertEquals(TextToSpeech.QUEUE_FLUSH, tts.getQueueMode());
	}

	@Test
	public void rendererFillsPlaceholders() {
		HashMapEX params = new HashMapEX();
		params.set("app_name", "amesh");
		params.set("count", 3);
		// Every occurrence of a known key is replaced, numbers included; an unknown key is left as
		// written and an empty template gives null.
		assertEquals("amesh has 3, amesh", Renderer.execute("$app_name$ has $count$, $app_name$", params));
		assertEquals("$other$", Renderer.execute("$other$", params));
		assertNull(Renderer.execute("", params));
		// A value stored with set is used when execute gets no params map.
		Renderer.set("user", "melb");
		assertEquals("hi melb", Renderer.execute("hi $user$"));
		// With braces as delimiters the dollar form is no longer a placeholder; finally restores
		// "$" so other tests see the default.
		Renderer.setPlaceHolder("{", "}");
		try {
			assertEquals("amesh $app_name$", Renderer.execute("{app_name} $app_name$", params));
		} finally {
			Renderer.setPlaceHolder("$", "$");
		}
	}
}
