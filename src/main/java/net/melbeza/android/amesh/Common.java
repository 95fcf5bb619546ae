/*
 * Holds app-wide setup and time helpers: initialize sets the log level, the config defaults that
 * getInterval reads, and the Mint session. getLatest, getBegin and getEnd produce the calendars
 * the main screen downloads and plays, and sns shares a time as text plus link through a send
 * intent.
 */
package net.melbeza.android.amesh;

import android.app.Activity;
import android.content.Intent;

import com.splunk.mint.Mint;

import java.util.Calendar;

import net.melbeza.android.CalendarUtil;
import net.melbeza.android.CalendarUtilGetSupport;
import net.melbeza.android.CalendarUtilSetSupport;
import net.melbeza.android.Config;
import net.melbeza.android.IntentUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.Resource;

public class Common {

	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Static Constructor
	//////////////////////////////////////////////////////////////////////////////////////////////
	public static void initialize(Activity activity) {
		Logger.setLevel(5);

		Config.setDefault("interval", "2");
		Config.setDefault("push", false);

		Mint.initAndStartSession(activity.getApplication(), "YOUR_MINT_API_KEY");

		Logger.trace(Common.class, "initialize", "interval is '%d'.", Common.getInterval());
		Logger.trace(Common.class, "initialize", "push is '%s'.", Config.getBoolean("push"));
	}


	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Instance Accessor
	//////////////////////////////////////////////////////////////////////////////////////////////
	/** Interval in hours */
	public static int getInterval() {
		// Read as an int although initialize stores its default as the string "2".
		return Config.getInt("interval");
	}

	/** Latest calendar */
	public static Calendar getLatest() {
		// Worked through: a clock of 10:07:42 becomes 10:04:42 after the three-minute step, then
		// minute 4 gives -4 % 5 = -4 and 10:00:42, and zeroing seconds and milliseconds leaves
		// 10:00:00; a clock at 10:16 ends at 10:10.
		Calendar calendar = CalendarUtil.get();
		// 3分前に戻す
		CalendarUtil.Add.minute(calendar, -3);
		// 5分の倍数に
		CalendarUtil.Add.minute(calendar, -CalendarUtilGetSupport.Get.minute(calendar) % 5);
		CalendarUtilSetSupport.Set.second(calendar, 0);
		CalendarUtilSetSupport.Set.millisecond(calendar, 0);

		return calendar;
	}

	/** Begin calendar */
	public static Calendar getBegin(Calendar calendar) {
		// Moves the passed calendar back by the interval in hours and returns that same object
		// rather than a new one.
		CalendarUtil.Add.hour(calendar, -getInterval());

		return calendar;
	}

	protected static String getSocialText(Calendar calendar) {
		return String.format(Resource.getString("social_text"), CalendarUtil.getDate(calendar));
	}

	protected static String getSocialLink(Calendar calendar) {
		return String.format(Resource.getString("social_link"), Amesh.getName(calendar));
	}

	/** SNS */
	public static void sns(Calendar calendar) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/plain");

		// The shared text is the formatted social text, a space, then the link built from getName
		// of the same time.
		intent.putExtra(Intent.EXTRA_TEXT, String.format("%s %s", getSocialText(calendar), getSocialLink(calendar)));

		IntentUtil.startActivity(intent);
	}

	/** End calendar */
	public static Calendar getEnd(Calendar calendar) {
		// Playback ends at the time passed in, returned as the same object.
		return calendar;
	}
}
