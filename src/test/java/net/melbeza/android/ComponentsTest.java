/*
 * Exercises the library's Android components by sending broadcasts, firing scheduled alarms and
 * building activities and services. It then inspects the Robolectric shadows and counters. Before
 * each test, ContextUtil is bound to the application. Broadcasts and posted work run only when
 * idle drains the main looper, so each send is followed by idle.
 */
package net.melbeza.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;

import net.melbeza.android.activity.ActivityEX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** Alarms, receivers, the widget with its service, the wallpaper engine and ApplicationEX. */
@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
	Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		ContextUtil.initialize(app);
	}

	/**
	 * Runs everything queued on the main looper, including delivery of the broadcasts sent before
	 * it.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void alarmIsScheduledForTheReceiverFiredAndCancelled() {
		AlarmReceiverEX receiver = new AlarmReceiverEX();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// Entries in this map arrive as extras on the scheduled intent, as the area check shows.
		HashMapEX bundle = new HashMapEX();
		bundle.set("area", "tokyo");
		// One minute ahead, because a time in the past is refused further down.
		long at = System.currentTimeMillis() + 60000;
		assertTrue(AlarmManagerUtil.set(receiver, at, bundle));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// The alarm uses wall-clock RTC_WAKEUP time, and its trigger time is exactly the one
		// passed in.
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(at, alarm.triggerAtTime);
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmReceiverEX.class.getName(), intent.getComponent().getClassName());
		assertEquals("tokyo", intent.getStringExtra("area"));
		assertTrue(AlarmManagerUtil.has(receiver));
		assertTrue(AlarmManagerUtil.setRepeatingIfNotRunning(receiver, 1000));
		// With an alarm already set, setRepeatingIfNotRunning still returns true, but only one
		// alarm stays scheduled.
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertFalse(AlarmManagerUtil.set(receiver, System.currentTimeMillis() - 1000));

		// The contexts are emptied so that firing the alarm shows the receiver putting a context
		// back.
		ContextUtil.contexts.clear();
		alarms.fireAlarm(alarm);
		idle();
		assertTrue(ContextUtil.hasContext());

		assertTrue(AlarmManagerUtil.cancel(receiver));
		assertFalse(AlarmManagerUtil.has(receiver));
		// A second cancel finds nothing and returns false.
		assertFalse(AlarmManagerUtil.cancel(receiver));
		assertTrue(AlarmManagerUtil.setRepeatingIfNotRunning(receiver, 1000));
		// After cancel, a repeating alarm is scheduled with the 1000 interval.
		assertEquals(1000, alarms.peekNextScheduledAlarm().interval);
	}

	@Test
	public void batteryBroadcastIsStored() {
		// params is static, so it is reset to keep earlier values out of this test.
		BatteryBroadcastReceiver.params = null;
		app.registerReceiver(new BatteryBroadcastReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42)
				.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
				.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
		idle();
		assertEquals(42, BatteryBroadcastReceiver.getLevel());
		// Status and plug codes are also stored under their constant names.
		assertEquals("BATTERY_STATUS_CHARGING", BatteryBroadcastReceiver.get().getString("status-string"));
		assertEquals("BATTERY_PLUGGED_USB", BatteryBroadcastReceiver.get().getString("plugged-string"));
		// An intent that is not a battery change leaves the stored level at 42.
		new BatteryBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON).putExtra(BatteryManager.EXTRA_LEVEL, 1));
		assertEquals(42, BatteryBroadcastReceiver.getLevel());
	}

	public static class Home extends ActivityEX {
		/**
		 * Counts calls to onHome.
		 */
		int homes;
		@Override
		public void onHome() { homes++; }
	}

	@Test
	public void homeButtonReachesRegisteredActivitiesUntilDestroyed() {
		ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
		Home home = controller.get();
		// ACTION_CLOSE_SYSTEM_DIALOGS is the broadcast that reaches onHome.
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		idle();
		assertEquals(1, home.homes);
		controller.pause().stop().destroy();
		// Destroying the activity already unregistered it, so unregister returns false.
		assertFalse(HomeButtonReceiver.unregister(home));
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		idle();
		assertEquals(1, home.homes);
	}

	public static class Widget extends AppWidgetProviderEX {
		/**
		 * These fields are static because each update uses a new Widget instance, and the counts
		 * must survive across instances.
		 */
		static String clicked;
		static int updates;
		protected void onCreate() {
			setOnClickListener("text1", new OnClickListener() {
				public void onClick(String name) { clicked = name; }
			});
		}
		protected void onUpdate() { updates++; }
	}

	@Test
	public void widgetClickReachesItsProviderThroughWidgetService() {
		AppWidgetManager manager = AppWidgetManager.getInstance(app);
		AppWidgetProviderInfo info = new AppWidgetProviderInfo();
		info.provider = new ComponentName(app, Widget.class);
		info.initialLayout = android.R.layout.simple_list_item_1;
		// Binds widget id 7 to this provider so the manager knows the widget being updated.
		shadowOf(manager).addBoundWidget(7, info);
		Widget widget = new Widget();
		widget.onUpdate(app, manager, new int[] { 7 });
		assertEquals(1, Widget.updates);
		// The first update starts WidgetService.
		assertEquals(WidgetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		Intent click = new Intent(app, WidgetService.class).setAction(WidgetService.BUTTON_CLICK_ACTION);
		// FLAG_NO_CREATE returns only a PendingIntent that already exists, so a non-null result
		// shows that the update registered the click action.
		PendingIntent pending = PendingIntent.getService(app, 0, click, PendingIntent.FLAG_NO_CREATE);
		assertNotNull(pending);
		// Running the service with the saved click intent delivers the click to the listener for
		// text1.
		Robolectric.buildService(WidgetService.class, shadowOf(pending).getSavedIntent()).create().startCommand(0, 1);
		assertEquals("text1", Widget.clicked);
		// The system makes a new provider for each update broadcast; it is not set up again.
		new Widget().onUpdate(app, manager, new int[] { 7 });
		assertEquals(2, Widget.updates);
		// The second update starts no further service.
		assertNull(shadowOf(app).getNextStartedService());
	}

	public static class Wall extends WallpaperServiceEX {
		/**
		 * Counts onReady and onDraw calls so the engine's callbacks can be checked.
		 */
		int ready;
		int draws;
		public void onDraw(Canvas c) { draws++; }
		public void onReady() { ready++; }
	}

	/** The engine gets no wallpaper window (and so no surface) under Robolectric: drawing stops at the visibility rule. */
	@Test
	public void wallpaperEngineGetsReadyAndSkipsDrawingWhileHidden() {
		Wall wall = Robolectric.buildService(Wall.class).create().get();
		WallpaperService.Engine engine = wall.onCreateEngine();
		// Creating the engine registers the service in Container.
		assertSame(wall, Container.get(Wall.class));
		engine.onCreate(engine.getSurfaceHolder());
		assertEquals(1, wall.ready);
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 10, 10);
		// Six seconds of main-looper time pass with no draw.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(0, wall.draws);
		// Removes the posted callbacks so they do not run during later tests.
		HandlerManager.removeCallbacks();
	}

	/**
	 * This Config is Robolectric's annotation, which makes ApplicationEX the test application.
	 */
	@Test
	@Config(application = ApplicationEX.class)
	public void applicationExRegistersItselfOnCreate() {
		assertTrue(app instanceof ApplicationEX);
		assertSame(app, Container.get(ApplicationEX.class));
		// The application registers itself both in Container and as ContextUtil's context.
		assertSame(app, ContextUtil.getContext());
	}

	@Test
	public void homeButtonReachesEachOfTwoActivitiesOnce() {
		ActivityController<Home> first = Robolectric.buildActivity(Home.class).setup();
		ActivityController<Home> second = Robolectric.buildActivity(Home.class).setup();
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		// Each of the two activities gets the broadcast exactly once, not once per registered
		// activity.
		idle();
		assertEquals(1, first.get().homes);
		assertEquals(1, second.get().homes);
		first.pause().stop().destroy();
		second.pause().stop().destroy();
	}
}
