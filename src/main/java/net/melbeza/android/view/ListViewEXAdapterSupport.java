/*
 * Backs a ListView with a list of whole View objects held in a BaseAdapterEX, and lets code add,
 * insert, remove, move, replace and read those views by index. The constructor creates and
 * installs the adapter, and the abstract views() supplies the full list that update() loads, first
 * through a posted call once construction is done. Each editing method checks hasAdapter; when the
 * adapter is null it logs and returns false, otherwise it returns the adapter's own result.
 */
package net.melbeza.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import net.melbeza.android.BaseAdapterEX;
import net.melbeza.android.HandlerManager;
import net.melbeza.android.Logger;

public abstract class ListViewEXAdapterSupport extends ListView
{
	/**
	 * Set by the constructor; subclasses read it directly, and every method here treats null as
	 * not ready.
	 */
	protected BaseAdapterEX adapter = null;
	
	public ListViewEXAdapterSupport(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		//----
		adapter = new BaseAdapterEX(getContext(), new ArrayList<View>());
		setAdapter(adapter);
		
		//----
		HandlerManager.post(new Runnable(){
			public void run()
			{
				update();
			}
		});
	}
	
	protected abstract ArrayList<View> views();
	
	/**
	 * ビューリストの更新
	 */
	public boolean update()
	{
		if (!hasAdapter())
		{
			Logger.error(this, "update", "adapter is not ready.");
			return false;
		}
		
		//----
		adapter.set(views());
		return true;
	}
	
	/**
	 * ビュー追加
	 */
	public boolean add(View view)
	{
		//----
		if (!hasAdapter())
		{
			Logger.error(this, "add", "adapter is not ready.");
			return false;
		}
		
		//----
		return adapter.add(view);
	}
	
	/**
	 * ビュー追加
	 */
	public boolean add(int i, View view)
	{
		//----
		if (!hasAdapter())
		{
			Logger.error(this, "add", "adapter is not ready.");
			return false;
		}
		
		//----
		return adapter.add(i, view);
	}
	
	/**
	 * ビューリストのあるアダプタを所有しているかどうかのチェック
	 */
	public boolean hasAdapter()
	{
		return (adapter != null);
	}
	
	/**
	 * ビュー削除
	 */
	public boolean remove(int i)
	{
		//----
		if (!hasAdapter())
		{
			Logger.error(this, "remove", "adapter is not ready.");
			return false;
		}
		
		//----
		return adapter.remove(i);
	}
	
	/**
	 * ビュー一括削除
	 */
	public boolean remove(int[] arr)
	{
		//----
		if (!hasAdapter())
		{
			Logger.error(this, "remove", "adapter is not ready.");
			return false;
		}
		
		//----
		return adapter.remove(arr);
	}
	
	/**
	 * 全ビューの削除
	 */
	public boolean removeAll()
	{
		//----
		if (!hasAdapter())
		{
			Logger.error(this, "removeAll", "adapter is not ready.");
			return false;
		}
		
		//----
		return adapter.removeAll();
	}
	
	/**
	 * ビューの移動
	 */
	public boolean move(int from, int to)
	{
		//----
		if (!hasAdapter())
		{
			Logger.error(this, "move", "adapter is not ready.");
			return false;
		}
		
		//----
		if (!adapter.move(from, to)){ return false; }
		
		//----
		return true;
	}
	
	/**
	 * ビュー更新
	 */
	public boolean update(int i, View view)
	{
		//----
		if (!hasAdapter())
		{
			Logger.error(this, "update", "adapter is not ready.");
			return false;
		}
		
		//----
		return adapter.set(view, i);
	}
	
	/**
	 * ビュー数カウント
	 */
	@Override
	public int getCount()
	{
		//----
		if (!hasAdapter())
		{
			Logger.error(this, "count", "adapter is not ready.");
			// Returning -1 rather than 0 tells a missing adapter apart from an empty list.
			return -1;
		}
		
		return adapter.getCount();
	}
	
	/**
	 * 含有するビューのリストを返す
	 */
	public ArrayList<View> getViews()
	{
		ArrayList<View> r = new ArrayList<View>();
		// getCount is read again on each pass; when it returns -1 the loop never runs and an empty
		// list comes back.
		for (int i = 0; i < getCount(); i++)
		{
			r.add((View)adapter.getItem(i));
		}
		return r;
	}
}
