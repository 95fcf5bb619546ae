/*
 * Slides an activity's content aside to reveal a view under it, keeping the activity and the moved
 * content in static fields shared by every call. initialize must run first: it lifts the decor
 * view's first child out, stacks the given view beneath it in a new FrameLayout and puts that
 * wrapper back in the decor. open and close animate that content horizontally over 300 ms and set
 * its final position with layout in the animation's end callback.
 */
package net.melbeza.android;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import net.melbeza.android.activity.ActivityEX;

// フライイン（ドロワーレイアウト）
public class Flyin {

	protected static Activity activity;
	/**
	 * Holds the activity's original content, not the view passed to initialize; it stays null
	 * until initialize runs, so open and close return false.
	 */
	protected static View view;

	/** init **/
	public static boolean initialize(ActivityEX activity, String layoutName) {
		return Flyin.initialize(activity, ViewUtil.inflate(layoutName));
	}

	/** init **/
	public static boolean initialize(Activity activity, int layouyId) {
		// The layout is inflated with a null root, so its root layout parameters are not applied.
		return Flyin.initialize(activity, activity.getLayoutInflater().inflate(layouyId, null));
	}

	/** init **/
	public static boolean initialize(Activity activity, View view) {
		Flyin.activity = activity;
		// The decor view must be a FrameLayout, or this cast throws ClassCastException.
		FrameLayout mainLayout = (FrameLayout)activity.getWindow().getDecorView();
		// フライインのViewを一旦メインレイアウトから外す
		Flyin.view = mainLayout.getChildAt(0);
		mainLayout.removeView(Flyin.view);
		// フライインレイアウトを生成
		FrameLayout flyinLayout = new FrameLayout(activity);
		// The parameter view is added first so it sits beneath the content, which is added second
		// and draws on top.
		flyinLayout.addView(view);
		flyinLayout.addView(Flyin.view);
		// メインレイアウトにフライイン追加
		mainLayout.addView(flyinLayout);

		return true;
	}

	/** init **/
	public static boolean initialize(Activity activity) {
		return true;
	}

	/** trigger **/
	public static boolean toggle() {
		// TODO toggle
		return true;
	}

	/** open **/
	public static boolean open() {
		if (Flyin.view == null) {	
			return false;
		}
		// アニメーションを生成
		TranslateAnimation translation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.8f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		translation.setDuration(300);
		// Without fill-after, the shifted drawing is dropped when the animation ends, so
		// onAnimationEnd moves the view for real with layout.
		translation.setFillAfter(false);
		// アニメーションリスナ追加
		translation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// For a width of 1000, left is 800 and right is 1800, leaving 200 px of content on
				// screen.
				int left = (int)(Flyin.view.getWidth() * 0.8f);
				Flyin.view.layout(left, 0, left + Flyin.view.getWidth(), Flyin.view.getHeight());
				Flyin.view.setAnimation(null);
			}
		});
		// アニメーション開始
		Flyin.view.startAnimation(translation);

		return true;
	}

	/** close **/
	public static boolean close() {
		if (Flyin.view == null) {
			return false;
		}
		// アニメーションを生成
		TranslateAnimation translation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.8f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		translation.setDuration(300);
		translation.setFillAfter(false);
		// アニメーションリスナ追加
		translation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// close translates by -80% from the opened position, which ends at x 0, where the
				// view is laid out again.
				Flyin.view.layout(0, 0, Flyin.view.getWidth(), Flyin.view.getHeight());
				Flyin.view.setAnimation(null);
			}
			
		});
		// アニメーション開始
		Flyin.view.startAnimation(translation);

		return true;
	}

}
