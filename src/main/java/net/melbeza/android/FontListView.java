/*
 * Shows a vertical list of sample-text rows, each drawn in its own typeface. The first row uses
 * the default normal face, and one more row is added for each entry found in the "fonts" asset
 * folder. views() builds the typeface list and the rows in one pass, so row i always shows
 * typefaces.get(i); getTypeface and onItemClick both rely on that match. Clicking a row gives it
 * the selector background, resets every other row to a plain background and passes that row's
 * typeface to the optional Listener.
 */
package net.melbeza.android;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.melbeza.android.view.ListViewEX;

public class FontListView extends ListViewEX implements ListViewEX.ListViewEXListener {
	
	/**
	 * Stays null until views() first runs; after that it has exactly one entry per row, in row
	 * order.
	 */
	protected List<Typeface> typefaces = null;
	protected String path = "fonts";
	protected Listener listener = null;
	protected String text = "sample";
	
	public FontListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setListener(this);
		setSelector(ImageUtil.getDrawable(10, 10, -3342388));
	}

	public boolean setText(String text) {
		this.text = text;
		return setText();
	}
	
	/**
	 * Casts every row to TextView, which holds because views() creates only TextViews.
	 */
	private boolean setText() {
		Logger.trace(this, "setText", "text is '%s'.", text);
		for (int i = 0; i < getCount(); i++) {
			TextView textView = (TextView)this.getView(i);
			textView.setText(text);
		}
		return true;
	}
	
	/**
	 * Starts a new list on each call, so running views() again does not pile up duplicate faces;
	 * with no asset listing only the default face is kept.
	 */
	private void setTypeface() {
		typefaces = new ArrayList<Typeface>();
		typefaces.add(FontUtil.getTypeface(Typeface.DEFAULT, Typeface.NORMAL));
		String[] fonts = AssetUtil.getList("fonts");
		if (fonts == null) {
			return;
		}
		for (String font : fonts) {
			Logger.trace(this, "setTypeface", "font name is '%s'.", font);
			typefaces.add(FontUtil.getTypeface(String.format("%s/%s", path, font)));
		}
	}
	
	/**
	 * Index-aligned with the rows, so the selected row position picks its typeface directly.
	 */
	public Typeface getTypeface() {
		Logger.trace(this, "getTypeface", "position is '%s'.", this.getSelectedItemPosition());
		return typefaces.get(this.getSelectedItemPosition());
	}

	@Override
	protected ArrayList<View> views() {
		// Refreshes the typefaces before the rows are built so that both lists have the same
		// length and order.
		setTypeface();
		ArrayList<View> views = new ArrayList<View>();
		for (Typeface typeface : typefaces) {
			Logger.trace(this, "views", "typeace is '%s'.", typeface.toString());
			TextView textView = new TextView(getContext());
			textView.setTypeface(typeface);
			textView.setText(text);
			textView.setTextSize(16);
			textView.setTextColor(-16777216);
			textView.setBackgroundColor(-1);
			textView.setHeight(60);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			textView.setPadding(10, 0, 0, 0);
			views.add(textView);
		}
		return views;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id, HashMapEX properties) {
		// Returns false, so long clicks are not consumed and have no effect here.
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id, HashMapEX properties) {
		Logger.trace(this, "onItemClick", "position '%d' is selected.", position);
		for (int i = 0; i < getCount(); i++) {
			if (i == position) {
				getView(i).setBackgroundDrawable(getSelector());
			}
			else {
				getView(i).setBackgroundColor(-1);
			}
		}
		// Redraws the list so the new row backgrounds show at once.
		invalidate();
		// The listener is optional; the row highlighting above happens either way.
		if (listener == null) {
			return;
		}
		listener.onFontListChanged(typefaces.get(position));
	}

	public void setOnFontListChangedListener(Listener listener) {
		this.listener = listener;
	}
	
	public interface Listener {
		public void onFontListChanged(Typeface typeface);
	}

}
