/*
 * Builds the download URL for a calendar time and fetches that image on ThreadQueue. update wraps
 * getURL and a Downloader in a DownloadRunnable; when the bytes arrive, Downloader checks them and
 * passes a Bitmap, or null on failure, to the Listener with the calendar it was built with. The
 * URL is scheme, host and path, where scheme and host switch on whether the time lies within 2 *
 * 60 * 60 of now, and the path embeds the twelve-digit name from getName.
 */
package net.melbeza.android.amesh;

import android.graphics.Bitmap;

import java.util.Calendar;

import net.melbeza.android.CalendarUtil;
import net.melbeza.android.CalendarUtilGetSupport;
import net.melbeza.android.DateUtil;
import net.melbeza.android.DownloadRunnable;
import net.melbeza.android.ImageUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.Resource;
import net.melbeza.android.StringUtil;
import net.melbeza.android.ThreadQueue;

public class Amesh {

	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Classes
	//////////////////////////////////////////////////////////////////////////////////////////////
	public static interface Listener {
		/**
		 * Gets result true with a decoded Bitmap, or false with null; calendar tells the receiver
		 * which requested time the result is for.
		 */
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


		//////////////////////////////////////////////////////////////////////////////////////////////
		// SECTION: Constructor
		//////////////////////////////////////////////////////////////////////////////////////////////
		public Downloader(Calendar calendar, Listener listener) {
			// The stored calendar is what every callback reports back.
			this.calendar = CalendarUtil.copy(calendar);
			this.listener = listener;
		}


		//////////////////////////////////////////////////////////////////////////////////////////////
		// SECTION: DownloadRunnable.Listener Implements
		//////////////////////////////////////////////////////////////////////////////////////////////
		@Override
		public void onDownload(byte[] data, boolean result) {
			// Download failure and undecodable data both end in a single callback with null and
			// false, so each onDownload call leads to one listener call.
			if (!result) {
				Logger.error(this, "onDownload", "download failed.");
				listener.onAmeshDownload(null, false, calendar);
				return;
			}
			if (!ImageUtil.isBitmap(data)) {
				Logger.error(this, "onDownload", "data is not bitmap.");
				listener.onAmeshDownload(null, false, calendar);
				return;
			}
			Logger.trace(this, "onDownload", "image is downloaded.");
			listener.onAmeshDownload(ImageUtil.getBitmap(data), true, calendar);
		}
	}


	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Instance Accessor
	//////////////////////////////////////////////////////////////////////////////////////////////
	public static boolean update(Calendar calendar, Listener listener) {
		// Returns whatever ThreadQueue.start reports; the listener is called later from the
		// download callback.
		return ThreadQueue.start( new DownloadRunnable( getURL(calendar), new Downloader(calendar, listener) ) );
	}

	/** URL */
	public static String getURL(Calendar calendar) {
		return String.format("%s://%s%s", getScheme(calendar), getHost(calendar), getPath(calendar));
	}

	protected static String getHost(Calendar calendar) {
		// Age is now minus the calendar's unixtime: below 7200 picks entry 0, e.g. an age of 3600,
		// while 7200 or more, e.g. 10800, picks entry 1; a future time gives a negative age and
		// also entry 0. getScheme applies the same test to pick its entry.
		if (DateUtil.unixtime() - CalendarUtil.unixtime(calendar) < 2 * 60 * 60) {
			return Resource.getStringArray("hosts", 0);
		} else {
			return Resource.getStringArray("hosts", 1);
		}
	}

	protected static String getScheme(Calendar calendar) {
		if (DateUtil.unixtime() - CalendarUtil.unixtime(calendar) < 2 * 60 * 60) {
			return Resource.getStringArray("scheme", 0);
		} else {
			return Resource.getStringArray("scheme", 1);
		}
	}

	/** Path */
	protected static String getPath(Calendar calendar) {
		// The path resource is a format string whose placeholder receives getName.
		return String.format(Resource.getString("path"), getName(calendar));
	}

	/** Name */
	public static String getName(Calendar calendar) {
		// The month value gets 1 added before formatting; the result is twelve zero-padded digits:
		// four for the year, then two each for month, day, hour and minute.
		return StringUtil.format("%04d%02d%02d%02d%02d",
				CalendarUtilGetSupport.Get.year(calendar),
				CalendarUtilGetSupport.Get.month(calendar) + 1,
				CalendarUtilGetSupport.Get.day(calendar),
				CalendarUtilGetSupport.Get.hour(calendar),
				CalendarUtilGetSupport.Get.minute(calendar));
	}
}
