/*
 * Builds preset Android view animations. Slide distances come from the view's current width or
 * height, duration and fillAfter from AnimationConfig, and every translate goes through
 * translateAnimation, which adds AnimationConfig's one-shot offset to the end point and then
 * clears it. All but flick and rotate attach an AnimationUtil.AnimationDispatchListener, which the
 * fade methods give the caller's listener to forward to.
 */
package net.melbeza.android;

import android.graphics.Point;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationFactory {

	/**
	 * Moves from 0 to getPX(5) on both axes in 50 ms and does not keep the end state; the int cast
	 * truncates fractional pixels, and only the config offset applies, not its duration or
	 * fillAfter.
	 */
	public static Animation click(View view) {
		TranslateAnimation translateAnimation = AnimationFactory.translateAnimation(0, (int) WindowUtil.getPX(5), 0, (int) WindowUtil.getPX(5));
		translateAnimation.setAnimationListener(new AnimationUtil.AnimationDispatchListener());
		translateAnimation.setDuration(50);
		translateAnimation.setFillAfter(false);
		return translateAnimation;
	}

	//translate
	
	public static TranslateAnimation slideOutFromRightToLeft(View view) {
		// TranslateAnimation values are deltas from the view's laid-out position; with width 200
		// the view moves from 0 to -200 px.
		TranslateAnimation translateAnimation = AnimationFactory.translateAnimation(0, -view.getWidth(), 0, 0);
		translateAnimation.setAnimationListener(new AnimationUtil.AnimationDispatchListener());
		translateAnimation.setDuration(AnimationConfig.duration);
		translateAnimation.setFillAfter(AnimationConfig.fillAfter);
		return translateAnimation;
	}
	
	public static TranslateAnimation slideOutFromLeftToRight(View view) {
		// Mirror of the method above: with width 200 the view moves from 0 to +200 px.
		TranslateAnimation translateAnimation = AnimationFactory.translateAnimation(0, view.getWidth(), 0, 0);
		translateAnimation.setAnimationListener(new AnimationUtil.AnimationDispatchListener());
		translateAnimation.setDuration(AnimationConfig.duration);
		translateAnimation.setFillAfter(AnimationConfig.fillAfter);
		return translateAnimation;
	}
	
	public static TranslateAnimation slideInFromTopToBottom(View view) {
		// The view starts one height above its top and moves down; with height 80, Y goes from
		// -80 to 0 relative to its laid-out position.
		TranslateAnimation translateAnimation = AnimationFactory.translateAnimation(0, 0, -view.getHeight(), 0);
		translateAnimation.setAnimationListener(new AnimationUtil.AnimationDispatchListener());
		translateAnimation.setDuration(AnimationConfig.duration);
		translateAnimation.setFillAfter(AnimationConfig.fillAfter);
		return translateAnimation;
	}
	
	public static TranslateAnimation slideInFromBottomToTop(View view) {
		// Starts one height below and rises into place; with height 80, Y goes from 80 to 0.
		TranslateAnimation translateAnimation = AnimationFactory.translateAnimation(0, 0, view.getHeight(), 0);
		translateAnimation.setAnimationListener(new AnimationUtil.AnimationDispatchListener());
		translateAnimation.setDuration(AnimationConfig.duration);
		translateAnimation.setFillAfter(AnimationConfig.fillAfter);
		return translateAnimation;
	}
	
	public static TranslateAnimation slideInFromRightToLeft(View view) {
		// Starts one width to the right and slides into place, X going from 200 to 0 for width
		// 200; sizes are read now, so a view not yet laid out (size 0) does not move.
		TranslateAnimation translateAnimation = AnimationFactory.translateAnimation(view.getWidth(), 0, 0, 0);
		translateAnimation.setAnimationListener(new AnimationUtil.AnimationDispatchListener());
		translateAnimation.setDuration(AnimationConfig.duration);
		translateAnimation.setFillAfter(AnimationConfig.fillAfter);
		return translateAnimation;
	}
	
	public static TranslateAnimation slideInFromLeftToRight(View view) {
		// Starts one width to the left: X goes from -200 to 0 for width 200.
		TranslateAnimation translateAnimation = AnimationFactory.translateAnimation(-view.getWidth(), 0, 0, 0);
		translateAnimation.setAnimationListener(new AnimationUtil.AnimationDispatchListener());
		translateAnimation.setDuration(AnimationConfig.duration);
		translateAnimation.setFillAfter(AnimationConfig.fillAfter);
		return translateAnimation;
	}
	
	//alpha
	
	public static AlphaAnimation fadeIn(Animation.AnimationListener animationListener) {
		AlphaAnimation animation = new AlphaAnimation(0, 1);
		// The dispatch listener ends the animation's entry in AnimationUtil and passes the events
		// on to the caller's listener, if any.
		animation.setAnimationListener(new AnimationUtil.AnimationDispatchListener(animationListener));
		animation.setDuration(AnimationConfig.duration);
		animation.setFillAfter(AnimationConfig.fillAfter);
		return animation;
	}
	
	public static AlphaAnimation fadeOut(Animation.AnimationListener animationListener) {
		AlphaAnimation animation = new AlphaAnimation(1, 0);
		// The dispatch listener ends the animation's entry in AnimationUtil and passes the events
		// on to the caller's listener, if any.
		animation.setAnimationListener(new AnimationUtil.AnimationDispatchListener(animationListener));
		animation.setDuration(AnimationConfig.duration);
		animation.setFillAfter(AnimationConfig.fillAfter);
		return animation;
	}
	
	/**
	 * Repeat count 3 gives four 100 ms passes from half to full opacity, 400 ms in all; the
	 * caller's listener is set directly, with no dispatch listener, and the config values are not
	 * used.
	 */
	public static Animation flick(Animation.AnimationListener animationListener) {
		AlphaAnimation animation = new AlphaAnimation(0.5f, 1.0f);
		animation.setDuration(100);
		animation.setRepeatCount(3);
		animation.setAnimationListener(animationListener);
		animation.setFillAfter(false);
		return animation;
	}
	
	//rotate
	
	public static RotateAnimation rotate(View view) {
		// The pivot is in absolute pixels at the view's centre as measured now, so a view of size
		// 0 pivots at its top-left; it turns once a second and runs until cleared.
		RotateAnimation animation = new RotateAnimation(0.0f, 360.0f, view.getWidth() / 2, view.getHeight() / 2);
		animation.setDuration(1000);
		animation.setRepeatCount(Animation.INFINITE);
		return animation;
	}
	
	protected static TranslateAnimation translateAnimation(int fromX, int toX, int fromY, int toY) {
		Logger.trace(AnimationFactory.class, "translateAnimation", "( %d, %d, %d, %d )", fromX, toX, fromY, toY);
		// The offset shifts only the end point: with offset (10, 0), slideInFromRightToLeft on a
		// 200 px view goes from 200 to 10.
		TranslateAnimation translateAnimation = new TranslateAnimation(fromX, AnimationConfig.offset.x + toX, fromY, AnimationConfig.offset.y + toY);
		// Resetting limits each offset to one animation, so it must be set just before the factory
		// call it is meant for.
		AnimationConfig.setOffset(new Point(0, 0));
		return translateAnimation;
	}
	
}
