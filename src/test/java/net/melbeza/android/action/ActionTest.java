/*
 * Robolectric tests of Action.execute, which takes a page call "app:name(json)" with URL-encoded
 * JSON, runs the named action against a WebViewBase inside an ActivityEX host, and answers the
 * page by loading a javascript: URL. Toast and copy answer with window.app.callback at once. Trim
 * instead starts TrimActivity and answers with window.app.trigger, carrying the trimmed image as
 * base64 JPEG, when done is clicked. Each test builds a new host and view.
 */
package net.melbeza.android.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.util.Base64;

import java.net.URLEncoder;

import net.melbeza.android.activity.ActivityEX;
import net.melbeza.android.activity.TrimActivity;
import net.melbeza.android.view.WebViewBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Actions called from a page ("app:name(json)"), and the activities they start. */
@RunWith(RobolectricTestRunner.class)
public class ActionTest {

	/**
	 * A concrete ActivityEX subclass to host the web view.
	 */
	public static class Host extends ActivityEX {}

	private Host host;
	private WebViewBase view;

	@Before
	public void setUp() {
		host = Robolectric.buildActivity(Host.class).setup().get();
		view = new WebViewBase(host);
	}

	private boolean call(String name, String json) throws Exception {
		// Builds the page call form, with the JSON URL-encoded inside the parentheses.
		return Action.execute(view, "app:" + name + "(" + URLEncoder.encode(json, "UTF-8") + ")");
	}

	private String lastScript() {
		// The page's answer is the last URL loaded into the shadow web view.
		return shadowOf(view).getLastLoadedUrl();
	}

	private static Bitmap image(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		return bitmap;
	}

	@Test
	public void toastAndCopyActionsAnswerThePage() throws Exception {
		assertTrue(call("toast", "{\"text\":\"Hello\"}"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());
		// The callback hands the action name and the decoded JSON back to the page.
		assertEquals("javascript:window.app.callback('toast', {\"text\":\"Hello\"})", lastScript());

		assertTrue(call("copy", "{\"text\":\"rain\"}"));
		ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("rain", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Copied: rain", ShadowToast.getTextOfLatestToast());

		// An unknown action name and a string not in the "app:" form both return false.
		assertFalse(call("nothing", "{}"));
		assertFalse(Action.execute(view, "not an action"));
	}

	/** trim: the trim activity shows the image under a frame; done sends the trimmed image. */
	@Test
	public void trimActionTrimsTheImageOnDone() throws Exception {
		// The image is handed to TrimActivity before the action starts it.
		TrimActivity.setImage(image(640, 480));
		assertTrue(call("trim", "{\"id\":\"t1\"}"));
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(TrimActivity.class.getName(), intent.getComponent().getClassName());

		ActivityController<TrimActivity> controller = Robolectric.buildActivity(TrimActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		controller.windowFocusChanged(true);
		TrimActivity trim = controller.get();
		assertFalse(trim.isFinishing());
		trim.findViewById("done").performClick();

		assertTrue(trim.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(trim).getResultCode());
		assertTrue(lastScript(), lastScript().startsWith("javascript:window.app.trigger('trim', {"));
		String script = lastScript();
		// 9 is the length of "image":" with its quotes, so at points to the first base64
		// character.
		int at = script.indexOf("\"image\":\"") + 9;
		// The JSON writes slashes as \/, which must be undone before base64 decoding.
		byte[] jpeg = Base64.decode(script.substring(at, script.indexOf('"', at)).replace("\\/", "/"), Base64.DEFAULT);
		Bitmap trimmed = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		// The 640 × 480 source comes back as a 320 × 320 JPEG.
		assertEquals(320, trimmed.getWidth());
		assertEquals(320, trimmed.getHeight());
	}
}
