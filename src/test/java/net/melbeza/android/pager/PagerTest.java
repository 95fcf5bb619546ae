/*
 * Drives a ViewPagerEX with a PagerAdapterEX subclass, and a PagerIndicator, inside a Robolectric
 * activity. The tests check the page count, the margin, selection callbacks, and the indicator's
 * pixels and height. Each test adds its views under the shared root FrameLayout made in setUp,
 * then advances the main looper with idle so that layout and posted work run before the
 * assertions.
 */
package net.melbeza.android.pager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.melbeza.android.ContextUtil;
import net.melbeza.android.ImageUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ViewPagerEX with its adapter and the page indicator. */
@RunWith(RobolectricTestRunner.class)
public class PagerTest {
	Activity activity;
	/**
	 * Content view of the activity, rebuilt for every test; views are added here so they get
	 * measured and laid out.
	 */
	FrameLayout root;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ContextUtil.initialize(activity);
		root = new FrameLayout(activity);
		activity.setContentView(root);
	}

	/**
	 * Runs the main-looper tasks that fall due within ms of the looper's clock; the tests call it
	 * after adding or changing views.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Adapter that yields three plain TextViews, so the pager tests expect three pages and three
	 * children.
	 */
	static class Pages extends PagerAdapterEX {
		public List<View> views() {
			List<View> views = new ArrayList<View>();
			for (int i = 0; i < 3; i++) {
				views.add(new TextView(getContext()));
			}
			return views;
		}
	}

	@Test
	public void pagerShowsTheAdaptersPagesAndReportsSelection() {
		ViewPagerEX pager = new ViewPagerEX(activity);
		final int[] seen = { -1, -1 };
		pager.setListener(new ViewPagerEX.ViewPagerListener() {
			public void onViews(PagerAdapterEX adapter, int count) { seen[0] = count; }
			public void onPageScrolled(PagerAdapterEX adapter, int position, float offset, int pixels) { }
			public void onPageSelected(PagerAdapterEX adapter, int pos) { seen[1] = pos; }
			public void onPageScrollStateChanged(PagerAdapterEX adapter, int state) { }
		});
		Pages pages = new Pages();
		// Setting the adapter reports the count to onViews at once, before the pager is attached:
		// seen[0] becomes 3.
		pager.setAdapter(pages);
		assertEquals(3, seen[0]);
		pager.setPageWidth(200);
		root.addView(pager, new FrameLayout.LayoutParams(300, 200));
		idle(10);
		assertSame(pages, pager.getAdapterEX());
		assertEquals(3, pager.getChildCount());
		// The expected margin of -100 equals the page width 200 minus the 300 px width the pager
		// was laid out with.
		assertEquals(-100, pager.getPageMargin());

		// A click on a page view selects it: the listener gets position 1, the adapter's position
		// follows, and the view is marked selected.
		assertTrue(pages.getView(1).performClick());
		assertEquals(1, seen[1]);
		assertEquals(1, pages.getPosition());
		assertTrue(pages.getView(1).isSelected());
		// setCurrentItem without smooth scrolling still reaches onPageSelected, which moves
		// seen[1] to 2.
		pager.setCurrentItem(2, false);
		assertEquals(2, seen[1]);
		// After update and a looper pass, the child count must still be three.
		pages.update();
		idle(10);
		assertEquals(3, pager.getChildCount());
	}

	@Test
	public void indicatorShowsOneDotPerPageWhileThereAreSeveral() {
		PagerIndicator dots = new PagerIndicator(activity);
		root.addView(dots, new FrameLayout.LayoutParams(300, 40));
		// idle(0) runs only tasks already due, here the layout of the newly added indicator.
		idle(0);
		dots.setMax(3);
		idle(0);
		assertEquals(40, dots.getHeight());
		android.graphics.Bitmap shot = ImageUtil.getBitmap((View) dots);
		// With three pages the test expects black at x=105 and white at x=145 on row 10 of the
		// rendered indicator.
		assertEquals(Color.BLACK, shot.getPixel(105, 10));
		assertEquals(Color.WHITE, shot.getPixel(145, 10));
		// A single page collapses the indicator to zero height, and two pages bring it back to 40.
		dots.setMax(1);
		idle(0);
		assertEquals(0, dots.getHeight());
		dots.setMax(2);
		idle(0);
		assertEquals(40, dots.getHeight());
	}
}
