/*
 * Draws a tab bar as one full-size background image per tab. setTab loads one drawable per file
 * name and selects tab 0; when a touch ends, the tab under the finger is chosen by dividing the
 * bar's width evenly. setIndex swaps the image, records the index in the view tag and calls the
 * listener at once. hide and show collapse the bar to height 0 or restore the last positive height
 * seen in onSizeChanged. The listener hears about that change through a Call posted with a delay
 * of 100.
 */
package net.melbeza.android.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.melbeza.android.Call;
import net.melbeza.android.HandlerManager;
import net.melbeza.android.LayoutUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.Resource;

/**
 * @category Layout
 */
public class TabBarLayout extends FrameLayout{
	//------------------------------------------------------------------------------------------
	//inner interface (Listener)
	//------------------------------------------------------------------------------------------
	public static interface Listener{
		void onTabVisibilityChanged(boolean hidden);
		void onTabSelected(int index);
	}

	//------------------------------------------------------------------------------------------
	//data
	//------------------------------------------------------------------------------------------
    protected Listener listener = null;
	/**
	 * Holds one drawable per tab, in tab order. It is null until setTab runs, and while it is null
	 * isValid rejects every index and getCount returns 0.
	 */
	protected Drawable[] drawables = null;
	protected boolean hidden = false;
	protected ImageView background = null;
	/**
	 * Last positive height seen in onSizeChanged. A value of 0 means no layout has happened yet,
	 * and onVisibilityChanged then does nothing.
	 */
	protected int height = 0;
    
	//------------------------------------------------------------------------------------------
	//constructor
	//------------------------------------------------------------------------------------------
    public TabBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	//------------------------------------------------------------------------------------------
	//public (original)
	//------------------------------------------------------------------------------------------
    public void hide(){
    	hidden = true;
    	onVisibilityChanged();
    }
    public void show(){
    	hidden = false;
    	onVisibilityChanged();
    }
	public void hidden(boolean hidden){
		if(hidden){
			hide();
		}
		else{
			show();
		}
	}
	public boolean isVisible(){
		return !hidden;
	}

	//------------------------------------------------------------------------------------------
	//override (original)
	//------------------------------------------------------------------------------------------
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A positive new height is kept; collapsing from 120 to 0 calls (h=0, oldh=120), so 120
		// is kept. Growing back from 0 to 120 stores 120.
		if(h > 0){
			this.height = h;
		}
		else if(oldh > 0){
			this.height = oldh;
		}
		Logger.trace(this, "onSizeChanged", "layout height is '%d'.", LayoutUtil.getHeight(this));
		onVisibilityChanged();
	}
	protected void onVisibilityChanged(){
		// Before the first layout the height is unknown, so hide or show only records the flag
		// here; the first onSizeChanged then applies it.
		if(height == 0){
			return;
		}
		if(hidden){
			LayoutUtil.setHeight(this, 0);
		}
		else{
			LayoutUtil.setHeight(this, height);
		}
		if(listener != null){
			// The visibility change reaches the listener later, through a posted Call, while
			// onTabSelected in setIndex is called synchronously.
			HandlerManager.postDelayed(new Call(listener, "onTabVisibilityChanged", hidden), 100);
		}
	}

	//------------------------------------------------------------------------------------------
	//public (override View)
	//------------------------------------------------------------------------------------------
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	if(event.getAction() == MotionEvent.ACTION_UP){
    		int i = getIndex(event);
    		setIndex(i);
    		Logger.trace(this, "onTouchEvent", "tab index is '%d'.", i);
    	}
    	// Returning true for every action, including ACTION_DOWN, is what makes Android deliver
    	// the later ACTION_UP to this view.
    	return true;
    }

    //------------------------------------------------------------------------------------------
	//protected
	//------------------------------------------------------------------------------------------
	protected int getIndex(MotionEvent event){
		if(drawables == null){
			Logger.error(this, "getIndex", "drawables is null.");
			// This fallback 0 still fails in setIndex, because isValid also rejects a null array.
			return 0;
		}
		float x = event.getX();
		int length = drawables.length;
		float interval = LayoutUtil.getWidth(this) / (float)length;
		// Splits the width into equal slots. With width 300 and 3 tabs each slot is 100, so x =
		// 250 gives (int)2.5 = 2. A touch at x = 300 gives 3, and x at or beyond -100 gives a
		// negative index; setIndex rejects both.
		return (int)(x / interval);
    }
	public int getIndex(){
		// Reads the Integer that setIndex stored in the tag, so a successful setIndex must have
		// happened first.
		return (Integer)getTag();
	}
	public void setTab(String[] filename){
		if(filename == null){
			Logger.error(this, "setTab", "drawables is null.");
			return;
		}
		drawables = new Drawable[filename.length];
		for(int i = 0; i < filename.length; ++i){
			drawables[i] = Resource.getDrawable(filename[i]);
		}
		// An empty array is accepted, but selecting 0 then fails because the valid range 0 to
		// length-1 is empty. A listener set after setTab does not receive this first
		// onTabSelected(0).
		setIndex(0);
	}
    protected boolean isValid(int index){
    	if(drawables == null || index < 0 || index > drawables.length - 1){
    		Logger.error(this, "isValid", "invalid index '%d'.", index);
    		return false;
    	}
    	return true;
    }
	public boolean setIndex(int index){
    	if(!isValid(index)){
    		Logger.error(this, "set", "failed to set index '%d'.", index);
    		return false;
    	}
    	setImage(drawables[index]);
    	// The tag is the only record of the current index, and getIndex() reads it back from
    	// there.
    	setTag(index);
        if(listener != null){
            listener.onTabSelected(index);
        }
    	return true;
	}
    protected void setImage(Drawable dr){
    	// One ImageView is created lazily and reused, so switching tabs only swaps its background
    	// drawable.
    	if(background == null){
    		background = new ImageView(getContext());
    	}
    	background.setBackgroundDrawable(dr);
    	LayoutUtil.setWidth(background, LayoutParams.MATCH_PARENT);
    	LayoutUtil.setHeight(background, LayoutParams.MATCH_PARENT);
    	// Index 0 places the image beneath any other children of the bar.
    	LayoutUtil.addView(this, background, 0);
    }
	public void setListener(Listener v){
		listener = v;
	}
    //------------------------------------------------------------------------------------------
	//public
	//------------------------------------------------------------------------------------------
	public int getCount(){
		if(drawables == null){
			Logger.warn(this, "getCount", "tab is not set.");
			return 0;
		}
		return drawables.length;
	}
}
