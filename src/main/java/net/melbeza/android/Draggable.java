/*
 * Lets a view be dragged by rewriting its margins from raw screen coordinates. ACTION_DOWN records
 * the touch point and the view's margins from LayoutUtil, then calls onDragStart. Each ACTION_MOVE
 * recomputes the margins from those saved values, and ACTION_UP calls onDragStop. Every event is
 * consumed.
 */
package net.melbeza.android;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class Draggable implements View.OnTouchListener {
	
	//------------------------------
	// variable
	//------------------------------
	protected View view;
	protected Listener listener = null;
	
	// temporary
	protected Point p;
	/**
	 * p and r are set on ACTION_DOWN and read on every ACTION_MOVE, so a move must follow a down.
	 */
	protected Rect r;
	
	
	
	
	//------------------------------
	// constructor
	//------------------------------
	public Draggable(View view) {
		this(view, null);
	}
	public Draggable(View view, Listener listener) {
		this.view = view;
		this.listener = listener;
	}
	
	
	
	//------------------------------
	// method
	//------------------------------
	public void setListener(Listener listener) {
		this.listener = listener;
	}
	
	
	
	//------------------------------
	// View.OnTouchListener
	//------------------------------
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int screenX = (int)event.getRawX();
		int screenY = (int)event.getRawY();
		// ACTION_DOWN
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Logger.trace(this, "onTouch", "event is 'ACTION_DOWN'.");
			
			p = new Point(screenX, screenY);
			r = LayoutUtil.getMargin(view);
			if (listener != null) {
				listener.onDragStart();
			}
			return true;
		}
		// ACTION_MOVE
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			Logger.trace(this, "onTouch", "event is 'ACTION_MOVE'.");
			
			// do move
			move(screenX - p.x, screenY - p.y);
		}
		// ACTION_UP
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Logger.trace(this, "onTouch", "event is 'ACTION_UP'.");
			
			if (listener != null) {
				listener.onDragStop();
			}
		}
		
		return true;
	}

	/**
	 * Offsets are measured from the touch-down point, not from the last move. Left and top grow by
	 * the offset while right and bottom shrink by it. Example: saved left 10 and right 50 with dX
	 * 20 give left 30 and right 30; dX 60 gives left 70 and right -10, which is clamped to 0.
	 */
	protected void move(int dX, int dY) {
		
		Logger.trace(this, "move", "dx is '%d', dy is '%d'.", dX, dY);
		
		int left = r.left + dX;
		int right = r.right - dX;
		int top = r.top + dY;
		int bottom = r.bottom - dY;
		
		if (left < 0) {
			left = 0;
		}
		if (right < 0) {
			right = 0;
		}
		if (top < 0) {
			top = 0;
		}
		if (bottom < 0) {
			bottom = 0;
		}
		
		LayoutUtil.setMargins(view, left, top, right, bottom);
	
	}
	
	
	
	
	//------------------------------
	// interface
	//------------------------------
	public interface Listener {
		public void onDragStart();
		public void onDragStop();
	}
	
}
