package net.melbeza.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A ScaleImageView zooms and pans by pinch and drag within its limits. */
@RunWith(RobolectricTestRunner.class)
public class ScaleImageViewTest {

	private long time = 0;

	/** One touch event; pointer i is at ( xy[2i], xy[2i+1] ). */
	private void touch(ScaleImageView view, int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
		}
		time += 10;
		view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** Two fingers on the line y = 100 about x = 200, from half-span from to to in steps. */
	private void pinch(ScaleImageView view, int from, int to) {
		touch(view, MotionEvent.ACTION_DOWN, 200 - from, 100);
		touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200 - from, 100, 200 + from, 100);
		for (int i = 1; i <= 10; i++) {
			int d = from + (to - from) * i / 10;
			touch(view, MotionEvent.ACTION_MOVE, 200 - d, 100, 200 + d, 100);
		}
		touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200 - to, 100, 200 + to, 100);
		touch(view, MotionEvent.ACTION_UP, 200 - to, 100);
	}

	private void drag(ScaleImageView view, float dx, float dy) {
		touch(view, MotionEvent.ACTION_DOWN, 200, 100);
		for (int i = 1; i <= 4; i++) {
			touch(view, MotionEvent.ACTION_MOVE, 200 + dx * i / 4, 100 + dy * i / 4);
		}
		touch(view, MotionEvent.ACTION_UP, 200 + dx, 100 + dy);
	}

	private ScaleImageView view(boolean inline) {
		ScaleImageView view = new ScaleImageView(RuntimeEnvironment.getApplication());
		if (inline) {
			view.setScaleTypeInline();
		}
		view.layout(0, 0, 400, 200);
		view.setImage(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		return view;
	}

	@Test
	public void pinchAndDragZoomAndPanWithinLimits() {
		ScaleImageView view = view(false);
		// A 100x100 image covers the 400x200 view at 4x, centred; zoom goes up to four times that.
		assertEquals(4f, view.getScale(), 0f);
		assertEquals(new RectF(0, -100, 400, 300), view.getScaledRect());

		// The detector takes the span from the first move past its slop, so the factor is a bit
		// under 200 / 100.
		pinch(view, 100, 200);
		assertTrue(view.getScale() > 6f && view.getScale() < 8f);
		pinch(view, 100, 700);
		assertEquals(16f, view.getScale(), 0f);

		// Dragging far right and down stops where the image's top-left corner meets the view's.
		drag(view, 2000, 2000);
		RectF rect = view.getScaledRect();
		assertEquals(0f, rect.left, 0.01f);
		assertEquals(0f, rect.top, 0.01f);

		pinch(view, 500, 50);
		assertEquals(4f, view.getScale(), 0f);
		assertEquals(new RectF(0, 0, 400, 400), view.getScaledRect());
	}

	@Test
	public void setScaleIsClampedAndInlineContentStaysInside() {
		ScaleImageView view = view(false);
		view.setScale(100f);
		assertEquals(view.getMaxScale(), view.getScale(), 0f);
		view.setScale(0f);
		assertEquals(view.getMinScale(), view.getScale(), 0f);

		// Fitted inside, the image is 200x200 in the middle and can move only sideways, up to the edge.
		view = view(true);
		assertEquals(2f, view.getMinScale(), 0f);
		assertEquals(new RectF(100, 0, 300, 200), view.getScaledRect());
		drag(view, 500, -50);
		assertEquals(new RectF(200, 0, 400, 200), view.getScaledRect());
	}
}
