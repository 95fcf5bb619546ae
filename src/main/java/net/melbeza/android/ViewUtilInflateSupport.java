/*
 * Wraps View.inflate so a layout can be given as an id or by name, with or without a Context and
 * parent. Overloads without a Context use ContextUtil.getContext(), and names become ids through
 * Resource.getLayout. All of them end in the three-argument overload.
 */
package net.melbeza.android;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewUtilInflateSupport
 *
 * LayoutInflaterラッピング
 */
public class ViewUtilInflateSupport extends ViewUtilIsSupport {
	public static View inflate( int id ) {
		return ViewUtil.inflate( ContextUtil.getContext(), id, null );
	}
	public static View inflate( String name ) {
		return ViewUtil.inflate( ContextUtil.getContext(), Resource.getLayout( name ), null );
	}
	public static View inflate( int id, ViewGroup parent ) {
		return ViewUtil.inflate( ContextUtil.getContext(), id, parent );
	}
	public static View inflate( String name, ViewGroup parent ) {
		return ViewUtil.inflate( ContextUtil.getContext(), Resource.getLayout( name ), parent );
	}
	public static View inflate( Context context, String layoutName ) {
		return ViewUtil.inflate( context, Resource.getLayout( layoutName ) );
	}
	/**
	 * View.inflate attaches the new view to the parent when one is given; with null the view is
	 * returned unattached.
	 */
	public static View inflate( Context context, int id, ViewGroup parent ) {
		return View.inflate( context, id, parent );
	}
	public static View inflate( Context context, int id ) {
		return ViewUtil.inflate( context, id, null );
	}
	public static View inflate( Context context, String layoutName, ViewGroup parent ) {
		return ViewUtil.inflate( context, Resource.getLayout( layoutName ), parent );
	}
	
	
}
