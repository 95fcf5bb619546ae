/*
 * Keeps the trimmable image from leaving gaps after a drag. Each ACTION_UP posts an Adjust task
 * that eases the rotated image rectangle back against the clip rectangle. On an axis where the
 * image is larger than the clip, the image must cover the clip; on any other axis it must stay
 * inside the clip. Separate flags, checked on every call, can switch off rotation and adjustment.
 */
package net.melbeza.android.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import net.melbeza.android.HandlerManager;
import net.melbeza.android.Logger;
import net.melbeza.android.RunnableEX;
import net.melbeza.android.graphics.RectUtil;

public class TrimImageViewEX extends TrimImageView {

	protected boolean rotateEnabled = true;
	protected boolean adjustEnabled = true;

	public TrimImageViewEX(final Context context) {
		this(context, null);
	}

	public TrimImageViewEX(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Always returns true; postRotate reads the flag on every later call.
	 */
	public boolean setRotateEnabled(final boolean enabled) {
		rotateEnabled = enabled;
		return true;
	}

	public boolean setAdjustEnabled(final boolean enabled) {
		adjustEnabled = enabled;
		return true;
	}

	@Override
	protected void postRotate(final float degrees, final float pivot) {
		// While rotation is disabled, rotation requests are dropped silently rather than queued.
		if(!rotateEnabled) return;
		super.postRotate(degrees, pivot);
	}

	@Override
	protected void postTranslate(final float dx, final float dy) {
		// Skips super.postTranslate and applies the offset straight to the inherited translate
		// matrix, so Adjust can move the image in small steps.
		translate.postTranslate(dx, dy);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {

		// While adjustment is enabled, every touch event first cancels any pending Adjust, so the
		// snap-back never fights a drag in progress; only ACTION_UP posts a new one.
		if(adjustEnabled) {

			// 画像の位置調整を行う
			HandlerManager.removeCallbacks(Adjust.class);
			final int event_type = event.getAction();
			if(event_type == MotionEvent.ACTION_UP) {
				Logger.trace(this, "onTouchEvent", "event is 'ACTION_UP'.");
				HandlerManager.post(new Adjust(this));
			}

		}

		return super.onTouchEvent(event);
	}

	// 画像の位置調整処理
	protected static class Adjust extends RunnableEX {

		protected TrimImageView view = null;
		protected float speed = 0.5f;

		public Adjust(final TrimImageView view) {
			this.view = view;
			setIntervalMillis(1);
		}

		// 調整が必要か否か調べる
		protected boolean needToAdjust() {
			final RectF image = view.getRotateRect();
			final Rect clip = view.clip.getRect();

			if(RectUtil.getWidth(clip) < RectUtil.getWidth(image)) {
				if(clip.left < image.left) return true;
				if(image.right < clip.right) return true;
			} else {
				if(image.left < clip.left) return true;
				if(clip.right < image.right) return true;
			}

			if(RectUtil.getHeight(clip) < RectUtil.getHeight(image)) {
				if(clip.top < image.top) return true;
				if(image.bottom < clip.bottom) return true;
			} else {
				if(image.top < clip.top) return true;
				if(clip.bottom < image.bottom) return true;
			}

			return false;
		}

		protected float getDX() {
			final RectF image = view.getRotateRect();
			final Rect clip = view.clip.getRect();

			if(RectUtil.getWidth(clip) < RectUtil.getWidth(image)) {
				// Example: with a wider image, clip.left 0 and image.left 20 give -20, which moves
				// the image left until its edge meets the clip's edge.
				if(clip.left < image.left) return clip.left - image.left;
				if(image.right < clip.right) return clip.right - image.right;
			} else {
				if(image.left < clip.left) return clip.left - image.left;
				if(clip.right < image.right) return clip.right - image.right;
			}

			return 0;
		}

		protected float getDY() {
			final RectF image = view.getRotateRect();
			final Rect clip = view.clip.getRect();

			if(RectUtil.getHeight(clip) < RectUtil.getHeight(image)) {
				if(clip.top < image.top) return clip.top - image.top;
				if(image.bottom < clip.bottom) return clip.bottom - image.bottom;
			} else {
				if(image.top < clip.top) return clip.top - image.top;
				if(clip.bottom < image.bottom) return clip.bottom - image.bottom;
			}

			return 0;
		}

		@Override
		public void execute() {
			// 画像位置を調整
			if(!needToAdjust()) {
				HandlerManager.removeCallbacks(this);
				return;
			}

			// With speed 0.5 and an offset of -20, the steps are -10, -5, -2.5 and -1.25, and then
			// -0.625 ends the run.
			final float dx = speed * getDX();
			final float dy = speed * getDY();

			// Once both steps fall below one pixel the task is removed, but this last step is
			// still applied below.
			if(Math.abs(dx) < 1.0 && Math.abs(dy) < 1.0) {
				Logger.trace(this, "execute", "adjust finished.");
				HandlerManager.removeCallbacks(this);
			}

			view.postTranslate(dx, dy);
			view.invalidate();
		}

	}

}
