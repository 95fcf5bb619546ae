/*
 * Launches each ready-made activity the way an app screen does: Host starts it by class, and the
 * test builds the target from the intent Host recorded, so extras and static settings reach it as
 * they would in the app. Preferences are cleared before every test so that a setting such as
 * "splash" cannot leak between tests. The helper content returns the root view that each activity
 * placed in its content frame, and the tests check its views, timed finishes, result codes and the
 * intents it starts.
 */
package net.melbeza.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import net.melbeza.android.AssetUtil;
import net.melbeza.android.pref.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ready activities, each started by an intent from an app screen. */
@RunWith(RobolectricTestRunner.class)
public class ReadyActivitiesTest {

	/**
	 * A bare ActivityEX whose only job is to start the activity under test.
	 */
	public static class Host extends ActivityEX {}

	private Host host;

	@Before
	public void setUp() {
		host = Robolectric.buildActivity(Host.class).setup().get();
		// Clears every preference so each test starts from the defaults.
		PreferenceUtil.clear();
	}

	/**
	 * Fails at once if Host refuses the start; otherwise builds the target from the recorded
	 * intent, so the target sees exactly what Host sent.
	 */
	private <T extends Activity> T start(Class<T> clazz) {
		assertTrue(host.startActivity(clazz));
		return Robolectric.buildActivity(clazz, shadowOf(host).getNextStartedActivity()).setup().get();
	}

	private static View content(Activity activity) {
		// android.R.id.content is the frame that receives setContentView's view; child 0 is the
		// activity's own root.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The splash shows its image, then closes itself with OK; the "splash" setting off skips it. */
	@Test
	public void splashShowsImageThenFinishes() {
		SplashActivity splash = start(SplashActivity.class);
		assertNotNull(((ImageView) content(splash)).getDrawable());
		assertFalse(splash.isFinishing());
		// Advancing the clock 1500 ms runs the splash's delayed close, and it finishes with
		// RESULT_OK.
		shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
		assertTrue(splash.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());

		// With "splash" set to false the splash is already finishing once setup returns; removing
		// the key restores the default for later tests.
		PreferenceUtil.set("splash", false);
		assertTrue(start(SplashActivity.class).isFinishing());
		PreferenceUtil.remove("splash");
	}

	/** The credits name the app and its version; the support line opens the web site. */
	@Test
	public void creditShowsAppAndOpensSupportSite() {
		CreditActivity credit = start(CreditActivity.class);
		// The credit screen is a ScrollView around a LinearLayout whose rows are the image, the
		// app name, the version and the support line.
		LinearLayout rows = (LinearLayout) ((ScrollView) content(credit)).getChildAt(0);
		assertNotNull(((ImageView) rows.getChildAt(0)).getDrawable());
		assertEquals("アプリケーション名: amesh", ((TextView) rows.getChildAt(1)).getText().toString());
		assertEquals("バージョン番号: 2.13", ((TextView) rows.getChildAt(2)).getText().toString());
		// Clicking the fourth row starts an ACTION_VIEW intent for the support site.
		rows.getChildAt(3).performClick();
		Intent browse = shadowOf(credit).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals("http://www.support-site.example/?android", browse.getDataString());
	}

	@Test
	public void helpLoadsTheHelpPage() {
		HelpActivity help = start(HelpActivity.class);
		assertEquals("file:///android_asset/help/index.html", shadowOf((WebView) content(help)).getLastLoadedUrl());
		// The page the WebView loads is the asset that AssetUtil reads under the same path.
		assertTrue(String.valueOf(AssetUtil.getString("help/index.html")).contains("<title>Help</title>"));
	}

	/** Trim without an image ends at once; cancel ends with CANCELED and no image handed on. */
	@Test
	public void trimEndsWithoutImageAndOnCancel() {
		final ArrayList<Bitmap> trimmed = new ArrayList<Bitmap>();
		// Listener and image are set on the class before each start, and the null image is what
		// makes the first start end at once.
		TrimActivity.setListener(new TrimActivity.TrimListener() {
			public void onImageTrimmed(Bitmap bitmap) { trimmed.add(bitmap); }
		});
		TrimActivity.setImage(null);
		assertTrue(start(TrimActivity.class).isFinishing());

		// With a 64 by 48 image present, the trim screen stays open until the user acts.
		TrimActivity.setImage(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
		TrimActivity trim = start(TrimActivity.class);
		assertFalse(trim.isFinishing());
		// The "cancel" view ends the screen with RESULT_CANCELED and never calls the listener.
		trim.findViewById("cancel").performClick();
		assertTrue(trim.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(trim).getResultCode());
		assertTrue(trimmed.isEmpty());
	}

	/** A cancelled pick ends the picker without calling the listener. */
	@Test
	public void pickerEndsOnCancel() {
		final ArrayList<Bitmap> picked = new ArrayList<Bitmap>();
		PickerActivity.setListener(new PickerActivity.PickerListener() {
			public void onImagePicked(Bitmap bitmap) { picked.add(bitmap); }
		});
		// MODE_CAMERA makes the picker start an ACTION_IMAGE_CAPTURE request for a result as soon
		// as it is created.
		PickerActivity.setMode(PickerActivity.MODE_CAMERA);
		PickerActivity picker = start(PickerActivity.class);
		Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		shadowOf(picker).receiveResult(camera, Activity.RESULT_CANCELED, null);
		// The mode is set back to MODE_IMAGE so the class-level setting does not carry into other
		// tests.
		PickerActivity.setMode(PickerActivity.MODE_IMAGE);
		assertTrue(picker.isFinishing());
		assertTrue(picked.isEmpty());
	}
}
