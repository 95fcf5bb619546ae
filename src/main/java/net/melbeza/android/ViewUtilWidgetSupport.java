package net.melbeza.android;

import android.view.View;

/**
 * @memo
 * Viewの基本操作を行うメソッド群
 */
public class ViewUtilWidgetSupport extends ViewUtilWebViewSupport {
	//////////////////////////////////////////////////////////////////////
	//メソッド群
	//////
	//staticメソッド群
	
	/**
	 * Viewが可視状態か判定する
	 * @param view View
	 * @return true=可視状態 false=不可視状態
	 */
	public static boolean isVisible(View view){
		// A null view counts as neither visible nor gone.
		if(view == null) return false;
		return view.getVisibility() == View.VISIBLE;
	}
	/**
	 * ViewがGONE状態か判定する
	 * @param view View
	 * @return true=GONE状態 false=GONE状態ではない
	 */
	public static boolean isGone(View view){
		if(view == null) return false;
		return view.getVisibility() == View.GONE;
	}
	/**
	 * Viewのフォーカス設定
	 * @param view View
	 * @return true=成功 false=失敗
	 */
	public static boolean requestFocus(View view){
		// The boolean from View.requestFocus is ignored. True only means the view was non-null,
		// not that it gained focus.
		if(view == null) return false;
		view.requestFocus();
		return true;
	}
	/**
	 * Viewのフォーカス解除
	 * @param view View
	 * @return true=成功 false=失敗
	 */
	public static boolean clearFocus(View view){
		if(view == null){
			Logger.error(ViewUtil.class, "clearFocus", "view is null.");
			return false;
		}
		view.clearFocus();
		return true;
	}
	
	/**
	 * Viewの高さを取得する
	 * @param view View
	 * @return 高さ
	 */
	public static int getHeight(View view){
		if(view == null){
			Logger.error(ViewUtil.class, "getHeight", "view is null.");
			return 0;
		}
		// Before the first layout pass the view reports 0, the same value returned for null.
		return view.getHeight();
	}
	
	/**
	 * Viewにフォーカスを設定するかどうかの設定を行う
	 * @param view View
	 * @param focusable true=フォーカスが当たる false=フォーカスが当たらない
	 * @return true=成功 false=失敗
	 */
	public static boolean setFocusable(View view, boolean focusable){
		if(view == null){
			Logger.error(ViewUtil.class, "setFocusable", "view is null.");
			return false;
		}
		view.setFocusable(focusable);
		return true;
	}
	/**
	 * タッチモードでViewにフォーカスを設定するかどうかの設定を行う
	 * @param view View
	 * @param focusable true=フォーカスが当たる false=フォーカスが当たらない
	 * @return true=成功 false=失敗
	 */
	public static boolean setFocusableInTouchMode(View view, boolean focusable){
		if(view == null){
			Logger.error(ViewUtil.class, "setFocusableInTouchMode", "view is null.");
			return false;
		}
		// Enabling focus in touch mode also makes the view focusable.
		view.setFocusableInTouchMode(focusable);
		return true;
	}
	/**
	 * View IDを設定する
	 * @param view View
	 * @param id ID
	 * @return true=成功 false=失敗
	 */
	public static boolean setId(View view, int id){
		if(view == null){
			Logger.error(ViewUtil.class, "setId", "view is null.");
			return false;
		}
		view.setId(id);
		return true;
	}
	/**
	 * View ID
	 * @param v View
	 * @return View ID(失敗=-1)
	 */
	public static int getId(View v){
		if(v == null){
			Logger.error(ViewUtil.class, "getId", "view is null.");
			// -1 equals View.NO_ID, so a null view and a view without an id give the same result.
			return -1;
		}
		return v.getId();
	}
	/**
	 * Viewの状態を取得する
	 * @param view View
	 * @return 状態
	 */
	public static int getVisibility(View view){
		if(view == null){
			// A null view reports GONE here, while isGone(null) returns false.
			return View.GONE;
		}
		return view.getVisibility();
	}
	/**
	 * Viewの幅を取得する
	 * @param view View
	 * @return 幅
	 */
	public static int getWidth(View view){
		if(view == null){
			Logger.error(ViewUtil.class, "getWidth", "view is null.");
			return 0;
		}
		// As with the height, the width is 0 before layout as well as for null.
		return view.getWidth();
	}
	
	/**
	 * Viewを有効にする
	 * @param view View
	 * @param enable true=有効、false=無効
	 * @return 成功=true/失敗=false
	 */
	public static boolean setEnabled(View view, boolean enable){
		if(view == null){
			Logger.error(ViewUtil.class, "setEnabled", "view is null.");
			return false;
		}
		view.setEnabled(enable);
		return true;
	}
	
	/**
	 * Viewにパディングを設定する
	 * @param view View
	 * @param left 左
	 * @param top 上
	 * @param right 右
	 * @param bottom 下
	 * @return true=成功 false=失敗
	 */
	public static boolean setPadding(View view, int left, int top, int right, int bottom){
		if(view == null){
			Logger.error(ViewUtil.class, "setPadding", "view is null.");
			return false;
		}
		view.setPadding(left, top, right, bottom);
		return true;
	}
	
	/**
	 * Viewのクリック可否を設定する
	 * @param view View
	 * @param flag true / false
	 * @return true=成功 false=失敗
	 */
	public static boolean setClickable(View view, boolean flag){
		if(view == null){
			Logger.error(ViewUtil.class, "setClickable", "View is null.");
			return false;
		}
		view.setClickable(flag);
		return true;
	}
	
}
