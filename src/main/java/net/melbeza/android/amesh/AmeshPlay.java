/*
 * Plays a run of images from begin to end in five-minute steps, one download at a time, with its
 * state kept in static fields. start notifies the listener, reports progress for begin and queues
 * its download; each Downloader callback of the current run forwards the image or failure to the
 * listener and then calls next, which moves its calendar on five minutes, reports progress and
 * posts the following download after a 100 delay, or stops once the time passes end. A generation
 * counter, raised on each start, makes callbacks and posted tasks from an earlier run drop out.
 */
package net.melbeza.android.amesh;

import android.graphics.Bitmap;

import java.util.Calendar;

import net.melbeza.android.CalendarUtil;
import net.melbeza.android.DownloadRunnable;
import net.melbeza.android.HandlerManager;
import net.melbeza.android.ImageUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.RunnableEX;
import net.melbeza.android.ThreadQueue;

public class AmeshPlay {

	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Classes
	//////////////////////////////////////////////////////////////////////////////////////////////
	public static interface Listener {
		public void onAmeshPlayStart();
		public void onAmeshPlayStop();
		public void onAmeshPlayProgress(Calendar calendar, float progress);
		public void onAmeshDownload(Bitmap bitmap, boolean result, Calendar calendar);
	}

	public static class Downloader implements DownloadRunnable.Listener {

		//////////////////////////////////////////////////////////////////////////////////////////////
		// SECTION: Properties
		//////////////////////////////////////////////////////////////////////////////////////////////
		/** Calendar */
		protected Calendar calendar = null;
		/** Listener */
		protected Listener listener = null;
		/** Generation of the playback this download belongs to */
		protected final int generation = AmeshPlay.generation;


		//////////////////////////////////////////////////////////////////////////////////////////////
		// SECTION: Constructor
		//////////////////////////////////////////////////////////////////////////////////////////////
		public Downloader(Calendar calendar, Listener listener) {
			this.calendar = CalendarUtil.copy(calendar);
			this.listener = listener;
		}


		//////////////////////////////////////////////////////////////////////////////////////////////
		// SECTION: DownloadRunnable.Listener Implements
		//////////////////////////////////////////////////////////////////////////////////////////////
		@Override
		public void onDownload(byte[] data, boolean result) {
			// The generation was captured when this Downloader was built; if start has run since,
			// the callback reaches neither the listener nor next, so an old chain cannot run
			// beside the new one.
			if (generation != AmeshPlay.generation) {
				Logger.trace(this, "onDownload", "playback was restarted.");
				return;
			}
			if (!result) {
				Logger.error(this, "onDownload", "download failed.");
				listener.onAmeshDownload(null, false, calendar);
				// Failures still advance the chain, so one missing frame does not halt playback.
				AmeshPlay.next(calendar);
				return;
			}
			if (!ImageUtil.isBitmap(data)) {
				Logger.error(this, "onDownload", "data is not bitmap.");
				listener.onAmeshDownload(null, false, calendar);
				AmeshPlay.next(calendar);
				return;
			}
			listener.onAmeshDownload(ImageUtil.getBitmap(data), true, calendar);
			AmeshPlay.next(calendar);
		}
	}


	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Properties
	//////////////////////////////////////////////////////////////////////////////////////////////
	/** Playing */
	protected static boolean playing = false;
	/** Begin */
	protected static Calendar begin = null;
	/** End */
	protected static Calendar end = null;
	/** Listener */
	protected static Listener listener = null;
	/** Generation, counted up on each start */
	protected static int generation = 0;


	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Instance Accessor
	//////////////////////////////////////////////////////////////////////////////////////////////
	/** Play */
	public static void start(Calendar begin, Calendar end, Listener listener) {
		// The old listener receives onAmeshPlayStop before the new run begins.
		if (isPlaying()) {
			stop();
		}
		Logger.trace(AmeshPlay.class, "start", "start is '%s', end is '%s'.", CalendarUtil.getDate(begin), CalendarUtil.getDate(end));
		AmeshPlay.playing = true;
		// Raised before the first Downloader is built, so that Downloader captures the new value.
		AmeshPlay.generation++;
		AmeshPlay.begin = begin;
		AmeshPlay.end = end;
		AmeshPlay.listener = listener;

		listener.onAmeshPlayStart();

		// The first frame is begin itself. Its progress (0) is reported before its download, so the
		// listener moves its target there first.
		progress(AmeshPlay.begin);
		ThreadQueue.start( new DownloadRunnable( Amesh.getURL(AmeshPlay.begin), new Downloader(AmeshPlay.begin, AmeshPlay.listener) ) );
	}

	/** Playing */
	public static boolean isPlaying() {
		return AmeshPlay.playing;
	}

	/** Stop */
	public static void stop() {
		// Stop only clears playing and leaves generation alone, so a download already under way
		// still reaches the listener; the next call it makes then returns at its playing check.
		if (!AmeshPlay.isPlaying()) {
			return;
		}
		AmeshPlay.playing = false;

		listener.onAmeshPlayStop();
	}

	protected static void next(final Calendar calendar) {
		if (!AmeshPlay.isPlaying()) {
			Logger.trace(AmeshPlay.class, "next", "amesh is not playing.");
			return;
		}

		// Moves the given calendar itself forward; only a time past end stops, so the frame equal
		// to end still plays. E.g. with end ten minutes after begin, frames at 0, 5 and 10 minutes
		// play and the step to 15 stops.
		CalendarUtil.Add.minute(calendar, 5);
		if (CalendarUtil.unixtime(end) < CalendarUtil.unixtime(calendar)) {
			Logger.trace(AmeshPlay.class, "next", "amesh is finished playing.");
			stop();
			return;
		}

		progress(calendar);
		// Captured for the delayed task: if start runs during the 100 delay, the task sees a newer
		// generation and queues nothing.
		final int generation = AmeshPlay.generation;
		HandlerManager.postDelayed( new RunnableEX() {
			@Override
			public void execute() {
				if (generation != AmeshPlay.generation) {
					return;
				}
				ThreadQueue.start( new DownloadRunnable( Amesh.getURL(calendar), new Downloader(calendar, AmeshPlay.listener) ) );
			}
		}, 100L );
	}

	protected static void progress(Calendar calendar) {
		if (!AmeshPlay.isPlaying()) {
			Logger.trace(AmeshPlay.class, "progress", "amesh is not playing.");
			return;
		}

		// Fraction of the way from begin to end: with end 7200 after begin and the calendar 1800
		// after begin, progress is 1800 / 7200 = 0.25; when end is not after begin, duration is 0
		// or negative and progress stays 0.
		float progress = 0.0f;
		Logger.trace(AmeshPlay.class, "progress", "start is '%s', end is '%s', calendar is '%s'.", CalendarUtil.getDate(begin), CalendarUtil.getDate(end), CalendarUtil.getDate(calendar));
		long duration = CalendarUtil.unixtime(end) - CalendarUtil.unixtime(begin);
		if ( 0 < duration ) {
			progress = ((float) (CalendarUtil.unixtime(calendar) - CalendarUtil.unixtime(begin))) / ((float) duration);
		}
		Logger.trace(AmeshPlay.class, "progress", "progress is '%.2f'.", progress);

		listener.onAmeshPlayProgress(calendar, progress);
	}
}
