/*
 * Robolectric tests for the app's static helpers: window sizes and density conversion, package and
 * version data, the ContextUtil registry of contexts and activities, build, locale, font,
 * reflection and text helpers, a stored UUID, RuntimeUtil running a shell command with line
 * callbacks, and Util's time throttle and device token. Every test starts from setUp, which
 * empties ContextUtil's shared context list and registers the application. As a result, a test
 * that registers an activity sees only what it added itself.
 */
package net.melbeza.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephonyManager;

/** Window, package, context, runtime and small system helpers. */
@RunWith(RobolectricTestRunner.class)
public class SystemHelpersTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The context list is static and outlives a test; without clearing it, an activity
		// registered earlier would break the first assertion in
		// contextUtilPicksTheNewestLiveActivity.
		ContextUtil.contexts.clear();
		ContextUtil.initialize(app);
	}

	@Test
	public void windowSizeIsTheDisplaySize() {
		DisplayMetrics metrics = app.getResources().getDisplayMetrics();
		assertEquals(metrics.widthPixels, WindowUtil.getWindowWidth());
		assertEquals(metrics.heightPixels, WindowUtil.getWindowHeight());
		// getPX multiplies by the density and getDP divides by it: at density 2.0, 10 dp gives 20
		// px and 10 px gives 5 dp.
		assertEquals(metrics.density * 10, WindowUtil.getPX(10), 0.001);
		assertEquals(10 / metrics.density, WindowUtil.getDP(10), 0.001);
	}

	/** The display size already follows the rotation; the status bar scales with the density. */
	@Test
	@Config(qualifiers = "land-xhdpi")
	public void landscapeWindowAndStatusBar() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ContextUtil.initialize(activity);
		// The landscape qualifier already swaps width and height, so after the rotation is set the
		// window sizes are still checked against the application's metrics.
		shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		DisplayMetrics metrics = app.getResources().getDisplayMetrics();
		assertTrue(metrics.widthPixels > metrics.heightPixels);
		assertEquals(metrics.widthPixels, WindowUtil.getWindowWidth());
		assertEquals(metrics.heightPixels, WindowUtil.getWindowHeight());
		// The xhdpi qualifier gives density 2.0, so the expected 50 px is 25 dp scaled by it.
		assertEquals(50, WindowUtil.getStatusBarHeight());
	}

	@Test
	public void packageInfoAndComponents() {
		assertEquals("net.melbeza.android.amesh", PackageManagerUtil.getPackageName());
		assertEquals("amesh", PackageManagerUtil.getPackageNamePostfix());
		assertEquals(27, PackageManagerUtil.getVersionCode());
		assertEquals("amesh/2.13", PackageManagerUtil.getSignature());
		assertFalse(PackageManagerUtil.isLite());
		assertEquals(app.getFilesDir().getAbsolutePath(), PackageManagerUtil.getRoot());
		assertEquals("net.melbeza.android.amesh", ComponentNameUtil.get("X").getPackageName());
		assertFalse(PackageManagerUtil.hasTwitter());
		PackageInfo twitter = new PackageInfo();
		twitter.packageName = "com.twitter.android";
		// Twitter counts as present once a package with that name is in the shadow package
		// manager; getContext gives null for a package that is not installed.
		shadowOf(app.getPackageManager()).installPackage(twitter);
		assertTrue(PackageManagerUtil.hasTwitter());
		assertNotNull(ContextUtil.getContext("com.twitter.android"));
		assertNull(ContextUtil.getContext("com.example.none"));
	}

	@Test
	public void contextUtilPicksTheNewestLiveActivity() {
		assertNull(ContextUtil.getActivity());
		Activity first = Robolectric.buildActivity(Activity.class).setup().get();
		ContextUtil.initialize(first);
		assertSame(first, ContextUtil.getActivity());
		assertSame(first, ContextUtil.getContext());
		// After finish the activity no longer counts for hasActivity(), while the class-based
		// check still finds a registered Activity.
		first.finish();
		assertFalse(ContextUtil.hasActivity());
		assertTrue(ContextUtil.hasActivity(Activity.class));
		ContextUtil.initialize(app);
		assertSame(app, ContextUtil.getContext());
	}

	@Test
	@Config(qualifiers = "ja-rJP")
	public void buildLocaleFontMethodTextAndUuid() throws Exception {
		assertEquals(Build.MODEL, BuildUtil.get().getString("MODEL"));
		assertEquals("ja_JP", LocaleUtil.getLocaleString());
		assertEquals("JP", LocaleUtil.getCountry());
		assertEquals(12, FontUtil.getTypeface().length);
		assertNull(FontUtil.getTypeface("/fonts/none.ttf"));
		assertEquals(3, MethodUtil.invoke(String.class.getMethod("length"), "abc", null));
		// charAt(9) on "abc" throws inside the call, and invoke returns null instead of passing
		// the exception on.
		assertNull(MethodUtil.invoke(String.class.getMethod("charAt", int.class), "abc", new Object[]{9}));
		// urlencode escapes the tilde as %7E while the RFC 3986 form leaves it; both write a space
		// as %20 and a plus as %2B.
		assertEquals("a%20b%2B%7E", TextUtil.urlencode("a b+~"));
		assertEquals("a%20b%2B~", TextUtil.urlencodeRFC3986("a b+~"));
		assertArrayEquals(new String[]{"a", "b", "c"}, TextUtil.split("a\r\nb\nc"));
		assertEquals("a,b", TextUtil.implode(",", new String[]{"a", "b"}));
		String uuid = UUIDUtil.getUUID();
		assertFalse(StringUtil.empty(uuid));
		// The id is kept after the first call, so later calls return the same string, and
		// getUUIDNumeric(6) returns it unchanged here too.
		assertEquals(uuid, UUIDUtil.getUUID());
		assertEquals(uuid, UUIDUtil.getUUIDNumeric(6));
	}

	@Test
	public void runtimeUtilPipesARealCommand() throws Exception {
		final List<String> out = Collections.synchronizedList(new ArrayList<String>());
		final List<String> err = Collections.synchronizedList(new ArrayList<String>());
		final int[] exit = {-1};
		// Four events are awaited: two stdout lines, one stderr line and the done call with exit
		// status 3.
		final CountDownLatch events = new CountDownLatch(4);
		assertTrue(RuntimeUtil.exec(new String[]{"sh", "-c", "echo one; echo two; echo oops 1>&2; exit 3"},
			new RuntimeUtil.RuntimeUtilListener() {
				public void stdout(String line) { out.add(line); events.countDown(); }
				public void stderr(String line) { err.add(line); events.countDown(); }
				public void done(int exitValue) { exit[0] = exitValue; events.countDown(); }
				public boolean tail() { return true; }
			}));
		assertTrue(events.await(10, TimeUnit.SECONDS));
		assertEquals(List.of("one", "two"), out);
		assertEquals(List.of("oops"), err);
		assertEquals(3, exit[0]);
		// A command that cannot be started makes exec return false, even with no listener.
		assertFalse(RuntimeUtil.exec("/no/such/command", null));
	}

	@Test
	public void utilThrottlesAndTokens() {
		// The first call for a key reports elapsed and records the time; a second within 5 s does
		// not. Setting the stored time 6 s back makes the next call true again, since 6 is over
		// the 5 s limit.
		assertTrue(Util.isElapsed("system-helpers", 5f));
		assertFalse(Util.isElapsed("system-helpers", 5f));
		Util.elapsed.set("system-helpers", DateUtil.unixtime() - 6);
		assertTrue(Util.isElapsed("system-helpers", 5f));
		assertFalse(Util.isElapsed("system-helpers", 5f));

		ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		// Without the phone-state permission no token is made; with it the token is 32 lowercase
		// hex characters that change when the device id changes.
		phone.setReadPhoneStatePermission(false);
		assertNull(Util.getToken());
		phone.setReadPhoneStatePermission(true);
		phone.setDeviceId("device");
		String token = Util.getToken();
		assertTrue(token.matches("[0-9a-f]{32}"));
		phone.setDeviceId("other");
		assertNotEquals(token, Util.getToken());
	}
}
