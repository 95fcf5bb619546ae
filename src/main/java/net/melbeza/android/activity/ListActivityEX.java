/*
 * A ListActivity base that, on creation, registers itself with Container, ContextUtil and
 * HandlerManager, remembers the content view it is given, and wraps startActivityForResult so
 * failures to start are logged instead of thrown. An activity can be started from a Class, an
 * Intent or a class name; names are resolved through ClassUtil, and an unknown name returns false.
 * The default result is RESULT_CANCELED with the launching intent.
 */
package net.melbeza.android.activity;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import net.melbeza.android.ClassUtil;
import net.melbeza.android.Container;
import net.melbeza.android.ContextUtil;
import net.melbeza.android.HandlerManager;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.IntentUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.view.ListViewEX;

public abstract class ListActivityEX extends ListActivity {
	protected View view = null;
	public void onCreate( final Bundle savedInstanceState ){
		super.onCreate( savedInstanceState );
		Container.set( this );
		ContextUtil.initialize( this );
		HandlerManager.initialize();
		// Until a subclass calls setResult, finishing reports cancel and returns the launching
		// intent.
		setResult( Activity.RESULT_CANCELED, getIntent() );
	}
	public void setContentView( final View view ){
		super.setContentView( view );
		// The view is remembered so getContentView can return it; setting content by layout id
		// does not update it.
		this.view = view;
	}
	public void setContentView( final View view, final ViewGroup.LayoutParams params ){
		super.setContentView( view, params );
		this.view = view;
	}
	public View getContentView(){
		return view;
	}
	public ListViewEX getListView(){
		// The layout's list view must be a ListViewEX, otherwise this cast throws
		// ClassCastException.
		return (ListViewEX)super.getListView();
	}
	public void startActivityForResult( final Class cls, final int requestCode ){
		startActivityForResult( cls, requestCode, new HashMapEX() );
	}
	public void startActivityForResult( final Class cls, final int requestCode, final HashMapEX extras ){
        // Any exception from starting, such as an activity missing from the manifest, is logged
        // with the class name and swallowed.
        try{ super.startActivityForResult( IntentUtil.get( cls, extras ), requestCode ); }
        catch( Exception ex ){ Logger.error( this, "startActivityForResult", "activity '%s' is not allowed to start, check AndroidManifest.xml.", cls.getSimpleName() ); }
	}
	public void startActivityForResult( final Intent intent, final int requestCode ){
        try{ super.startActivityForResult( intent, requestCode ); }
        catch( Exception ex ){ Logger.error( this, "startActivityForResult", "activity '%s' is not allowed to start, check AndroidManifest.xml.", intent.toString() ); }
	}
	public boolean startActivityForResult( final String className, final int requestCode ){
		return startActivityForResult( className, requestCode, new HashMapEX() );
	}
	public boolean startActivityForResult( final String className, final int requestCode, final HashMapEX extras ){
		final Class cls = ClassUtil.getClass( className );
		if( cls == null ){
			Logger.error( this, "startActivityForResult", "failed to start activity '%s'.", className );
			return false;
		}
		// Returns true once the class resolves, even if starting then fails and is only logged.
		startActivityForResult( cls, requestCode, extras );
		return true;
	}
	protected HashMapEX getArguments(){
		// Builds a new HashMapEX from the intent that launched this activity.
		return new HashMapEX( getIntent() );
	}
}
