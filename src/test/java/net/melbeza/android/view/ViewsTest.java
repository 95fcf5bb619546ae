/*
 * Checks the library's custom views inside a Robolectric activity: image views that rotate and
 * copy their status, a trim view that eases back after a shift, the static layer stamps, a colour
 * picker, an animated progress bar, a list view that hands each row's tag data to its listener,
 * and a WebView wrapper that adds headers and keeps a history. Views are placed with show, which
 * makes a fresh root the activity's content and runs the looper once so they are measured and laid
 * out. Animations are advanced with idle on the main looper's clock, and pixels are checked by
 * rendering views to bitmaps.
 */
package net.melbeza.android.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import net.melbeza.android.ContextUtil;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.ImageUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The image, picker, progress, list and web views. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
	Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ContextUtil.initialize(activity);
	}

	/**
	 * Advances the main looper by ms, running the animation frames and posted work that fall due
	 * in that time.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	<T extends View> T show(T view, int w, int h) {
		// Each call replaces the activity's content, so only the view shown last stays attached.
		FrameLayout root = new FrameLayout(activity);
		root.addView(view, new FrameLayout.LayoutParams(w, h));
		activity.setContentView(root);
		idle(0);
		return view;
	}

	static MotionEvent touch(int action, float x, float y) {
		// Down time and event time are both the current uptime, with meta state 0.
		long t = SystemClock.uptimeMillis();
		return MotionEvent.obtain(t, t, action, x, y, 0);
	}

	static Bitmap redGreen() {
		// A 2x1 bitmap, red on the left and green on the right, so a half turn shows as the
		// colours swapping sides.
		return ImageUtil.getBitmap(new int[] { Color.RED, Color.GREEN }, 2, 1);
	}

	@Test
	public void imageViewExDrawsItsImageTurnedAndKeepsItsStatus() {
		ImageViewEX view = show(new ImageViewEX(activity), 40, 20);
		view.setImage(redGreen());
		// Drawn into 40x20, the right half is green, so x=35 is green; after rotating by pi, the
		// green is at x=5.
		assertEquals(Color.GREEN, ImageUtil.getBitmap((View) view).getPixel(35, 10));
		view.setRotate((float) Math.PI);
		assertEquals(Color.GREEN, ImageUtil.getBitmap((View) view).getPixel(5, 10));

		RotateImageView other = show(new RotateImageView(activity), 40, 20);
		// The image is set through the field and then reset, rather than through setImage.
		other.image = redGreen();
		other.reset();
		other.setRotate((float) Math.PI);
		assertEquals(Color.GREEN, ImageUtil.getBitmap((View) other).getPixel(5, 10));

		ImageViewEX copy = show(new ImageViewEX(activity), 40, 20);
		copy.setImage(redGreen());
		// setStatus takes the first view's status; the copy's rotation reads pi after 100 ms of
		// looper time.
		assertTrue(copy.setStatus(view.getStatus()));
		idle(100);
		assertEquals((float) Math.PI, copy.getRotate(), 1e-6);
	}

	@Test
	public void trimViewRendersTheFrameAndEasesTheImageBack() {
		TrimImageViewEX view = show(new TrimImageViewEX(activity), 40, 20);
		view.setImage(redGreen());
		view.setClipRect(new Rect(0, 0, 20, 20));
		// With the clip at the left 20x20, the rendered frame has red at (5,10).
		assertEquals(Color.RED, view.render().getPixel(5, 10));
		view.postTranslate(10, 0);
		// Translating by 10 moves the rotate rect's left edge to 10; after the touch up and 100
		// ms, it has eased back to within 1 of 0.
		assertEquals(10, view.getRotateRect().left, 0.5);
		view.onTouchEvent(touch(MotionEvent.ACTION_UP, 20, 10));
		idle(100);
		assertEquals(0, view.getRotateRect().left, 1);
		// With rotation disabled, postRotate leaves the angle at 0.
		view.setRotateEnabled(false);
		view.postRotate(0, 1);
		assertEquals(0, view.getRotate(), 0);
	}

	@Test
	public void layerViewStacksMovesSavesAndRestoresStamps() {
		LayerImageView view = show(new LayerImageView(activity, null), 100, 100);
		// Stamps are held statically by LayerImageView; adding a 20x10 red stamp makes the
		// composed bitmap red at (50,50).
		assertTrue(LayerImageView.add(ImageUtil.getBitmap(20, 10, Color.RED)));
		assertEquals(1, LayerImageView.count());
		assertEquals(Color.RED, LayerImageView.getBitmap().getPixel(50, 50));

		LayerImageView.setMode(LayerImageView.MODE_EDIT);
		// In edit mode, a touch down at (50,50), two moves in place, then a move and an up at
		// (70,60) drag the stamp, so red then covers (70,60).
		view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
		view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 50));
		view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 50));
		view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 70, 60));
		view.onTouchEvent(touch(MotionEvent.ACTION_UP, 70, 60));
		assertEquals(Color.RED, LayerImageView.getBitmap().getPixel(70, 60));

		// save keeps the stamps, so that after clear empties them, restore brings back the one
		// stamp at its moved position.
		assertTrue(LayerImageView.save());
		assertTrue(LayerImageView.clear());
		assertEquals(0, LayerImageView.count());
		assertTrue(LayerImageView.restore());
		assertEquals(1, LayerImageView.count());
		assertEquals(Color.RED, LayerImageView.getBitmap().getPixel(70, 60));
	}

	@Test
	public void colorPickerReportsTheHueUnderTheFinger() {
		ColorPickerView view = show(new ColorPickerView(activity), 400, 400);
		final int[] picked = { 0, 0 };
		view.setListener(new ColorPickerView.Listener() {
			public void onColorPickerChanged(int color, boolean fixed) { picked[fixed ? 1 : 0] = color; }
		});
		// On a 400x400 picker, a touch at (375,200) reports pure red through picked[0]; the up at
		// (200,375) reports 0xFF8000FF as fixed through picked[1].
		view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 375, 200));
		assertEquals(0xFFFF0000, picked[0]);
		view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, 375));
		view.onTouchEvent(touch(MotionEvent.ACTION_UP, 200, 375));
		assertEquals(0xFF8000FF, picked[1]);
	}

	@Test
	public void progressBarMovesByTimeAndByEasing() throws Exception {
		ProgressBarEX bar = new ProgressBarEX(activity, null, android.R.attr.progressBarStyleHorizontal);
		// setProgress applies at once: after 25 ms of looper time the value is still exactly 40.
		bar.setProgress(40);
		idle(25);
		assertEquals(40, bar.getProgress());
		final boolean[] done = { false };
		// setProgressIntegral eases toward 100: after 100 ms it is partway, and after another 1000
		// ms it is at 100 and the callback has run.
		bar.setProgressIntegral(100, new Runnable() {
			public void run() { done[0] = true; }
		});
		idle(100);
		assertTrue(bar.getProgress() > 40 && bar.getProgress() < 100);
		idle(1000);
		assertEquals(100, bar.getProgress());
		assertTrue(done[0]);
		// the timed form follows the wall clock
		done[0] = false;
		bar.setProgressTime(0, 0.05f, new Runnable() {
			public void run() { done[0] = true; }
		});
		// Each round sleeps real time and then idles the looper, up to 100 rounds, until the
		// callback fires; the end value 0 is then exact.
		for (int i = 0; i < 100 && !done[0]; i++) {
			Thread.sleep(5);
			idle(25);
		}
		assertTrue(done[0]);
		assertEquals(0, bar.getProgress());
	}

	/**
	 * Three TextView rows, each tagged with a HashMapEX whose row entry is its index.
	 */
	static class Rows extends ListViewEX {
		Rows(Activity activity) { super(activity); }
		protected ArrayList<View> views() {
			ArrayList<View> views = new ArrayList<View>();
			for (int i = 0; i < 3; i++) {
				TextView row = new TextView(getContext());
				HashMapEX data = new HashMapEX();
				data.set("row", i);
				row.setTag(data);
				views.add(row);
			}
			return views;
		}
	}

	@Test
	public void listViewExHandsTheClickedRowsDataToItsListener() {
		Rows list = show(new Rows(activity), 100, 300);
		idle(0);
		final HashMapEX[] clicked = { null };
		list.setListener(new ListViewEX.ListViewEXListener() {
			public boolean onItemLongClick(AdapterView<?> p, View v, int i, long id, HashMapEX data) { return false; }
			public void onItemClick(AdapterView<?> p, View v, int i, long id, HashMapEX data) { clicked[0] = data; }
		});
		// Clicking row 1 hands that row's tag data to onItemClick, and the selected item is then
		// that same tag.
		assertTrue(list.performItemClick(list.getChildAt(1), 1, 1));
		assertEquals(1, clicked[0].getInteger("row"));
		assertSame(list.getView(1).getTag(), list.getSelectedItem());
	}

	@Test
	public void webViewBaseSendsHeadersAndKeepsHistory() {
		WebViewBase web = new WebViewBase(activity);
		// The header is passed along with loadUrl, as the shadow's last additional headers show.
		web.setHeader("X-Area", "tokyo");
		web.loadUrl("http://127.0.0.1/a");
		ShadowWebView shadow = shadowOf(web);
		assertEquals("http://127.0.0.1/a", shadow.getLastLoadedUrl());
		assertEquals("tokyo", shadow.getLastAdditionalHttpHeaders().get("X-Area"));
		WebViewBaseListenerSupport.WebViewClientEX client = (WebViewBaseListenerSupport.WebViewClientEX) shadow.getWebViewClient();
		// Two finishes on /a and one on /b leave two history entries, so the same URL finished
		// twice in a row is kept once.
		client.onPageFinished(web, "http://127.0.0.1/a");
		client.onPageFinished(web, "http://127.0.0.1/a");
		client.onPageFinished(web, "http://127.0.0.1/b");
		assertEquals(2, web.history.count());
		assertTrue(web.history.canGoBack());
		// goBack returns /a, after which there is no earlier entry, and index 1 then reads null.
		assertEquals("http://127.0.0.1/a", web.history.goBack());
		assertFalse(web.history.canGoBack());
		assertNull(web.history.get(1));
	}
}
