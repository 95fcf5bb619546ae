/*
 * A ListViewEX whose rows can be reordered by long-press and drag. ACTION_DOWN clones the event
 * and records the row under it. A long click then snapshots that row into a floating ImageView
 * added through the WindowManager, and ACTION_MOVE shifts that window by the finger's offset.
 * ACTION_UP removes the window and calls move(from, to), while CANCEL and OUTSIDE end the drag
 * without moving anything. When no drag is active, or sortable is false, events go to the
 * ListViewEX handling.
 */
package net.melbeza.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import net.melbeza.android.view.ListViewEX;

public abstract class DraggableListViewEX extends ListViewEX {
	
	//------------------------------
	// variable
	//------------------------------
	protected boolean sortable = true;
	
	// drag handlers
	protected MotionEvent initEvent = null;
	/**
	 * Row index under the touch-down, or -1 when unset or when no row was hit.
	 */
	protected int from = -1;
	protected boolean dragging = false;
	protected ImageView floating = null;
	
	
	
	
	//------------------------------
	// constructor
	//------------------------------
	public DraggableListViewEX(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	
	
	//------------------------------
	// View
	//------------------------------
	@Override
	public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id) {
		dragStart();
		// The drag starts before the superclass's long-click handling, and both run whatever
		// dragStart returns.
		return super.onItemLongClick(adapter, view, position, id);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!sortable) {
			return super.onTouchEvent(event);
		}
		// override
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// "ACTION_DOWN"
			dragInit(event);
			// Down events always reach the superclass, so normal clicks and the long-click
			// detection that starts a drag keep working.
			return super.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// "ACTION_MOVE"
			if (dragDuring(event)) {
				return true;
			}
			return super.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// "ACTION_UP"
			if (dragStop(event, true)) {
				return true;
			}
			return super.onTouchEvent(event);
		}
		if ((event.getAction() == MotionEvent.ACTION_CANCEL)
		||  (event.getAction() == MotionEvent.ACTION_OUTSIDE)) {
			// "ACTION_CANCEL"
			// "ACTION_OUTSIDE"
			if (dragStop(event, false)) {
				return true;
			}
			return super.onTouchEvent(event);
		}
		return super.onTouchEvent(event);
	}
	
	
	
	
	
	//------------------------------
	// drag handle
	//------------------------------
	/** convert MotionEvent X, Y to ListView position */
	protected int eventToPosition(MotionEvent event) {
		return pointToPosition((int)event.getX(), (int)event.getY());
	}
	protected void dragInit(MotionEvent event) {
		// event clone
		initEvent = MotionEvent.obtainNoHistory(event);
		// pointToPosition returns AdapterView.INVALID_POSITION, which is -1, when no row is under
		// the point; dragStart rejects that value.
		from = eventToPosition(initEvent);
	}
	protected boolean dragStart() {
		Logger.trace(this, "startDtag", "begin.");
		if ((initEvent == null) || (from == -1)) {
			// 開始の準備が完了していない
			Logger.trace(this, "startDrag", "start drag is not ready.");
			Logger.trace(this, "startDtag", "end.");
			return false;
		}
		
		// ListViewのドラッグｽﾀｰﾄ情報を取得
		Logger.trace(this, "startDrag", "from is '%d'.", from);
		if(from < 0) {
			// ビューが存在しないのでドラッグ不可
			Logger.trace(this, "startDrag", "view index is not valid.");
			Logger.trace(this, "startDtag", "end.");
			return false;
		}
		
		// ドラッグ状態に移行
		dragging = true;
		
		// ウィンドウマネージャ取得
		final WindowManager wm = WindowUtil.getWindowManager();
		
		// 既に表示中の場合、削除
		if (floating != null) {
			// A floating window left from an earlier drag is removed before a new one is added.
			wm.removeView(floating);
			floating = null;
		}
		
		// 現在表示中のアイテムからBitmapを生成
		Bitmap bitmapDrag = ImageUtil.getBitmap(getView(from));
		
		// ウィンドウに表示するImageViewを生成
		floating = new ImageView(getContext());
		floating.setBackgroundColor(Color.WHITE);
		
		// イメージビューにBitmap
		floating.setImageBitmap(bitmapDrag);
		
		WindowManager.LayoutParams windowLayoutParams = getFloatingLayoutParams();
		
		// ウィンドウにイメージビューを追加
		wm.addView(floating, windowLayoutParams);
		
		Logger.trace(this, "startDtag", "end.");
		return true;
	}
	protected boolean dragDuring(MotionEvent event) {
		if (!dragging) {
			return false;
		}
	    
	    // The params are rebuilt from initEvent on every move and shifted by the offset of this
	    // event from the down event, so the position is absolute rather than accumulated. Example:
	    // a down at y 200 and a move at y 260 put the window 60 px below its start.
	    WindowManager.LayoutParams listmailPadding = getFloatingLayoutParams();
	    
	    // 移動座標を移動
	    listmailPadding.x += event.getX() - initEvent.getX();
	    listmailPadding.y += event.getY() - initEvent.getY();
	    
	    // update layout
	    WindowUtil.getWindowManager().updateViewLayout(floating, listmailPadding);
	    
		return true;
	}
	protected boolean dragStop(MotionEvent event, final boolean drop) {
		if (!dragging) {
			return false;
		}
		// ドロップ地点を取得
		if (drop) {
			// Drop
			int to = eventToPosition(event);
			Logger.trace(this, "dragStop", "from is '%d', to is '%d'.", from, to);
			move(from, to);
		}
		
		// reset
		initEvent = null;
		// After this reset, a long click cannot start a drag until a new ACTION_DOWN has run
		// dragInit.
		from = -1;
		dragging = false;
		if (floating != null) {
			WindowUtil.getWindowManager().removeView(floating);
			floating = null;
		}
		
		return true;
	}
	
	protected WindowManager.LayoutParams getFloatingLayoutParams() {
		WindowManager.LayoutParams floatingLayoutParams = new WindowManager.LayoutParams();
		floatingLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		// ウィンドウを作成
		floatingLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		floatingLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		// Not focusable and not touchable, so the floating window never takes the touches that
		// keep driving this list. FLAG_LAYOUT_NO_LIMITS lets it extend past the screen edge.
		floatingLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
			| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		floatingLayoutParams.format = PixelFormat.TRANSLUCENT;
		floatingLayoutParams.windowAnimations = 0;
		// ウィンドウの位置を調整
		int[] loc = new int[2];
		View floatingView = getView(from);
	    floatingView.getLocationInWindow(loc); // ウィンドウでの絶対位置の取得
	    floatingLayoutParams.x = loc[0];
	    floatingLayoutParams.y = loc[1];
	    // These replace the values from getLocationInWindow: the window sits at the raw touch
	    // point minus the row's width and height, above and to the left of the finger. Example: a
	    // touch at (300, 800) with a 400 x 100 row gives x -100 and y 700.
	    floatingLayoutParams.x = (int)initEvent.getRawX() - LayoutUtil.getWidth(floatingView);
	    floatingLayoutParams.y = (int)initEvent.getRawY() - LayoutUtil.getHeight(floatingView);
	    return floatingLayoutParams;
	}
	
}
