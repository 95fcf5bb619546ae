/*
 * A FragmentActivity base that lets callers address views by resource-id name instead of by int
 * id. Each helper resolves the name through findViewById(String) and hands the view, which may be
 * null, to a ViewUtil method, returning that method's result. An unknown name is logged and yields
 * null, so the null case falls to ViewUtil. The array setters log and return false on a null
 * array; otherwise they apply the single-name call to each name and return true whatever the
 * individual results. isChecked(String[]) is different: it returns true as soon as any named view
 * is checked.
 */
package net.melbeza.android.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.Calendar;

import net.melbeza.android.Logger;
import net.melbeza.android.Resource;
import net.melbeza.android.ViewUtil;

public class FragmentActivityViewSupport extends FragmentActivity {
	public boolean setImage( final String id, final Bitmap image ){
		return ViewUtil.setImage( findViewById( id ), image );
	}
	public boolean setImage( final String id, final Drawable drawable ){
		return ViewUtil.setImage( findViewById( id ), drawable );
	}
	public boolean setImage( final String id, final File file ){
		return ViewUtil.setImage( findViewById( id ), file );
	}
	public boolean setImage( final String id, final int[] resource ){
		return ViewUtil.setImage( findViewById( id ), resource );
	}
	public boolean setImage( final String id, final String path ){
		return ViewUtil.setImage( findViewById( id ), path );
	}
	/**
	 * The builder goes to the same ViewUtil.setImage family as the other image sources.
	 */
	public boolean setImageURI( final String id, final Uri.Builder uri ){
		return ViewUtil.setImage( findViewById( id ), uri );
	}
	/**
	 * This is the one helper that casts before calling ViewUtil. A view that is not an ImageView
	 * throws ClassCastException here, while null passes through.
	 */
	public boolean setImageURL( final String id, final String url ){
		return ViewUtil.setImageURL( (ImageView)findViewById( id ), url );
	}
	/**
	 * An unknown name is logged and returns null without a lookup. A known name is mapped by
	 * Resource.getId and looked up in the current layout.
	 */
	public View findViewById( final String id ){
		if( ! Resource.hasId( id ) ){
			Logger.error( this, "findViewById", "view '%s' is not found.", id );
			return null;
		}
		// Any exception from the lookup is caught, logged with a setup hint, and turned into null.
		try{ return findViewById( Resource.getId( id ) ); }
		catch( final Exception ex ){
			Logger.error( this, "findViewById", "failed to findViewById, if MainActivity.class is extended, call Container.set( \"net.melbeza.android.<base package name = super>.MainActivity.class\", this ) on onCreate() function." );
			return null;
		}
	}
	public boolean setAlpha( final String id, final float alpha ){
		return ViewUtil.setAlpha( findViewById( id ), alpha );
	}
	public boolean setAlpha( final String id, final int alpha ){
		return ViewUtil.setAlpha( findViewById( id ), alpha );
	}
	/**
	 * Each name is set separately, and a failing name does not change the true result.
	 */
	public boolean setAlpha( final String[] ids, final float alpha ){
		if( ids == null ){
			Logger.error( this, "setAlpha", "views is null." );
			return false;
		}
		for( final String id : ids ){
			setAlpha( id, alpha );
		}
		return true;
	}
	public boolean setAlpha( final String[] ids, final int alpha ){
		if( ids == null ){
			Logger.error( this, "setAlpha", "views is null." );
			return false;
		}
		for( final String id : ids ){
			setAlpha( id, alpha );
		}
		return true;
	}
	public boolean setFocusable( final String id, final boolean focusable ){
		return ViewUtil.setFocusable( findViewById( id ), focusable );
	}
	public boolean setFocusableInTouchMode( final String id, final boolean focusable ){
		return ViewUtil.setFocusableInTouchMode( findViewById( id ), focusable );
	}
	public boolean setEnabled( final String id, final boolean enabled ){
		return ViewUtil.setEnabled( findViewById( id ), enabled );
	}
	public boolean setEnabled( final String[] ids, final boolean enabled ){
		if( ids == null ){
			Logger.error( this, "setEnabled", "views is null." );
			return false;
		}
		for( final String id : ids ){
			setEnabled( id, enabled );
		}
		return true;
	}
	/**
	 * This overload takes the View directly and skips the name lookup.
	 */
	public boolean setEnabled( final View v, final boolean enabled ){
		return ViewUtil.setEnabled( v, enabled );
	}
	public boolean setBackground( final String id, final int color ){
		return ViewUtil.setBackgroundColor( findViewById( id ), color );
	}
	public boolean setBackground( final String id, final String drawableId ){
		// The drawable is also resolved by name, through Resource.getDrawable.
		return ViewUtil.setBackground( findViewById( id ), Resource.getDrawable( drawableId ) );
	}
	public boolean setChecked( final String id, final boolean checked ){
		return ViewUtil.setChecked( findViewById( id ), checked );
	}
	public boolean setChecked( final String[] ids, final boolean checked ){
		if( ids == null ){
			Logger.error( this, "setChecked", "views is null." );
			return false;
		}
		for( final String id : ids ){
			setChecked( id, checked );
		}
		return true;
	}
	public boolean setClickable( final String id, final boolean clickable ){
		return ViewUtil.setClickable( findViewById( id ), clickable );
	}
	public boolean setText( final String id, final CharSequence text ){
		return ViewUtil.setText( findViewById( id ), text );
	}
	public boolean setText( final String id, final int text ){
		return ViewUtil.setText( findViewById( id ), text );
	}
	public boolean setText( final String id, final String text ){
		return ViewUtil.setText( findViewById( id ), text );
	}
	public boolean setText( final String id, final String[] text ){
		return ViewUtil.setText( findViewById( id ), text );
	}
	public boolean setText( final TextView view, final CharSequence text ){
		return ViewUtil.setText( view, text );
	}
	public boolean setText( final TextView view, final String text ){
		return ViewUtil.setText( view, text );
	}
	public boolean setText( final TextView view, final String[] text ){
		return ViewUtil.setText( view, text );
	}
	public boolean setTextColor( final String id, final int color ){
		return ViewUtil.setTextColor( findViewById( id ), color );
	}
	public boolean setTextColor( final String id, final String colorId ){
		return ViewUtil.setTextColor( findViewById( id ), colorId );
	}
	public boolean setTextSize( final String id, final int size ){
		return ViewUtil.setTextSize( findViewById( id ), size );
	}
	public boolean setMax( final String id, final int max ){
		return ViewUtil.setMax( findViewById( id ), max );
	}
	public boolean setVisibility( final String id, final boolean visible ){
		// false maps to GONE rather than INVISIBLE, so the view also gives up its layout space.
		return setVisibility( id, visible ? View.VISIBLE : View.GONE );
	}
	public boolean setVisibility( final String id, final int visibility ){
		return ViewUtil.setVisibility( findViewById( id ), visibility );
	}
	/**
	 * Uses the same true-to-VISIBLE, false-to-GONE mapping for each name.
	 */
	public boolean setVisibility( final String[] ids, final boolean visible ){
		if( ids == null ){
			Logger.error( this, "setVisibility", "views is null." );
			return false;
		}
		for( final String id : ids ){
			setVisibility( id, visible ? View.VISIBLE : View.GONE );
		}
		return true;
	}
	public boolean setVisibility( final String[] ids, final int visibility ){
		if( ids == null ){
			Logger.error( this, "setVisibility", "views is null." );
			return false;
		}
		for( final String id : ids ){
			setVisibility( id, visibility );
		}
		return true;
	}
	public boolean setProgress( final String id, final double progress ){
		// A fraction is scaled by 100 and truncated toward zero. For example, 0.457 becomes 45.69…
		// and then 45; values above 1 give progress above 100.
		return setProgress( id, (int)( 100 * progress ) );
	}
	public boolean setProgress( final String id, final float progress ){
		// Same scaling for float: 0.5f gives 50.
		return setProgress( id, (int)( 100 * progress ) );
	}
	public boolean setProgress( final String id, final int progress ){
		return ViewUtil.setProgress( findViewById( id ), progress );
	}
	public boolean setCurrentHour( final String id, final int hour ){
		return ViewUtil.setCurrentHour( findViewById( id ), hour );
	}
	public boolean setCurrentMinute( final String id, final int minute ){
		return ViewUtil.setCurrentMinute( findViewById( id ), minute );
	}
	public boolean setHtml( final String id, final String html ){
		if( ! ViewUtil.setHtml( findViewById( id ), html ) ){
			// The failure is logged with the view name before false is returned.
			Logger.error( this, "setHTML", String.format( "'%s' is not valid.", id ) );
			return false;
		}
		return true;
	}
	public boolean setTag( final String id, final Object tag ){
		return ViewUtil.setTag( findViewById( id ), tag );
	}
	public boolean setWebViewClient( final String id, final WebViewClient client ){
		return ViewUtil.setWebViewClient( findViewById( id ), client );
	}
	public boolean updateDate( final String id, final Calendar calendar ){
		return ViewUtil.updateDate( findViewById( id ), calendar );
	}
	public boolean updateTime( final String id, final Calendar calendar ){
		// Hour uses HOUR_OF_DAY (0–23), and minute is set afterwards; 14:05 sets 14, then 5. Each
		// failure is only logged, and true is returned even if both fail.
		if( ! ViewUtil.setCurrentHour( findViewById( id ), calendar.get( Calendar.HOUR_OF_DAY ) ) ) Logger.error( this, "updateTime", "failed to set hour." );
		if( ! ViewUtil.setCurrentMinute( findViewById( id ), calendar.get( Calendar.MINUTE ) ) ) Logger.error( this, "updateTime", "failed to set minute." );
		return true;
	}
	public boolean setId( final String id, final int num ){
		return ViewUtil.setId( findViewById( id ), num );
	}
	public int getMonth( final String id ){
		return ViewUtil.getMonth( findViewById( id ) );
	}
	public int getProgress( final String id ){
		return ViewUtil.getProgress( findViewById( id ) );
	}
	public Object getTag( final String id ){
		return ViewUtil.getTag( findViewById( id ) );
	}
	public String getText( final String id ){
		return ViewUtil.getText( findViewById( id ) );
	}
	public int getVisibility( final String id ){
		return ViewUtil.getVisibility( findViewById( id ) );
	}
	public boolean isChecked( final String[] ids ){
		// Returns at the first checked view. An empty array returns false.
		for( final String id : ids ){
			if( isChecked( id ) ) return true;
		}
		return false;
	}
	public boolean isChecked( final String id ){
		return ViewUtil.isChecked( findViewById( id ) );
	}
	public int getCurrentHour( final String id ){
		return ViewUtil.getCurrentHour( findViewById( id ) );
	}
	public int getCurrentMinute( final String id ){
		return ViewUtil.getCurrentMinute( findViewById( id ) );
	}
	public int getDayOfMonth( final String id ){
		return ViewUtil.getDayOfMonth( findViewById( id ) );
	}
	public int getYear( final String id ){
		return ViewUtil.getYear( findViewById( id ) );
	}
	public boolean check( final String id, final int checkedId ){
		return ViewUtil.check( findViewById( id ), checkedId );
	}
	public boolean loadUrl( final String id, final String url ){
		return ViewUtil.loadUrl( findViewById( id ), url );
	}
	public Object getId( final String id ){
		// The id comes back as an Object from ViewUtil, not as an int.
		return ViewUtil.getId( findViewById( id ) );
	}
	public Bitmap getImage( final String id ){
		return ViewUtil.getImage( findViewById( id ) );
	}
	public boolean isVisible( final String id ){
		return ViewUtil.isVisible( findViewById( id ) );
	}
	public boolean isGone( final String id ){
		return ViewUtil.isGone( findViewById( id ) );
	}
	public boolean setPadding( final String id, final int left, final int top, final int right, final int bottom ){
		return ViewUtil.setPadding( findViewById( id ), left, top, right, bottom );
	}
	/**
	 * True when the name is a resource id and the current layout holds such a view.
	 */
	public boolean hasViewById( final String id ){
		// The name is checked first, so an unknown name returns false without findViewById logging
		// an error.
		return Resource.hasId( id ) && findViewById( id ) != null;
	}
	public boolean clearFocus( final String id ){
		return ViewUtil.clearFocus( findViewById( id ) );
	}
	public boolean setOnItemSelectedListener( final String id, final AdapterView.OnItemSelectedListener listener ){
		// The selection listener is attached through ViewUtil, like the other single-name binders.
		return ViewUtil.setOnItemSelectedListener( findViewById( id ), listener );
	}
}
