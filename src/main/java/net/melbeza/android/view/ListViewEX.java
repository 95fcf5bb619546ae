/*
 * An abstract list view that turns off the scrolling cache, fading edges and over-scroll, and
 * registers itself as its own item click and long-click listener. It reports the selected item as
 * the HashMapEX tag of the row at the selected position.
 */
package net.melbeza.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.ViewUtil;

abstract public class ListViewEX extends ListViewEXListenerSupport {
	/**
	 * Callbacks pass the row's HashMapEX data along with the usual AdapterView arguments.
	 */
	public interface ListViewEXListener {
		boolean onItemLongClick( AdapterView< ? > parent , View view , int position , long id , HashMapEX data );
		void onItemClick( AdapterView< ? > parent , View view , int position , long id , HashMapEX data );
	}
	
	public ListViewEX( Context context ) {
		this( context , null );
	}
	
	public ListViewEX( Context context , AttributeSet attrs ) {
		super( context , attrs );
		
		setScrollingCacheEnabled( false );
		setFadingEdgeLength( 0 );
		setCacheColorHint( Color.WHITE );
		setDividerHeight( 1 );
		
		setOverScrollMode( OVER_SCROLL_NEVER );
	}
	
	/**
	 * Listeners are attached here rather than in the constructor, so they exist only after the
	 * first layout and are set again on every size change.
	 */
	@Override
	protected void onSizeChanged( int currentW, int currentH, int oldW, int oldH ) {
	    super.onSizeChanged( currentW, currentH, oldW, oldH );

		setOnItemClickListener( this );
		setOnItemLongClickListener( this );
	}
	
	@Override
	public int getSelectedItemPosition() {
		return selectedItemPosition;
	}
	
	@Override
	public HashMapEX getSelectedItem() {
		return ViewUtil.getTagHashMapEX( getView( selectedItemPosition ) );
	}
}
