/*
 * Exercises the layout classes inside a plain activity whose content is a bare FrameLayout. Timed
 * behaviour, such as the indicator timeout and the tab bar's height changes, runs on the main
 * looper, so the idle helper advances its clock to run whatever is due. The tab bar reports to a
 * Tabs listener that records the last selection and visibility. A small LinearLayoutEX subclass
 * holds one TextView so its string-named child helpers can be tried.
 */
package net.melbeza.android.layout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;

import net.melbeza.android.ContextUtil;
import net.melbeza.android.HandlerManager;
import net.melbeza.android.LayoutUtil;
import net.melbeza.android.amesh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The layouts: indicator overlay, lock screen, tab bar and string-id helpers. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
	Activity activity;
	FrameLayout root;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ContextUtil.initialize(activity);
		root = new FrameLayout(activity);
		activity.setContentView(root);
	}

	/**
	 * Advances the paused main looper's clock by ms and runs every task due by then; idle(0) runs
	 * only what is already due.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void indicatorCoversTheParentUntilHiddenOrTimedOut() {
		IndicatorLayout.show(root);
		assertTrue(IndicatorLayout.isVisible(root));
		IndicatorLayout.hide(root);
		assertFalse(IndicatorLayout.isVisible(root));

		// With a 100 ms timeout the indicator is gone once the looper has run 100 ms. The timeout
		// is set back to -1 before the assertion, so the static setting does not reach other
		// tests.
		IndicatorLayout.setTimeout(100);
		IndicatorLayout.show(root);
		idle(100);
		IndicatorLayout.setTimeout(-1);
		assertFalse(IndicatorLayout.isVisible(root));
	}

	@Test
	public void lockScreenWatchesTheNetworkOnlyWhileFocused() {
		LockScreenLayout lock = new LockScreenLayout(activity);
		lock.onWindowFocusChanged(true);
		// The monitor is registered with HandlerManager only while the window has focus, and
		// removed when focus goes.
		assertTrue(HandlerManager.has(lock.monitor));
		lock.onWindowFocusChanged(false);
		assertFalse(HandlerManager.has(lock.monitor));
	}

	/** Public: the bar calls onTabVisibilityChanged by name. */
	public static class Tabs implements TabBarLayout.Listener {
		int selected = -1;
		Boolean hidden;
		/**
		 * Records the bar's calls so tests can check the last index and whether the bar is hidden.
		 */
		public void onTabVisibilityChanged(boolean hidden) { this.hidden = hidden; }
		public void onTabSelected(int index) { selected = index; }
	}

	@Test
	public void tabBarSelectsTheTouchedTabAndHidesByHeight() {
		TabBarLayout tabs = new TabBarLayout(activity, null);
		root.addView(tabs, new FrameLayout.LayoutParams(300, 60));
		Tabs seen = new Tabs();
		tabs.setListener(seen);
		// Setting the tabs selects the first one at once, before any touch.
		tabs.setTab(new String[] { "icon_play", "icon_pause", "legend" });
		assertEquals(0, seen.selected);
		// Lets the bar be laid out at 300x60 so that touch positions map to tabs.
		idle(0);
		long t = SystemClock.uptimeMillis();
		// Three tabs across 300 pixels are 100 wide each, so x = 250 falls in the third tab, index
		// 2.
		tabs.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 250, 30, 0));
		assertEquals(2, seen.selected);
		assertEquals(2, tabs.getIndex());

		// hide shrinks the bar to zero height within 100 ms and tells the listener. show brings
		// back the 60 from the layout params, and a later setHeight resizes the bar to 80.
		tabs.hide();
		idle(100);
		assertEquals(0, tabs.getHeight());
		assertTrue(seen.hidden);
		tabs.show();
		idle(100);
		assertEquals(60, tabs.getHeight());
		assertFalse(seen.hidden);
		LayoutUtil.setHeight(tabs, 80);
		idle(100);
		assertEquals(80, tabs.getHeight());
	}

	static class Form extends LinearLayoutEX {
		Form(Activity activity) {
			super(activity, null);
			TextView text = new TextView(activity);
			// R.id.text is the id that the form's helpers find under the string text.
			text.setId(R.id.text);
			addView(text);
		}
	}

	@Test
	public void linearLayoutExReachesChildrenByName() {
		Form form = new Form(activity);
		assertTrue(form.setText("text", "hello"));
		assertEquals("hello", form.getText("text"));
		assertTrue(form.setVisibility("text", View.GONE));
		assertEquals(View.GONE, form.getVisibility("text"));
		assertFalse(form.hasViewById("legend"));
	}

	@Test
	public void tabBarSelectsTheLastTabAtTheRightEdgeOfAnUnevenWidth() {
		TabBarLayout tabs = new TabBarLayout(activity, null);
		root.addView(tabs, new FrameLayout.LayoutParams(320, 60));
		Tabs seen = new Tabs();
		tabs.setListener(seen);
		tabs.setTab(new String[] { "icon_play", "icon_pause", "legend" });
		idle(0);
		long t = SystemClock.uptimeMillis();
		// At 320 pixels each tab is about 106.67 wide; x = 319, the last pixel, must still map to
		// index 2 and not past the last tab.
		tabs.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 319, 30, 0));
		assertEquals(2, seen.selected);
	}
}
