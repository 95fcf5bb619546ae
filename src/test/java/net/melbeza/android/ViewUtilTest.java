/*
 * Robolectric tests of view helpers and the custom views built on them: finding and changing
 * inflated views, fade animations, a drag listener that moves margins, a font list, a long-press
 * sortable list, a sliding panel, a drawing SurfaceView and text insertion. Each test gets a fresh
 * activity registered with ContextUtil before the helpers run. show adds a view at a fixed size
 * and runs the looper so it is laid out. Animations, long presses and slides are driven by moving
 * the paused main-looper clock with idle.
 */
package net.melbeza.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ViewUtil, animations, drag helpers, adapters and the lists built on them. */
@RunWith(RobolectricTestRunner.class)
public class ViewUtilTest {
	Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ContextUtil.initialize(activity);
	}

	/**
	 * Moves the paused main-looper clock ahead by ms and runs everything due, so animations and
	 * delayed work finish without real waiting.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Adds view to the activity's content at w x h and lays it out. */
	<T extends View> T show(T view, int w, int h) {
		FrameLayout root = new FrameLayout(activity);
		root.addView(view, new FrameLayout.LayoutParams(w, h));
		activity.setContentView(root);
		// idle(0) runs the layout pass scheduled by setContentView, so sizes and positions are set
		// when the view is returned.
		idle(0);
		return view;
	}

	@Test
	public void inflatedViewsAreFoundByNameAndAnimated() {
		ViewGroup picker = (ViewGroup) ViewUtil.inflate("date_time");
		// Views are looked up by their id name rather than by an R constant.
		View y = ViewUtil.findViewById(picker, "y");
		assertTrue(y instanceof NumberPicker);
		assertTrue(ViewUtil.setEnabled(y, false));
		assertFalse(y.isEnabled());
		assertFalse(ViewUtil.hasViewById(picker, "no_such_id"));

		TextView text = show(new TextView(activity), 100, 40);
		assertTrue(ViewUtil.setText((View) text, "12:00"));
		assertEquals("12:00", ViewUtil.getText(text));
		text.setTag(new HashMap<String, Object>());
		// A plain HashMap tag gives null; only a HashMapEX tag is expected back.
		assertNull(ViewUtil.getTagHashMapEX(text));
		// false means GONE, not INVISIBLE; the int overload takes a visibility constant directly.
		assertTrue(ViewUtil.setVisibility(text.getParent(), false));
		assertEquals(View.GONE, ((View) text.getParent()).getVisibility());
		assertTrue(ViewUtil.setVisibility(text.getParent(), View.VISIBLE));
		idle(0);

		final boolean[] ended = { false };
		assertTrue(AnimationUtil.fadeOut(text));
		assertTrue(AnimationUtil.isPlaying(text));
		// 700 ms is long enough for the fade to end, after which isPlaying is false.
		idle(700);
		assertFalse(AnimationUtil.isPlaying(text));
		// The runner given to fadeIn runs once the animation ends.
		assertTrue(AnimationUtil.fadeIn(text, new RunnableEX() {
			public void execute() { ended[0] = true; }
		}));
		idle(700);
		assertTrue(ended[0]);
		assertFalse(AnimationUtil.fadeOut(null));
	}

	@Test
	public void draggableMovesMarginsAndMotionEventsAreTold() {
		View view = show(new View(activity), 50, 50);
		final int[] drags = { 0, 0 };
		Draggable draggable = new Draggable(view, new Draggable.Listener() {
			public void onDragStart() { drags[0]++; }
			public void onDragStop() { drags[1]++; }
		});
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0);
		assertTrue(draggable.onTouch(view, down));
		assertTrue(draggable.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 40, 30, 0)));
		MotionEvent up = MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 40, 30, 0);
		draggable.onTouch(view, up);
		// Down at (10, 10) and up at (40, 30) move the view 30 right and 20 down, which become the
		// left and top margins; right and bottom stay 0.
		assertEquals(new android.graphics.Rect(30, 20, 0, 0), LayoutUtil.getMargin(view));
		assertEquals(1, drags[0]);
		assertEquals(1, drags[1]);
		assertTrue(MotionEventEX.isActionDown(down) && MotionEventEX.isActionUp(up) && !MotionEventEX.isActionUp(down));
	}

	@Test
	public void fontListShowsTypefacesAndReportsTheClickedOne() {
		FontListView list = show(new FontListView(activity, null), 200, 300);
		idle(0);
		// Before setText the list holds one row.
		assertEquals(1, list.getCount());
		assertTrue(list.setText("Aa"));
		final Typeface[] chosen = { null };
		list.setOnFontListChangedListener(new FontListView.Listener() {
			public void onFontListChanged(Typeface typeface) { chosen[0] = typeface; }
		});
		idle(0);
		View row = list.getChildAt(0);
		assertTrue(list.performItemClick(row, 0, 0));
		assertSame(list.getTypeface(), chosen[0]);
		// The row shows the sample text passed to setText.
		assertEquals("Aa", ((TextView) list.getView(0)).getText().toString());
	}

	static class Sortable extends DraggableListViewEX {
		Sortable(Activity activity) { super(activity, null); }
		/**
		 * Three rows of 40 px each: a spans 0 to 40, b 40 to 80, c 80 to 120.
		 */
		protected ArrayList<View> views() {
			ArrayList<View> views = new ArrayList<View>();
			for (String s : new String[] { "a", "b", "c" }) {
				TextView row = new TextView(getContext());
				row.setText(s);
				row.setHeight(40);
				views.add(row);
			}
			return views;
		}
	}

	@Test
	public void longPressedRowIsDraggedToWhereItIsDropped() {
		Sortable list = show(new Sortable(activity), 100, 200);
		idle(0);
		long t = SystemClock.uptimeMillis();
		// Down at y 20 lands on row a; holding it for 1000 ms makes a long press that lifts the
		// row into floating.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
		idle(1000);
		assertNotNull(list.floating);
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, 100, 0));
		// Dropped at y 100, inside row c, a moves to the last place and b to the first.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 50, 100, 0));
		assertNull(list.floating);
		assertEquals("a", ((TextView) list.getView(2)).getText().toString());
		assertEquals("b", ((TextView) list.getView(0)).getText().toString());
	}

	@Test
	public void flyinSlidesTheContentAsideAndBack() {
		assertTrue(Flyin.initialize(activity, new View(activity)));
		idle(0);
		int width = Flyin.view.getWidth();
		assertTrue(Flyin.open());
		idle(500);
		// Opening moves the content's left edge to 80% of its width, for example 384 for a width
		// of 480; closing brings it back to 0.
		assertEquals((int) (width * 0.8f), Flyin.view.getLeft());
		assertTrue(Flyin.close());
		idle(500);
		assertEquals(0, Flyin.view.getLeft());
	}

	/** Robolectric's SurfaceView holder gives no canvas, so the test hands the view a holder on a bitmap. */
	@Test
	public void surfaceViewDrawsOneFrameWhenItsSurfaceChanges() throws Exception {
		final Canvas canvas = new Canvas(ImageUtil.getBitmap(4, 4));
		final SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class[] { SurfaceHolder.class }, (proxy, method, args) -> method.getName().equals("lockCanvas") ? canvas : null);
		final int[] draws = { 0 };
		SurfaceViewEX surface = new SurfaceViewEX(activity, null) {
			public SurfaceHolder getHolder() { return holder; }
			// A draw on any other canvas would add 100, so a total of 1 means exactly one draw on
			// the bitmap canvas.
			public void draw(Canvas c) { draws[0] += c == canvas ? 1 : 100; }
		};
		surface.surfaceChanged(holder, 0, 4, 4);
		// Waits up to 200 × 5 ms for the drawing thread to end and clear the thread field.
		for (int i = 0; i < 200 && surface.thread != null; i++) {
			Thread.sleep(5);
		}
		assertEquals(1, draws[0]);
	}

	@Test
	public void addTextReplacesABackwardSelection() {
		EditText edit = show(new EditText(activity), 200, 40);
		edit.setText("hello");
		// The selection runs backward from 3 to 1; addText replaces the "el" between them with X,
		// giving "hXlo".
		edit.setSelection(3, 1);
		assertTrue(ViewUtil.addText(edit, "X"));
		assertEquals("hXlo", ViewUtil.getText(edit));
	}
}
