/*
 * Keeps an ordered list of View items for a list widget and edits it by position, calling
 * notifyDataSetChanged after every change so the widget redraws. Positions are checked with the
 * inherited isValid, so an index equal to the size is rejected and appending goes through
 * add(View).
 */
package net.melbeza.android;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

public class BaseAdapterEX extends BaseAdapterEXOverrideSupport{
	public BaseAdapterEX(final Context context){
		this(context, new ArrayList<View>());
	}
	public BaseAdapterEX(final Context context, final ArrayList<View> views){
		this.context = context;
		this.views = views;
	}
	public int getItemPosition(final View view){
		if(views == null || view == null){
			Logger.error(this, "getItemPosition", "view is not ready.");
			return -1;
		}
		return views.indexOf(view);
	}
	/**
	 * The item is removed before being reinserted, so to counts in the shortened list: with [A, B,
	 * C], move(0, 2) gives [B, C, A].
	 */
	public boolean move(final int from, final int to){
		if(!isValid(from) || !isValid(to)){
			Logger.error(this, "move", "invalid from or to.");
			return false;
		}
		final View item = views.get(from);
		views.remove(from);
		views.add(to, item);
		notifyDataSetChanged();
		return true;
	}
	public boolean add(final ArrayList<View> views){
		if(this.views == null || views == null){
			return false;
		}
		this.views.addAll(views);
		notifyDataSetChanged();
		return true;
	}
	public boolean add(final View view){
		if(views == null || view == null){
			return false;
		}
		views.add(view);
		notifyDataSetChanged();
		return true;
	}
	public boolean add(final int position, final View view){
		if(views == null || view == null){
			return false;
		}
		if(!isValid(position)){
			return false;
		}
		views.add(position, view);
		notifyDataSetChanged();
		return true;
	}
	/**
	 * The adapter keeps the caller's list itself, so later edits the caller makes to that list
	 * show up here.
	 */
	public boolean set(final ArrayList<View> views){
		if(views == null){
			return false;
		}
		this.views = views;
		notifyDataSetChanged();
		return true;
	}
	public boolean set(final View view, final int position){
		if(views == null || view == null){
			return false;
		}
		if(!isValid(position)){
			return false;
		}
		views.set(position, view);
		notifyDataSetChanged();
		return true;
	}
	public boolean remove(final int position){
		if(!isValid(position)){
			Logger.error(this, "remove", "invalid position '%d', view size is '%d'.", position, views.size());
			return false;
		}
		views.remove(position);
		notifyDataSetChanged();
		return true;
	}
	/**
	 * Sorts the caller's array in place. Duplicate positions each remove whatever sits at that
	 * index at that moment, so {1, 1} on [A, B, C] leaves [A]. An invalid position stops the loop;
	 * removals already made stay and are then announced.
	 */
	public boolean remove(final int[] positions){
		if(positions == null){
			Logger.error(this, "remove", "positions is empty.");
			return false;
		}
		Arrays.sort(positions);
		// remove from the highest position so earlier indices stay valid
		for(int i = positions.length - 1; 0 <= i; i--){
			final int position = positions[i];
			if(!isValid(position)){
				Logger.error(this, "remove", "invalid position '%d', view size is '%d'.", position, views.size());
				if(i < positions.length - 1){
					notifyDataSetChanged();
				}
				return false;
			}
			views.remove(position);
		}
		notifyDataSetChanged();
		return true;
	}
	public boolean removeAll(){
		if(views == null){
			return false;
		}
		views.clear();
		notifyDataSetChanged();
		return true;
	}
	/**
	 * Unlike removeAll, a missing list counts as already clear and returns true.
	 */
	public boolean clear(){
		if(views == null){
			return true;
		}
		views.clear();
		notifyDataSetChanged();
		return true;
	}
}
