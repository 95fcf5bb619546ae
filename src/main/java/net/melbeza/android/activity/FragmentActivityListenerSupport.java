/*
 * Binds listeners to views found by resource-id name and, for check boxes, seek bars and radio
 * groups, restores each view's state from a preference stored under the same name. The click and
 * seek-bar helpers can fire the listener once right after binding, so the handler runs against the
 * restored state. The Call overloads wrap the call in a click listener that posts it through
 * HandlerManager instead of running it inline. Each array overload applies the single-name version
 * to every name, ignores the individual results and returns true.
 */
package net.melbeza.android.activity;

import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.TimePicker;

import net.melbeza.android.Call;
import net.melbeza.android.HandlerManager;
import net.melbeza.android.Logger;
import net.melbeza.android.ViewUtil;
import net.melbeza.android.pref.PreferenceUtil;

public abstract class FragmentActivityListenerSupport extends FragmentActivityViewSupport {
	/**
	 * Every click posts the same Call through HandlerManager; the view gets a new anonymous
	 * listener that does nothing else.
	 */
	public boolean setOnClickListener( final String id, final Call call ){
		return setOnClickListener( id, new View.OnClickListener() {
			@Override
			public void onClick( final View v ) {
				HandlerManager.post( call );
			}
		} );
	}
	public boolean setOnClickListener( final String id, final View.OnClickListener listener ){
		return setOnClickListener( id, listener, false );
	}
	public boolean setOnClickListener( final String id, final View.OnClickListener listener, final boolean notify ){
		// If binding fails, false is returned before any preference is read or the listener is
		// notified.
		if( ! ViewUtil.setOnClickListener( findViewById( id ), listener ) ){
			return false;
		}
		// Only check boxes are restored, from the boolean preference keyed by the view's name and
		// defaulting to false. The && short-circuits, so other views never reach setChecked.
		if(
				ViewUtil.isCheckBox( findViewById( id ) ) &&
				! ViewUtil.setChecked( findViewById( id ), PreferenceUtil.getBoolean( id, false ) )
		) {
			return false;
		}
		// With notify, the listener runs once after the restore, so it sees the restored checked
		// state. A null listener is skipped.
		if( notify && listener != null ){
			listener.onClick( findViewById( id ) );
		}
		return true;
	}
	public boolean setOnClickListener( final String[] keys, final Call call ){
		return setOnClickListener( keys, new View.OnClickListener() {
			@Override
			public void onClick( final View v ) {
				HandlerManager.post( call );
			}
		} );
	}
	public boolean setOnClickListener( final String[] keys, final View.OnClickListener listener ){
		return setOnClickListener( keys, listener, false );
	}
	/**
	 * Each name is handled on its own. A failed name neither stops the loop nor changes the
	 * result, which is always true.
	 */
	public boolean setOnClickListener( final String[] keys, final View.OnClickListener listener, final boolean notify ){
		for( final String key : keys ){
			setOnClickListener( key, listener, notify );
		}
		return true;
	}
	public boolean setOnDateChangedListener( final String id, final DatePicker.OnDateChangedListener listener ){
		return ViewUtil.setOnDateChangedListener( findViewById( id ), listener );
	}
	public boolean setOnEditorActionListener( final String id, final TextView.OnEditorActionListener listener ){
		return ViewUtil.setOnEditorActionListener( findViewById( id ), listener );
	}
	public boolean setOnItemClickListener( final int id, final AdapterView.OnItemClickListener listener ){
		return ViewUtil.setOnItemClickListener( findViewById( id ), listener );
	}
	public boolean setOnItemClickListener( final String id, final AdapterView.OnItemClickListener listener ){
		return ViewUtil.setOnItemClickListener( findViewById( id ), listener );
	}
	public boolean setOnItemLongClickListener( final int id, final AdapterView.OnItemLongClickListener listener ){
		return ViewUtil.setOnItemLongClickListener( findViewById( id ), listener );
	}
	public boolean setOnItemLongClickListener( final String id, final AdapterView.OnItemLongClickListener listener ){
		return ViewUtil.setOnItemLongClickListener( findViewById( id ), listener );
	}
	public boolean setOnSeekBarChangeListener( final String id, final SeekBar.OnSeekBarChangeListener listener ){
		return setOnSeekBarChangeListener( id, listener, false );
	}
	/**
	 * The order is bind, then restore progress from the int preference under the same name
	 * (default 0), then optionally notify. For example, if preference "volume" holds 40, the bar
	 * is set to 40 and the listener is then called with that progress and fromUser true.
	 */
	public boolean setOnSeekBarChangeListener( final String id, final SeekBar.OnSeekBarChangeListener listener, final boolean notify ){
		if( ! ViewUtil.setOnSeekBarChangeListener( findViewById( id ), listener ) ){
			return false;
		}
		if( ! ViewUtil.setProgress( findViewById( id ), PreferenceUtil.getInt( id, 0 ) ) ){
			return false;
		}
		if( notify ){
			Logger.trace( this, "setOnSeekBarChangeListener", "seekBar '%s' is notified.", id );
			// The progress passed on is read back from the view rather than taken from the
			// preference, so the listener gets whatever the bar now holds.
			if( ! ViewUtil.onProgressChanged( listener, findViewById( id ), ViewUtil.getProgress( findViewById( id ) ), true ) ){
				return false;
			}
		}
		return true;
	}
	public boolean setOnSeekBarChangeListener( final String[] keys, final SeekBar.OnSeekBarChangeListener listener ){
		return setOnSeekBarChangeListener( keys, listener, false );
	}
	public boolean setOnSeekBarChangeListener( final String[] keys, final SeekBar.OnSeekBarChangeListener listener, final boolean notify ){
		for( final String key : keys ){
			setOnSeekBarChangeListener( key, listener, notify );
		}
		return true;
	}
	/**
	 * The host must be registered under the fixed name "tabhost" and is cast to TabHost. If it is
	 * missing, an error is logged and false is returned.
	 */
	public boolean setOnTabChangedListener( final TabHost.OnTabChangeListener listener ){
		final TabHost host = (TabHost)findViewById( "tabhost" );
		if( host == null ){
			Logger.error( this, "setOnTabChangedListener", "tab host is null." );
			return false;
		}
		host.setOnTabChangedListener( listener );
		return true;
	}
	public boolean setOnTimeChangedListener( final String id, final TimePicker.OnTimeChangedListener listener ){
		return ViewUtil.setOnTimeChangedListener( findViewById( id ), listener );
	}
	public boolean setOnCheckedChangeListener( final String id, final CompoundButton.OnCheckedChangeListener l ){
		return ViewUtil.setOnCheckedChangeListener( findViewById( id ), l );
	}
	/**
	 * Binds the group listener, then sets each direct child's checked state from the boolean
	 * preference named by that child's tag.
	 */
	public boolean setOnCheckedChangeListener( final String id, final RadioGroup.OnCheckedChangeListener l ){
		if( ! ViewUtil.setOnCheckedChangeListener( findViewById( id ), l ) ) return false;
		
		final RadioGroup group = (RadioGroup)findViewById( id );
		if( group == null ){
			Logger.error( this, "setOnCheckedChangeListener", String.format( "'%s' is not radio group.", id ) );
			return false;
		}
		// each child's tag is the preference key holding its checked state
		for( int i = 0; i < group.getChildCount(); i++ ){
			// A child without a String tag returns false at once. The listener stays bound and
			// earlier children keep their restored state.
			if( ! ( group.getChildAt( i ).getTag() instanceof String ) ) return false;
			Logger.trace( this, "setOnCheckedChangeListener", String.format( "tag '%s' is '%s'.", group.getChildAt( i ).getTag(), Boolean.valueOf( PreferenceUtil.getBoolean( (String)group.getChildAt( i ).getTag() ) ) ) );
			ViewUtil.setChecked( group.getChildAt( i ), PreferenceUtil.getBoolean( (String)group.getChildAt( i ).getTag(), false ) );
		}
		return true;
	}
	/**
	 * The result of each name is discarded, and true is always returned.
	 */
	public boolean setOnCheckedChangeListener( final String[] keys, final CompoundButton.OnCheckedChangeListener l ){
		for( final String key : keys ){
			setOnCheckedChangeListener( key, l );
		}
		return true;
	}
	public boolean setOnCheckedChangeListener( final String[] keys, final RadioGroup.OnCheckedChangeListener l ){
		for( final String key : keys ){
			setOnCheckedChangeListener( key, l );
		}
		return true;
	}
	public boolean addTextChangedListener( final String id, final TextWatcher watcher ){
		return ViewUtil.addTextChangedListener( findViewById( id ), watcher );
	}
}
