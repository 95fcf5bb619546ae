/*
 * Puts a full-size overlay into a parent ViewGroup to show a busy state. A background view fills
 * the overlay, and a front view sits centered above it; the front is a large ProgressBar unless
 * one is supplied. The static show and hide methods are the entry points: show will not add a
 * second overlay to the same parent, and hide finds the existing one and tells it to remove
 * itself. The front, background, color and timeout are static, so every overlay shares them. When
 * timeout is not negative, each new overlay schedules its own hide through HandlerManager.
 */
package net.melbeza.android.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import net.melbeza.android.Call;
import net.melbeza.android.ContextUtil;
import net.melbeza.android.HandlerManager;
import net.melbeza.android.ImageUtil;
import net.melbeza.android.LayoutUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.Resource;

/**
 * @category Layout
 */
public class IndicatorLayout extends FrameLayout{
    //------------------------------------------------------------------------------------------
    //data
    //------------------------------------------------------------------------------------------
    protected static View front;
    /**
     * Built once from color by the first constructor call and then reused. So setColor only
     * affects the default background if it runs before any IndicatorLayout is created;
     * setBackground replaces the view at any time.
     */
    protected static View back;
    /**
     * A negative value, the default, disables the automatic hide. Any other value is passed as the
     * delay to HandlerManager.postDelayed when an overlay is shown.
     */
    protected static int timeout = -1;
    /**
     * Defaults to 0, which Android reads as a fully transparent color.
     */
    protected static int color;

    /**
     * Holds the delayed Call posted by setTimeout, so the instance hide can cancel it. It stays
     * null when no timeout was scheduled.
     */
    protected Call hide = null;

    //------------------------------------------------------------------------------------------
    //setter
    //------------------------------------------------------------------------------------------
    public static void setFront(View v){
        front = v;
    }
    public static void setBackground(View v){
        back = v;
    }
    public static void setTimeout(int v){
        timeout = v;
    }
    public static void setColor(int v){
        color = v;
    }

    //------------------------------------------------------------------------------------------
    //constructor
    //------------------------------------------------------------------------------------------
    public IndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The defaults are created only when no view was supplied through setFront or
        // setBackground. They are stored in the static fields and reused by every later overlay.
        if(front == null){
            front = getFront();
        }
        if(back == null){
            back = getBack();
        }
    }
    public IndicatorLayout(Context context) {
        this(context, null);
    }

    //------------------------------------------------------------------------------------------
    //public static
    //------------------------------------------------------------------------------------------
    public static View getRotation(String filename){
        // Builds an alternative front view for setFront: an ImageView of the named drawable, sized
        // to the drawable's width and height and spun endlessly. After logging, it returns null
        // when the drawable is missing.
        if(!Resource.hasDrawable(filename)){
            Logger.error(IndicatorLayout.class, "getFront", "failed to load '%s' drawable.", filename);
            return null;
        }
        ImageView bmp = new ImageView(ContextUtil.getContext());
		bmp.setImageBitmap(ImageUtil.getBitmap(filename));
		bmp.setLayoutParams(new LayoutParams(ImageUtil.getWidth(filename), ImageUtil.getHeight(filename), Gravity.CENTER));
		// The pivot is half the image size, computed with >> 1, so a 48 by 48 image turns about
		// (24, 24) and spins in place instead of around its corner.
		RotateAnimation anim = new RotateAnimation(
		    0f, 360f,
            ImageUtil.getWidth(filename) >> 1, ImageUtil.getHeight(filename) >> 1
        );
	    anim.setInterpolator(new LinearInterpolator());
		// The image makes one full turn every 500 milliseconds, restarting forever at constant
		// speed because the interpolator is linear.
		anim.setDuration(500);
		anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.RESTART);
        bmp.startAnimation(anim);
		return bmp;
    }

    //------------------------------------------------------------------------------------------
    //public static
    //------------------------------------------------------------------------------------------
    public static boolean isVisible(ViewGroup parent){
        return LayoutUtil.hasViewByClass(parent, IndicatorLayout.class);
    }

    /**
     * show indicator layer.
     */
    public static void show(ViewGroup parent){
        // Guards against stacking overlays: a second call while an overlay is in the parent only
        // logs and returns, so the existing overlay's timeout is not restarted either.
        if(isVisible(parent)){
            Logger.trace(IndicatorLayout.class, "show", "loading layout is already exist.");
            return;
        }
        IndicatorLayout layout = new IndicatorLayout(ContextUtil.getContext());
        LayoutUtil.addView(parent, layout);
        // The background is added before the front, and a FrameLayout draws its children in order,
        // so the front view appears on top.
        LayoutUtil.addView(layout, back);
        LayoutUtil.addView(layout, front);
        LayoutUtil.setFrameLayout(back,  LayoutUtil.MATCH_PARENT,  LayoutUtil.MATCH_PARENT,  Gravity.CENTER);
        LayoutUtil.setFrameLayout(front, LayoutUtil.WRAP_CONTENT, LayoutUtil.WRAP_CONTENT, Gravity.CENTER);

        //hide loading layout after timeout, if set
        layout.setTimeout();
    }

    //------------------------------------------------------------------------------------------------------------
    //public static
    //------------------------------------------------------------------------------------------------------------
    public static void hide(ViewGroup parent){
        if(!LayoutUtil.hasViewByClass(parent, IndicatorLayout.class)){
            return;
        }
        ((IndicatorLayout)LayoutUtil.findViewByClass(parent, IndicatorLayout.class)).hide();
    }

    //------------------------------------------------------------------------------------------
    //protected static
    //------------------------------------------------------------------------------------------
    protected static View getBack(){
        // Reads color at call time, so the resulting view keeps that color even if setColor
        // changes it later.
        View view = new View(ContextUtil.getContext());
        view.setBackgroundColor(color);
        return view;
    }
    protected static ProgressBar getFront(){
        return new ProgressBar(ContextUtil.getContext(), null, android.R.attr.progressBarStyleLarge);
    }
    
    //------------------------------------------------------------------------------------------------------------
    //override View
    //------------------------------------------------------------------------------------------------------------
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming every touch keeps taps from reaching the views underneath the overlay while it
        // is shown.
        return true;
    }
    
    //------------------------------------------------------------------------------------------
    //instance
    //------------------------------------------------------------------------------------------
    public void hide(){
        // Cancelling first keeps a pending timeout Call from running hide again after the overlay
        // has already gone.
        HandlerManager.removeCallbacks(hide);
        // Detaching the children frees the shared static front and back views, so the next overlay
        // created by show can add them again.
        removeAllViews();
        LayoutUtil.removeFromSuperview(this);
    }

    protected void setTimeout(){
        if(timeout < 0){
            return;
        }
        // The Call is stored in the hide field as it is posted, so the instance hide can remove
        // it.
        HandlerManager.postDelayed(hide = new Call(this, "hide"), timeout);
    }
}
