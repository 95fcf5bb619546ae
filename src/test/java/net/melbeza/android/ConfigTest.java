/*
 * Checks the settings store from outside. Values are read back as types other than the one stored,
 * and aliases group several names under one key. Values also expire, defaults are written only
 * when missing, and listeners hear changes. The app's interval setting is read through Common.
 * Each test starts by clearing the preferences and then binding ContextUtil to the Robolectric
 * application.
 */
package net.melbeza.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;

import net.melbeza.android.amesh.Common;
import net.melbeza.android.pref.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings store, Config over PreferenceUtil over SharedPreferences. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
	private Application app;

	@Before
	public void bindToThisApplication() {
		app = RuntimeEnvironment.getApplication();
		PreferenceUtil.clear();
		ContextUtil.initialize(app);
	}

	/** The app's defaults, then what the settings screen stores in the default file. */
	@Test
	public void intervalDefaultsToTwoAndFollowsTheSettingsScreen() {
		// The activity is only built, not started, which is enough for Common.initialize.
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		Common.initialize(activity);
		// With nothing stored, the interval is 2 and push is off.
		assertEquals(2, Common.getInterval());
		assertFalse(Config.getBoolean("push"));

		// A ListPreference writes its value as text into <package>_preferences.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("interval", "3").commit();
		// Common reads the interval again only when initialize is called again.
		Common.initialize(activity);
		assertEquals(3, Common.getInterval());
	}

	@Test
	public void aListenerSetFirstHearsChanges() {
		ArrayList<String> heard = new ArrayList<String>();
		// A listener set before the write hears the changed key.
		PreferenceUtil.setListener((preferences, key) -> heard.add(key));
		PreferenceUtil.set("push", true);
		assertEquals(Arrays.asList("push"), heard);
	}

	@Test
	public void typedValuesConvertOnRead() {
		Config.set("n", 42);
		// A stored number reads back as the text "42" and as a float.
		assertEquals("42", Config.getString("n"));
		assertEquals(42f, Config.getFloat("n"), 0f);
		Config.set("s", "7");
		assertEquals(7, Config.getInt("s"));
		assertEquals(7L, Config.getLong("s"));
		Config.set("big", "3000000000");
		// Text beyond the int range still reads as a long.
		assertEquals(3000000000L, Config.getLong("big"));
		Config.set("huge", 5e9f);
		assertEquals(5000000000L, Config.getLong("huge"));
		Config.set("f", 2.5f);
		// 2.5 read as an int is truncated to 2.
		assertEquals(2, Config.getInt("f"));
		Config.set("b", "true");
		assertTrue(Config.getBoolean("b"));
		assertFalse(Config.getBoolean("absent"));
		// An absent key gives the default passed in, and empty reports it as empty.
		assertEquals(5, Config.getInt("absent", 5));
		assertTrue(Config.empty("absent"));
		Config.set("l", 5000000000L);
		assertEquals(5000000000L, Config.getLong("l"));

		assertTrue(Config.has("n"));
		assertTrue(Config.remove("n"));
		assertFalse(Config.has("n"));
		// removeAll clears every key, so getKeys is then empty.
		assertTrue(Config.removeAll());
		assertEquals(0, Config.getKeys().length);
		assertFalse(Config.has("f"));
	}

	@Test
	public void aliasesShareOneKey() {
		assertFalse(Config.hasAlias("user", "age"));
		// Alias values of different types live under the group "user" and are told apart by name.
		Config.setAlias("user", "age", 30);
		Config.setAlias("user", "name", "ann");
		Config.setAlias("user", "admin", true);
		assertEquals(30, Config.getAliasInteger("user", "age"));
		assertEquals("ann", Config.getAliasString("user", "name"));
		assertTrue(Config.getAliasBoolean("user", "admin"));
		assertTrue(Config.hasAlias("user", "age"));
		// Removing one name leaves the other names in the same group readable.
		Config.removeAlias("user", "age");
		assertFalse(Config.hasAlias("user", "age"));
		assertEquals("ann", Config.getAliasString("user", "name"));
		// A removed alias reads as the default passed in.
		assertEquals(-1, Config.getAliasInteger("user", "age", -1));
	}

	@Test
	public void expiredValuesAreCleared() {
		long now = DateUtil.unixtimeMillis();
		// The third argument is an expiry in milliseconds. It is kept under the key with ".expire"
		// added, and clearExpired drops both entries once the time has passed.
		Config.set("old", "x", now - 1000);
		Config.set("fresh", 1, now + 60000);
		assertTrue(Config.clearExpired());
		assertFalse(Config.has("old"));
		assertFalse(Config.has("old.expire"));
		assertEquals(1, Config.getInt("fresh"));
		assertTrue(Config.has("fresh.expire"));
	}

	@Test
	public void defaultsNeverOverwrite() {
		Config.set("interval", "1");
		// setDefault writes only missing keys, so interval stays 1 while the absent push becomes
		// true.
		Config.setDefault("interval", "2");
		Config.setDefault("push", true);
		assertEquals(1, Config.getInt("interval"));
		assertTrue(Config.getBoolean("push"));
		assertNull(Config.getString("nothing"));
	}

	@Test
	public void nonNumericTextGivesDefaultsAndAnyCharSequenceIsStored() {
		Config.set("word", "rain");
		// Text that is not a number gives the default for both long and float reads.
		assertEquals(9L, Config.getLong("word", 9L));
		assertEquals(1.5f, Config.getFloat("word", 1.5f), 0f);
		// Any CharSequence is stored as its text.
		assertTrue(Config.set("built", new StringBuilder("cloud")));
		assertEquals("cloud", Config.getString("built"));
	}
}
