/*
 * Robolectric tests of three activity bases. Listing gives ListActivityEX a list view, and Tabs
 * gives TabActivityEX two tabs. The app's PreferenceActivity is used to test the
 * PreferenceActivityEX helpers on its settings screen. The tests cover launch extras, starting
 * activities by class or name, tab specs and change callbacks, preference lookup and editing, and
 * passing results to a listener.
 */
package net.melbeza.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.ListPreference;
import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.amesh.PreferenceActivity;
import net.melbeza.android.view.ListViewEX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTabHost;

/** ListActivityEX, TabActivityEX and PreferenceActivityEX. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBasesTest {

	public static class Listing extends ListActivityEX {
		@Override
		public void onCreate(Bundle bundle) {
			super.onCreate(bundle);
			// The list view supplies no rows; only its id and presence matter here.
			ListViewEX list = new ListViewEX(this) {
				protected ArrayList<View> views() { return new ArrayList<View>(); }
			};
			// With this id getListView is expected to return the content view itself.
			list.setId(android.R.id.list);
			setContentView(list);
		}
	}

	public static class Tabs extends TabActivityEX {
		final ArrayList<String> changed = new ArrayList<String>();

		@Override
		protected void onCreate(Bundle bundle) {
			super.onCreate(bundle);
			addTab("credit", "Credit", CreditActivity.class);
			// Only the second tab gets an icon, named as a resource; the test checks both
			// indicators.
			addTab("help", "Help", "ic_launcher", HelpActivity.class);
		}
		public void onTabChanged(String tag) { changed.add(tag); }
	}

	/**
	 * Implements both result-listener interfaces and logs each call with its request code, so the
	 * order of calls can be compared as one string.
	 */
	static class Results implements ActivityEXIntentSupport.OnActivityResultListener,
			PreferenceActivityIntentSupport.OnActivityResultListener {
		final ArrayList<String> heard = new ArrayList<String>();
		public void onActivityResult(int requestCode, int resultCode, Intent data) { heard.add("any" + requestCode); }
		public void onActivityResultCancelled(int requestCode, Intent data) { heard.add("cancel" + requestCode); }
		public void onActivityResultOK(int requestCode, Intent data) { heard.add("ok" + requestCode); }
	}

	static HashMapEX args(String key, String value) {
		HashMapEX args = new HashMapEX();
		args.set(key, value);
		return args;
	}

	@Test
	public void listActivityKeepsItsListAndStartsByName() {
		Intent launch = new Intent().putExtra("title", "Lists");
		Listing activity = Robolectric.buildActivity(Listing.class, launch).setup().get();
		assertSame(activity.getContentView(), activity.getListView());
		// Launch extras are read back through getArguments.
		assertEquals("Lists", activity.getArguments().getString("title"));

		assertTrue(activity.startActivityForResult(HelpActivity.class.getName(), 3));
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(3, started.requestCode);
		assertEquals(HelpActivity.class.getName(), started.intent.getComponent().getClassName());
		// A name that is not a class returns false instead of starting anything.
		assertFalse(activity.startActivityForResult("no.such.Activity", 3));
	}

	@Test
	public void tabActivityAddsIntentTabsAndHearsChanges() {
		Tabs activity = Robolectric.buildActivity(Tabs.class).setup().get();
		ShadowTabHost host = shadowOf(activity.getTabHost());
		ShadowTabHost.ShadowTabSpec help = shadowOf(host.getSpecByTag("help"));
		assertEquals(HelpActivity.class.getName(), help.getContentAsIntent().getComponent().getClassName());
		assertEquals("Help", help.getIndicatorLabel());
		assertNotNull(help.getIndicatorIcon());
		assertNull(shadowOf(host.getSpecByTag("credit")).getIndicatorIcon());
		activity.setCurrentTab(1);
		assertEquals("help", activity.getTabHost().getCurrentTabTag());
		// Changing to tab 1 calls onTabChanged once with its tag; building the tabs adds no call.
		assertEquals("[help]", activity.changed.toString());
	}

	/** The app's settings screen: preferences from the named resource, then the helpers on them. */
	@Test
	public void preferenceActivityBuildsTheAppsSettings() throws Exception {
		Intent launch = new Intent().putExtra("from", "menu");
		PreferenceActivity activity = Robolectric.buildActivity(PreferenceActivity.class, launch).setup().get();
		ShadowActivity shadow = shadowOf(activity);
		// The settings come from the preference layout, with interval a list and location a check
		// box.
		assertTrue(activity.findPreference("interval") instanceof ListPreference);
		assertTrue(activity.isCheckBoxPreference("location"));
		assertTrue(activity.setChecked("location", true));
		assertTrue(activity.isChecked("location"));
		assertTrue(activity.setSummary("interval", "2 hours"));
		assertEquals("2 hours", activity.findPreference("interval").getSummary());
		assertFalse(activity.setSummary("no_such_key", "x"));
		assertTrue(activity.setListPreference("interval", new String[] { "1 h", "6 h" }, new String[] { "1", "6" }));
		assertEquals("6 h", ((ListPreference) activity.findPreference("interval")).getEntries()[1]);
		// push is not a list preference, so setting list entries on it fails; an unknown resource
		// name fails too.
		assertFalse(activity.setListPreference("push", new String[0], new String[0]));
		assertFalse(activity.addPreferencesFromResource("no_such_screen"));

		assertEquals("menu", activity.getExtraString("from"));
		// A missing extra gives back the default passed in.
		assertEquals(9, activity.getExtraInt("missing", 9));
		// The argument map reaches the started intent as string extras.
		assertTrue(activity.startActivity(CreditActivity.class, args("frame", "1300"), null));
		assertEquals("1300", shadow.getNextStartedActivity().getStringExtra("frame"));
		// Nothing comes up: the 3 s wait ends without a listener to tell.
		Thread.sleep(3000);
		shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);

		Results results = new Results();
		activity.setOnActivityResultListener(results);
		Intent request = new Intent(activity, CreditActivity.class);
		activity.startActivityForResult(request, 2);
		shadow.receiveResult(request, Activity.RESULT_OK, new Intent());
		// An OK result calls the general listener method first and then the OK one; the cancel
		// method is not called.
		assertEquals("[any2, ok2]", results.heard.toString());
		// After the result arrives, the activity's own result code is RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
	}
}
