/*
 * Robolectric test of the picker flow: the picker action starts PickerActivity, which at once asks
 * for an image with ACTION_PICK. PickerActivity then takes the returned bitmap and finishes with
 * RESULT_OK. It answers the page with window.app.trigger carrying the request id and the image.
 */
package net.melbeza.android.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.net.URLEncoder;

import net.melbeza.android.activity.PickerActivity;
import net.melbeza.android.view.WebViewBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The picker action and the picker activity it starts (the picked image is read back from a file). */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

	@Test
	public void pickerActionStartsPickerAndTriggersWithImage() throws Exception {
		ActionTest.Host host = Robolectric.buildActivity(ActionTest.Host.class).setup().get();
		WebViewBase view = new WebViewBase(host);
		ResolveInfo gallery = new ResolveInfo();
		gallery.activityInfo = new ActivityInfo();
		gallery.activityInfo.packageName = "gallery.example";
		gallery.activityInfo.name = "gallery.example.Pick";
		shadowOf(host.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);

		assertTrue(Action.execute(view, "app:picker(" + URLEncoder.encode("{\"id\":\"p1\"}", "UTF-8") + ")"));
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(PickerActivity.class.getName(), intent.getComponent().getClassName());

		PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, intent).setup().get();
		// The picker's first act is this pick request for a result.
		ShadowActivity.IntentForResult ask = shadowOf(picker).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, ask.intent.getAction());
		Bitmap image = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.BLUE);
		// The result carries the picked 800 × 600 bitmap as the "data" extra.
		shadowOf(picker).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().putExtra("data", image));

		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		String script = shadowOf(view).getLastLoadedUrl();
		assertTrue(script, script.startsWith("javascript:window.app.trigger('picker', {"));
		// The id from the action call is passed through to the trigger.
		assertTrue(script.contains("\"id\":\"p1\""));
		assertTrue(script.contains("\"image\":\""));
	}
}
