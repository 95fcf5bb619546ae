/*
 * Runs MainActivity end to end under Robolectric against a RadarServer started once per class and
 * used as the HTTP proxy, so each image download reaches it and adds its host and path to
 * server.requests. Before each test, preferences are cleared, ContextUtil is bound to this run's
 * application and the request log is emptied; after each test any activity that was started is
 * torn down. Because downloads run off the main thread, waitUntil polls in real time while
 * advancing the main looper until a UI condition holds. The tests then check the shown time, drawn
 * pixels, toasts, dialogs, started intents and play state.
 */
package net.melbeza.android.amesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import net.melbeza.android.CalendarUtil;
import net.melbeza.android.Config;
import net.melbeza.android.ContextUtil;
import net.melbeza.android.DialogUtil;
import net.melbeza.android.amesh.view.DateTimePicker;
import net.melbeza.android.amesh.view.ImageView;
import net.melbeza.android.pref.PreferenceUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import radar.RadarServer;

/** The app's jobs, each through the real MainActivity against the radar stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Shared by every test in the class; requests grows with each download and is emptied in
	 * freshProcess.
	 */
	static RadarServer server;
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@BeforeClass
	public static void startServer() throws Exception {
		// Routes HTTP through the server by way of the proxy system properties, which stopServer
		// clears again.
		server = new RadarServer().useAsProxy();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Before
	public void freshProcess() {
		// What a new process starts with: settings bound to this run's application.
		PreferenceUtil.clear();
		// Robolectric gives each test a new application, so ContextUtil must be pointed at this
		// one.
		ContextUtil.initialize(RuntimeEnvironment.getApplication());
		server.requests.clear();
	}

	@After
	public void finish() {
		// JUnit makes a new instance per test, so controller is null when the test never called
		// start.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	MainActivity start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// Returns only once the "text" view has become visible.
		waitUntil(() -> text().getVisibility() == View.VISIBLE);
		return activity;
	}

	static void waitUntil(BooleanSupplier condition) {
		// Deadline is 20 s; each pass sleeps 20 ms of real time so the download threads can work,
		// then advances the looper 20 ms so their posted results and delayed main-thread work run,
		// and asserts "timed out" once the deadline has passed.
		for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); ) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	TextView text() {
		return (TextView) activity.findViewById("text");
	}

	View click(String id) {
		View view = activity.findViewById(id);
		view.performClick();
		// Idling after the click lets the work the click posted finish before the caller checks
		// anything.
		shadowOf(Looper.getMainLooper()).idle();
		return view;
	}

	/** Moves the picker's day one back, as a user turning the wheel would. */
	void pickDayBefore() {
		NumberPicker day = (NumberPicker) activity.findViewById("d");
		int old = day.getValue();
		// Wraps at the bottom: index 0 goes to getMaxValue, any other index goes down by one.
		int value = old == 0 ? day.getMaxValue() : old - 1;
		day.setValue(value);
		// setValue does not notify the listener, so the test calls it by hand with the old and new
		// index, as a turn of the wheel would.
		shadowOf(day).getOnValueChangeListener().onValueChange(day, old, value);
	}

	/** The alpha that the view's last animation leaves it at. */
	static float endAlpha(View view) {
		Animation animation = view.getAnimation();
		Transformation transformation = new Transformation();
		// With start time 0, asking for the transformation at the full duration yields the values
		// the animation ends at.
		animation.setStartTime(0);
		animation.getTransformation(animation.getDuration(), transformation);
		return transformation.getAlpha();
	}

	String latest() {
		return CalendarUtil.getDate(Common.getLatest());
	}

	@Test
	public void startShowsLatestFrameOverMapAndMask() {
		String before = latest();
		start();
		String shown = text().getText().toString();
		// The latest frame time can move between reading it and the screen showing it, so either
		// value passes.
		assertTrue(shown, shown.equals(before) || shown.equals(latest()));
		assertFalse(DialogUtil.isShowingProgress());
		// A successful first load shows exactly one toast, the success message.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(activity.getString(R.string.message_refresh_success), ShadowToast.getTextOfLatestToast());
		assertTrue(server.requests.get(0).startsWith("frames.example/"));

		Bitmap image = ((ImageView) activity.findViewById("amesh")).getImage();
		assertEquals(770, image.getWidth());
		int map = 0, rain = 0;
		// Samples every fifth pixel across the 770 by 460 area and counts two exact colours, named
		// map and rain; both counts must be above zero for the check to pass.
		for (int x = 0; x < 770; x += 5) {
			for (int y = 0; y < 460; y += 5) {
				int pixel = image.getPixel(x, y);
				if (pixel == 0xFFD6E2C8) {
					map++;
				} else if (pixel == 0xFFE63228) {
					rain++;
				}
			}
		}
		assertTrue(map > 0 && rain > 0);
		// Row 475 is below the sampled area and must hold its own exact colour.
		assertEquals(0xFF3C3C3C, image.getPixel(10, 475));
	}

	@Test
	public void refreshReturnsToLatestFrame() {
		start();
		pickDayBefore();
		// Turning the day back changes the shown time; the test waits for that before pressing
		// refresh.
		waitUntil(() -> !text().getText().toString().equals(latest()));
		click("refresh");
		waitUntil(() -> text().getText().toString().equals(latest()));
		// Refresh returns both the shown text and the picker to the latest frame, and adds the
		// second toast.
		assertEquals(latest(), CalendarUtil.getDate(((DateTimePicker) activity.findViewById("picker")).get()));
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void pickedTimeOlderThanTwoHoursComesFromSecondHost() {
		start();
		pickDayBefore();
		Calendar picked = ((DateTimePicker) activity.findViewById("picker")).get();
		waitUntil(() -> text().getText().toString().equals(CalendarUtil.getDate(picked)));
		String last = server.requests.get(server.requests.size() - 1);
		// A day back is older than two hours, so the last request goes to the archive host with a
		// name from Amesh.getName.
		assertEquals("archive.example/mesh/000/" + Amesh.getName(picked) + ".gif", last);

		// The day wheel fits the month that the app sets.
		NumberPicker day = (NumberPicker) activity.findViewById("d");
		activity.setCalendar(CalendarUtil.get(2025, Calendar.NOVEMBER, 15, 12, 0, 0));
		// November 2025 gives the day wheel a last entry of "30"; February 2025, not a leap year,
		// gives "28".
		assertEquals("30", day.getDisplayedValues()[day.getMaxValue()]);
		activity.setCalendar(CalendarUtil.get(2025, Calendar.FEBRUARY, 15, 12, 0, 0));
		assertEquals("28", day.getDisplayedValues()[day.getMaxValue()]);
	}

	@Test
	public void leapDayTurnedToCommonYearStaysInFebruary() {
		start();
		activity.setCalendar(CalendarUtil.get(2024, Calendar.FEBRUARY, 29, 12, 0, 0));
		// The user turns the year wheel from 2024 back to 2023.
		NumberPicker year = (NumberPicker) activity.findViewById("y");
		int old = year.getValue();
		year.setValue(old - 1);
		shadowOf(year).getOnValueChangeListener().onValueChange(year, old, old - 1);
		NumberPicker day = (NumberPicker) activity.findViewById("d");
		// Moving 29 February 2024 to 2023 clamps the day wheel to "28", and the fetch asks for
		// 2023-02-28 12:00 by that name.
		assertEquals("28", day.getDisplayedValues()[day.getMaxValue()]);
		String shown = CalendarUtil.getDate(CalendarUtil.get(2023, Calendar.FEBRUARY, 28, 12, 0, 0));
		waitUntil(() -> text().getText().toString().equals(shown));
		assertEquals("archive.example/mesh/000/202302281200.gif", server.requests.get(server.requests.size() - 1));
	}

	@Test
	public void playRunsIntervalHoursThenStops() {
		start();
		// A one-hour play interval.
		Config.set("interval", "1");
		server.requests.clear();
		String end = text().getText().toString();
		// Play begins at Common.getBegin of the shown time and ends back at the shown time.
		String begin = CalendarUtil.getDate(Common.getBegin(activity.getCalendar()));
		View timeline = activity.findViewById("timeline");
		click("play");
		assertTrue(timeline.isShown());
		// The timeline fades in to full alpha.
		assertEquals(1f, endAlpha(timeline), 0f);
		waitUntil(() -> !text().getText().toString().equals(end));
		// The first frame shown is the begin time, with labels "1h" and "0h" for interval 1.
		assertEquals(begin, text().getText().toString());
		assertEquals("1h", ((TextView) activity.findViewById("begin")).getText().toString());
		assertEquals("0h", ((TextView) activity.findViewById("intermediate")).getText().toString());
		// While playing, the picker and its year wheel are disabled.
		assertFalse(activity.findViewById("picker").isEnabled());
		assertFalse(activity.findViewById("y").isEnabled());
		assertTrue(AmeshPlay.isPlaying());
		waitUntil(() -> !AmeshPlay.isPlaying());
		// One hour in 5-minute steps, both ends included.
		assertEquals(13, server.requests.size());
		// At the end the progress bar is full, the end time is shown again, the picker is enabled
		// and the timeline fades to alpha 0.
		assertEquals(100, ((ProgressBar) activity.findViewById("progress")).getProgress());
		assertEquals(end, text().getText().toString());
		assertTrue(activity.findViewById("picker").isEnabled());
		assertEquals(0f, endAlpha(timeline), 0f);

		click("play");
		assertTrue(AmeshPlay.isPlaying());
		// A second press while playing stops play at once and enables the wheels again.
		click("play");
		assertFalse(AmeshPlay.isPlaying());
		assertTrue(activity.findViewById("y").isEnabled());
	}

	@Test
	public void shareSendsTextAndLink() {
		start();
		click("sns");
		// The share is started through the application, so it is read from the application's
		// shadow rather than the activity's.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("text/plain", intent.getType());
		Calendar shown = activity.getCalendar();
		// The text is the fixed prefix, the shown time, and a frame link whose name comes from
		// Amesh.getName.
		assertEquals("Rain radar at " + CalendarUtil.getDate(shown) + " http://frames.example/frame/" + Amesh.getName(shown),
				intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void legendHidesOnTap() {
		start();
		// The legend fades away with fillAfter, so it stays hidden after the animation ends, and
		// it loses its click listener.
		View legend = click("legend");
		Animation animation = legend.getAnimation();
		assertNotNull(animation);
		assertTrue(animation.getFillAfter());
		assertFalse(legend.hasOnClickListeners());
	}

	@Test
	public void zoomStaysWithinLimits() {
		start();
		ImageView view = (ImageView) activity.findViewById("amesh");
		// Each zoom_in adds 1 to the scale, so min + 1 after one press; twenty more stop at min ×
		// 10, and twenty zoom_out presses stop at min.
		float min = view.getMinScale();
		click("zoom_in");
		assertEquals(min + 1f, view.getScale(), 0.001f);
		for (int i = 0; i < 20; i++) {
			click("zoom_in");
		}
		assertEquals(min * 10f, view.getScale(), 0.001f);
		for (int i = 0; i < 20; i++) {
			click("zoom_out");
		}
		assertEquals(min, view.getScale(), 0.001f);
	}

	@Test
	public void locationPinIsDrawnWhenSettingOnAndPermitted() {
		// Both location permissions are granted and a last-known GPS fix is set before start, so
		// the app finds a location when it draws.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(35.6732465);
		location.setLongitude(139.481386);
		location.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		Config.set("location", true);
		// With "location" on, the pin is drawn; the checked pixel is 12 rows above the pin's base.
		start();
		// The pin's bottom centre stands on ( 385, 240 ).
		assertEquals(0xFFDC1E1E, ((ImageView) activity.findViewById("amesh")).getImage().getPixel(385, 228));

		Config.set("location", false);
		// Turning the setting off and resuming redraws the image without the pin.
		controller.pause().resume();
		assertTrue(((ImageView) activity.findViewById("amesh")).getImage().getPixel(385, 228) != 0xFFDC1E1E);
	}

	@Test
	public void settingsScreenFromMenuChangesPlayInterval() {
		start();
		// The settings menu item starts PreferenceActivity, which the test builds from that
		// intent.
		shadowOf(activity).clickMenuItem(R.id.action_settings);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PreferenceActivity.class.getName(), intent.getComponent().getClassName());
		PreferenceActivity settings = Robolectric.buildActivity(PreferenceActivity.class, intent).setup().get();
		android.preference.ListPreference interval = (android.preference.ListPreference) settings.findPreference("interval");
		// The new interval "3" is read at the next play, giving labels "3h" and "1h".
		interval.setValue("3");
		assertNotNull(settings.findPreference("push"));
		assertNotNull(settings.findPreference("location"));

		click("play");
		assertEquals("3h", ((TextView) activity.findViewById("begin")).getText().toString());
		assertEquals("1h", ((TextView) activity.findViewById("intermediate")).getText().toString());
	}

	@Test
	public void reviewPromptOnEveryTwentiethLaunch() {
		// Starting from 18, this launch shows only the progress dialog; the next start is the 20th
		// and shows the review prompt.
		Config.set("review-count", 18);
		start();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog);
		controller.pause().stop().destroy();

		// 20th launch: declining leaves the prompt to come back.
		start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.text_review), shadowOf(dialog).getMessage().toString());
		// Declining leaves "review-done" false and starts nothing, so the prompt can come back.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(Config.getBoolean("review-done", false));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		controller.pause().stop().destroy();

		// 40th launch: accepting opens the store and ends the prompts.
		Config.set("review-count", 39);
		start();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Accepting starts an ACTION_VIEW for the app's store page and sets "review-done".
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=net.melbeza.android.amesh", store.getDataString());
		assertTrue(Config.getBoolean("review-done", false));
	}

	@Test
	public void failedDownloadShowsPlaceholderAndOneToast() {
		start();
		int toasts = ShadowToast.shownToastCount();
		// Frames of the future are not there yet: two failures in a row.
		for (int i = 0; i < 2; i++) {
			Calendar future = Common.getLatest();
			// Adding 1 and then 2 days to the latest time gives frames the server does not have;
			// each pass waits for a new request and the placeholder text.
			CalendarUtil.Add.day(future, 1 + i);
			activity.update(future);
			int requests = server.requests.size();
			waitUntil(() -> server.requests.size() > requests && text().getText().toString().startsWith("----"));
		}
		assertEquals("----/--/-- --:--", text().getText().toString());
		// Two failures in a row still add only one toast, the failure message.
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(activity.getString(R.string.message_refresh_failed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void adLoadsOnResumeAndCrashReportSessionStarts() {
		start();
		// Start writes one log entry under the "Mint" tag, and each resume adds one under
		// "AdView".
		assertTrue(ShadowLog.getLogsForTag("Mint").size() == 1);
		int loads = ShadowLog.getLogsForTag("AdView").size();
		controller.pause().resume();
		assertEquals(loads + 1, ShadowLog.getLogsForTag("AdView").size());
	}
}
