/*
 * Binds listeners to views looked up by string resource name, hands each attachment to ViewUtil
 * and returns whether it succeeded. Some overloads also restore widget state from preferences
 * keyed by that same name. Check boxes get a stored boolean, seek bars get a stored int, and radio
 * group children get a boolean keyed by each child's String tag. Optional flags then fire the
 * listener once right away, so the UI reacts to the restored value before any user input. Array
 * overloads apply the single-name version to each name and drop its result.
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
import net.melbeza.android.Logger;
import net.melbeza.android.RunnableEX;
import net.melbeza.android.ViewUtil;
import net.melbeza.android.pref.PreferenceUtil;

/**
 * Relies on the inherited findViewById(String). Each step below looks the view up again by name
 * instead of keeping a reference.
 */
public class ActivityEXListenerSupport extends ActivityEXViewSupport {
	public boolean setOnClickListener(String strId, Runnable r) {
		return ViewUtil.setOnClickListener(findViewById(strId), r);
	}
	
	public boolean setOnClickListener(String strId, RunnableEX r) {
		return ViewUtil.setOnClickListener(findViewById(strId), r);
	}
	
	public boolean setOnClickListener(String strId, Call c) {
		return ViewUtil.setOnClickListener(findViewById(strId), c);
	}
	
	public boolean setOnClickListener(String strId, View.OnClickListener listener) {
		return setOnClickListener(strId, listener, false);
	}
	
	/**
	 * The order of steps matters. The listener is attached first, then a check box gets its
	 * checked state from the preference stored under strId (default false), and only then is
	 * onClick invoked with the view. Firing last lets the listener see the restored state. If
	 * attaching or restoring fails, the method returns false and the listener is never fired.
	 */
	public boolean setOnClickListener(String strId, View.OnClickListener listener, boolean isClickAtOnce) {
		if (!ViewUtil.setOnClickListener(findViewById(strId), listener)) {
			return false;
		}
		if (ViewUtil.isCheckBox(findViewById(strId))) {
			if (!ViewUtil.setChecked(findViewById(strId), PreferenceUtil.getBoolean(strId, false))) {
				return false;
			}
		}
		if (isClickAtOnce && listener != null) {
			listener.onClick(findViewById(strId));
		}
		return true;
	}
	
	/**
	 * Per-name results are discarded, so true only means the loop finished even if every name
	 * failed. A null array throws NullPointerException in the loop.
	 */
	public boolean setOnClickListener(String strIds[], Call c) {
		for (String strId : strIds) {
			setOnClickListener(strId, c);
		}
		return true;
	}
	
	public boolean setOnClickListener(String strIds[], View.OnClickListener listener) {
		return setOnClickListener(strIds, listener, false);
	}
	
	public boolean setOnClickListener(String strIds[], View.OnClickListener listener, boolean isClickAtOnce) {
		for (String strId : strIds) {
			setOnClickListener(strId, listener, isClickAtOnce);
		}
		return true;
	}
	
	public boolean setOnDateChangedListener(String strId, DatePicker.OnDateChangedListener listener) {
		return ViewUtil.setOnDateChangedListener(findViewById(strId), listener);
	}
	
	public boolean setOnEditorActionListener(String strId, TextView.OnEditorActionListener listener) {
		return ViewUtil.setOnEditorActionListener(findViewById(strId), listener);
	}
	
	/**
	 * The int overloads go straight to Activity.findViewById(int) with a raw resource id,
	 * bypassing the name check and its logging.
	 */
	public boolean setOnItemClickListener(final int resId, AdapterView.OnItemClickListener listener) {
		return ViewUtil.setOnItemClickListener((View)findViewById(resId), listener);
	}
	
	public boolean setOnItemClickListener(final String strId, AdapterView.OnItemClickListener listener) {
		return ViewUtil.setOnItemClickListener(findViewById(strId), listener);
	}
	
	public boolean setOnItemLongClickListener(final int resId, AdapterView.OnItemLongClickListener listener) {
		return ViewUtil.setOnItemLongClickListener((View)findViewById(resId), listener);
	}
	
	public boolean setOnItemLongClickListener(final String strId, AdapterView.OnItemLongClickListener listener) {
		return ViewUtil.setOnItemLongClickListener(findViewById(strId), listener);
	}
	public boolean setOnSeekBarChangeListener(String strId, SeekBar.OnSeekBarChangeListener listener) {
		return setOnSeekBarChangeListener(strId, listener, false);
	}

	/**
	 * Attaches the listener, then sets progress to the int preference stored under strId (default
	 * 0). With isChangeAtOnce, the listener is passed, through ViewUtil.onProgressChanged, the
	 * progress read back from the view with true as the last argument. For example, a stored 40
	 * reaches the listener as 40 before the user touches the bar. Any failing step returns false
	 * at once.
	 */
	public boolean setOnSeekBarChangeListener(String strId, SeekBar.OnSeekBarChangeListener listener, boolean isChangeAtOnce) {
		if (!ViewUtil.setOnSeekBarChangeListener(findViewById(strId), listener)) {
			return false;
		}
		if (!ViewUtil.setProgress(findViewById(strId), PreferenceUtil.getInt(strId, 0))) {
			return false;
		}
		if (isChangeAtOnce) {
			Logger.trace(this, "setOnSeekBarChangeListener", "seekBar '%s' is notified.", strId);
			if (!ViewUtil.onProgressChanged(listener, findViewById(strId), ViewUtil.getProgress(findViewById(strId)), true)) {
				return false;
			}
		}
		return true;
	}

	public boolean setOnSeekBarChangeListener(String strIds[], SeekBar.OnSeekBarChangeListener listener) {
		return setOnSeekBarChangeListener(strIds, listener, false);
	}
	
	/**
	 * Same per-name looping as the click arrays: individual failures are ignored and true is
	 * returned.
	 */
	public boolean setOnSeekBarChangeListener(String strIds[], SeekBar.OnSeekBarChangeListener listener, boolean isChangeAtOnce) {
		for (String strId : strIds) {
			setOnSeekBarChangeListener(strId, listener, isChangeAtOnce);
		}
		return true;
	}

	/**
	 * Uses the fixed view name "tabhost" and calls it without a null check. That view must exist
	 * in the current layout, and the method returns true whenever it gets that far.
	 */
	public boolean setOnTabChangedListener(TabHost.OnTabChangeListener listener) {
		final TabHost tabhost = (TabHost)findViewById("tabhost");
		tabhost.setOnTabChangedListener(listener);
		return true;
	}
	
	public boolean setOnTimeChangedListener(String strId, TimePicker.OnTimeChangedListener listener) {
		return ViewUtil.setOnTimeChangedListener(findViewById(strId), listener);
	}
	
	public boolean setOnCheckedChangeListener(String strId, CompoundButton.OnCheckedChangeListener listener) {
		return ViewUtil.setOnCheckedChangeListener(findViewById(strId), listener);
	}

	/**
	 * After the listener is attached, each child button's checked state is restored from the
	 * boolean preference keyed by its tag. The loop returns false at the first child whose tag is
	 * not a String. Children before that one keep their restored state and later ones are left
	 * untouched.
	 */
	public boolean setOnCheckedChangeListener(String strId, RadioGroup.OnCheckedChangeListener listener) {
		if (!ViewUtil.setOnCheckedChangeListener(findViewById(strId), listener)) {
			return false;
		}
		final RadioGroup radiogroup = (RadioGroup)findViewById(strId);
		// findViewById(String) yields null for a name it cannot resolve, and this branch reports
		// that case.
		if (radiogroup == null) {
			Logger.error(this, "setOnCheckedChangeListener", String.format("'%s' is not radio group.", strId));
			return false;
		}
		for (int cntItem = 0; cntItem < radiogroup.getChildCount(); cntItem++) {
			if (!(radiogroup.getChildAt(cntItem).getTag() instanceof String)) {
				return false;
			}
			// The trace uses the one-argument getBoolean, while the restore below passes an
			// explicit false default.
			Logger.trace(this, "setOnCheckedChangeListener", String.format("tag '%s' is '%s'.", 
				radiogroup.getChildAt(cntItem).getTag(), 
				PreferenceUtil.getBoolean((String)radiogroup.getChildAt(cntItem).getTag())
			));
			// A child whose tag has no stored preference ends up unchecked because of the false
			// default.
			ViewUtil.setChecked(radiogroup.getChildAt(cntItem), PreferenceUtil.getBoolean((String)radiogroup.getChildAt(cntItem).getTag(), false));	
		}
		return true;
	}

	public boolean setOnCheckedChangeListener(String strIds[], CompoundButton.OnCheckedChangeListener listener) {
		for (String strId : strIds) {
			setOnCheckedChangeListener(strId, listener);
		}
		return true;
	}

	/**
	 * Each name gets the full radio group restore above. A false from one group does not stop the
	 * others.
	 */
	public boolean setOnCheckedChangeListener(String strIds[], RadioGroup.OnCheckedChangeListener listener) {
		for (String strId : strIds) {
			setOnCheckedChangeListener(strId, listener);
		}
		return true;
	}
	public boolean addTextChangedListener(String strId, TextWatcher watcher) {
		return ViewUtil.addTextChangedListener(findViewById(strId), watcher);
	}
}
