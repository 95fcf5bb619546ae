/*
 * Checks ActivityEX through a Robolectric-built subclass, Screen, which records each hook it
 * receives as a string in its events list so the tests can assert which hooks fired and in what
 * order. Each test builds the activity with an ActivityController, drives its lifecycle, and reads
 * the intents, results and permission requests the activity produced through its ShadowActivity.
 * The helper idle drains the main looper so that queued broadcasts and callbacks run before the
 * assertions that depend on them.
 */
package net.melbeza.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import net.melbeza.android.ContextUtil;
import net.melbeza.android.HashMapEX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The ActivityEX chain, handed in by a subclass as the app does. */
@RunWith(RobolectricTestRunner.class)
public class ActivityEXTest {

	/**
	 * Inflates the layout named "trim" by string id, which holds the "cancel" and "done" views
	 * used below; consumeBack sets what onBack returns and so whether the back key is consumed.
	 */
	public static class Screen extends ActivityEX {
		final ArrayList<String> events = new ArrayList<String>();
		boolean consumeBack;

		@Override
		protected void onCreate(Bundle bundle) {
			super.onCreate(bundle);
			setContentView("trim");
		}
		@Override
		public void onHome() { events.add("home"); }
		@Override
		public boolean onBack() { return consumeBack; }
		@Override
		protected void onActivityResultOK(int requestCode, Intent data) { events.add("ok" + requestCode); }
		@Override
		protected void onActivityResultCancelled(int requestCode, Intent data) { events.add("cancel" + requestCode); }
		@Override
		public void onSearch(Intent intent) { events.add("search " + intent.getDataString()); }
	}

	/**
	 * An empty subclass used only as the target of a start by class name, so the test can build it
	 * from the started intent and see the listener get it.
	 */
	public static class Started extends ActivityEX {}

	/**
	 * Runs everything already queued on the main looper without moving the clock forward; a
	 * sendBroadcast is delivered only through this queue, so each check after a broadcast needs it
	 * first.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Views by string id: text, visibility and a click listener on the named views. */
	@Test
	public void namedViewsTakeTextVisibilityAndClicks() {
		Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
		// Once set up, the activity is the context that ContextUtil hands out.
		assertSame(screen, ContextUtil.getContext());
		assertTrue(screen.setText("cancel", "Stop"));
		assertEquals("Stop", screen.getText("cancel"));
		assertTrue(screen.setVisibility("done", false));
		assertTrue(screen.isGone("done"));
		final ArrayList<View> clicked = new ArrayList<View>();
		assertTrue(screen.setOnClickListener("cancel", new View.OnClickListener() {
			public void onClick(View v) { clicked.add(v); }
		}));
		screen.findViewById("cancel").performClick();
		assertEquals(1, clicked.size());

		// Unknown ids and layout names give null or false rather than throwing.
		assertNull(screen.findViewById("no_such_view"));
		assertFalse(screen.hasViewById("no_such_view"));
		assertFalse(screen.setText("no_such_view", "x"));
		assertFalse(screen.setContentView("no_such_layout"));
	}

	/** Back is consumed only when onBack says so; the home broadcast reaches onHome until destroy. */
	@Test
	public void backAndHomeHooks() {
		ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
		Screen screen = controller.get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		screen.consumeBack = true;
		// With consumeBack true, onKeyDown for KEYCODE_BACK returns true, so the key counts as
		// consumed.
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, back));

		// ACTION_CLOSE_SYSTEM_DIALOGS is the broadcast that the activity answers with onHome.
		screen.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		idle();
		assertTrue(screen.events.contains("home"));
		screen.events.clear();
		// After destroy the same broadcast adds no "home" entry, so the receiver is no longer
		// reached once the activity is destroyed.
		controller.pause().stop().destroy();
		screen.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		idle();
		assertFalse(screen.events.contains("home"));
	}

	/** A search that arrives while stopped is the one handled again on return. */
	@Test
	public void newSearchIntentReplacesTheLaunchOne() {
		ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class,
			new Intent(Intent.ACTION_VIEW, Uri.parse("q=old"))).setup();
		controller.pause().stop();
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("q=new")));
		controller.restart();
		// Trace: "q=old" is handled at launch, "q=new" when newIntent delivers it, and "q=new"
		// again on restart, so the stored intent was replaced by the new one.
		assertEquals(Arrays.asList("search q=old", "search q=new", "search q=new"), controller.get().events);
	}

	/** Starts by class or name with extras, results split into OK and cancelled, permissions. */
	@Test
	public void intentsExtrasResultsAndPermissions() {
		Intent launch = new Intent().putExtra("who", "caller");
		Screen screen = Robolectric.buildActivity(Screen.class, launch).setup().get();
		ShadowActivity shadow = shadowOf(screen);
		// The launch extras are readable both as the getArguments bundle and through
		// getExtrasString.
		assertEquals("caller", screen.getArguments().getString("who"));
		assertEquals("caller", screen.getExtrasString("who"));
		assertTrue(screen.hasArgument("who"));
		assertFalse(screen.hasArgument("nobody"));
		assertFalse(screen.hasExtrasFile());

		HashMapEX args = new HashMapEX();
		args.set("frame", "202401011200");
		final ArrayList<Activity> heard = new ArrayList<Activity>();
		// Starts by class name; each key set on the HashMapEX arrives as a string extra on the
		// started intent, and the listener waits for the started activity.
		assertTrue(screen.startActivity(Started.class.getName(), args, new ActivityEXIntentSupport.StartActivityListener() {
			public void onStartActivity(Activity activity) { heard.add(activity); }
		}));
		Intent intent = shadow.getNextStartedActivity();
		assertEquals(Started.class.getName(), intent.getComponent().getClassName());
		assertEquals("202401011200", intent.getStringExtra("frame"));
		// Advancing 100 ms while Started has not been created leaves the listener unheard.
		shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
		assertTrue(heard.isEmpty());
		// the listener is handed the new activity once it is up
		Started started = Robolectric.buildActivity(Started.class, intent).setup().get();
		// Once Started has been built from the same intent, another 100 ms hands that exact
		// instance to the listener, once.
		shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
		assertEquals(1, heard.size());
		assertSame(started, heard.get(0));
		// A class name that does not resolve returns false and records no started intent.
		assertFalse(screen.startActivity("no.such.Activity"));
		assertNull(shadow.getNextStartedActivity());

		assertTrue(screen.startActivityForResult(CreditActivity.class, 7));
		Intent request = shadow.getNextStartedActivityForResult().intent;
		// RESULT_OK goes to onActivityResultOK and RESULT_CANCELED, even with null data, to
		// onActivityResultCancelled, each with request code 7, giving "ok7" then "cancel7".
		shadow.receiveResult(request, Activity.RESULT_OK, new Intent());
		shadow.receiveResult(request, Activity.RESULT_CANCELED, null);
		assertEquals("[ok7, cancel7]", screen.events.toString());

		screen.requestLocationPermissionIfNeeded();
		// Index 1 of the requested array holds the fine location permission, so the request asks
		// for more than one permission and keeps this order.
		assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
				shadow.getLastRequestedPermission().requestedPermissions[1]);
	}
}
