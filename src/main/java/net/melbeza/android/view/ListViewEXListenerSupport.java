/*
 * Adds selection tracking and listener forwarding on top of the view-list ListView. Item clicks
 * and long clicks first record the position through setSelection. Then, if a ListViewEXListener is
 * set, they pass the event on together with the HashMapEX that ViewUtil reads from the clicked
 * view's tag. Positions are checked against the adapter with isValid before they are stored or
 * used to fetch a view.
 */
package net.melbeza.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;
import net.melbeza.android.ViewUtil;

public abstract class ListViewEXListenerSupport extends ListViewEXAdapterSupport implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
{
	protected ListViewEX.ListViewEXListener listener = null;
	/**
	 * Stays -1 until setSelection records a valid position.
	 */
	protected int selectedItemPosition = -1;
	
	public ListViewEXListenerSupport(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setClickable(true);
		setLongClickable(true);
	}
	
	/**
	 * リスナ設定
	 */
	public void setListener(ListViewEX.ListViewEXListener listner)
	{
		this.listener = listner;
	}
	
	/* ---------------------------------------------------------------------- *\
	 * super onItemClick, override OnItemClickListener
	\* ---------------------------------------------------------------------- */
	/**
	 * 単押し
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int i, long id)
	{
		//----
		setSelection(i);
		
		//----
		if (listener != null)
		{
			HashMapEX map = ViewUtil.getTagHashMapEX(view);
			listener.onItemClick(parent, view, i, id, map);
		}
	}
	/* ---------------------------------------------------------------------- *\
	 * super onItemLongClick, override OnItemLongClickListener
	\* ---------------------------------------------------------------------- */
	/**
	 * 長押し
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int i, long id)
	{
		//----
		setSelection(i);
		
		//----
		boolean r = false;
		if (listener != null)
		{
			HashMapEX map = ViewUtil.getTagHashMapEX(view);
			// The listener's answer becomes the long-click result; with no listener the long click
			// reports false, meaning unhandled.
			r = listener.onItemLongClick(parent, view, i, id, map);
		}
		return r;
	}
	
	/**
	 * 選択ポジション設定
	 */
	@Override
	public void setSelection(int i)
	{
		Logger.trace(this, "setSelection", "position is '%d'.", i);
		
		//----
		if (!this.isValid(i))
		{
			Logger.error(this, "setSelection", "invalid select position is '%d'.", i);
			return;
		}
		selectedItemPosition = i;
		Logger.trace(this, "setSelection", "select position is '%d'.", i);
	}
	
	public void smoothScrollToPositionFromTop()
	{
		// Scrolls to the position from getSelectedItemPosition with zero offset and zero duration.
		smoothScrollToPositionFromTop(getSelectedItemPosition(), 0, 0);
	}
	
	/**
	 * 有効ビューかどうかのチェック
	 */
	public boolean isValid(int i)
	{
		if (adapter == null)
		{
			return false;
		}
		
		//----
		return adapter.isValid(i);
	}
	
	/**
	 * リスト中の指定インデックスビューを取得
	 */
	public View getView(int i)
	{
		if (!isValid(i))
		{
			return null;
		}
		
		return (View)adapter.getItem(i);
	}
}
