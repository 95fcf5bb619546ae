/*
 * Supplies the BaseAdapter callbacks over the view list that BaseAdapterEX edits, with each row's
 * content and enabled state taken from the stored views.
 */
package net.melbeza.android;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class BaseAdapterEXOverrideSupport extends BaseAdapter{
    protected Context context = null;
    /**
     * Items shown by the adapter; null makes getCount 0 and isValid false for every position.
     */
    protected ArrayList<View> views = null;
	@Override
	public int getCount(){
		if(views == null){
			return 0;
		}
		return views.size();
	}
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent){
		if(!isValid(position)){
			Logger.error(this, "getView", "invalid position.");
			return null;
		}
		// A recycled row is reused; otherwise a vertical LinearLayout is built from ContextUtil's
		// context.
		if(convertView == null){
			convertView = new LinearLayout(ContextUtil.getContext());
			((LinearLayout)convertView).setOrientation(LinearLayout.VERTICAL);
		}
		View view;
		view = views.get(position);
		// A view can have only one parent, so the stored view is detached from any earlier row and
		// this row is emptied before the view is added; the row also takes the view's tag.
		LayoutUtil.removeFromSuperview(view);
		LayoutUtil.removeAllViews(convertView);
		convertView.setTag(view.getTag());
		((LinearLayout)convertView).addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return convertView;
	}
	@Override
	public boolean isEnabled(final int position){
		if(!isValid(position)){
			return false;
		}
		return views.get(position).isEnabled();
	}
	@Override
	public long getItemId(final int position){
		return position;
	}
	@Override
	public View getItem(final int position){
		// The item itself, not a row wrapping it; null for a position isValid rejects.
		return isValid(position) ? views.get(position) : null;
	}
	public boolean isValid(final int position){
		if(position < 0 || views == null || views.size() <= position){
			return false;
		}
		return true;
	}
}
