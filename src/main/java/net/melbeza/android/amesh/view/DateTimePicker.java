/*
 * Lets the user pick a date and time with five NumberPickers for year, month, day, hour and
 * minute, where minutes step by five. A picker's value is an index into its numeric string labels,
 * so reads parse the label at the current index and writes search the labels for the matching
 * number. When the day, hour or minute picker wraps past an end, its listener shifts the whole
 * date through add(), which rebuilds a Calendar and writes every picker back, so carries reach
 * larger fields. Month and year changes resize the day labels to fit the month, and each user
 * change is then reported to the Listener.
 */
package net.melbeza.android.amesh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import net.melbeza.android.ArrayUtil;
import net.melbeza.android.CalendarUtil;
import net.melbeza.android.CalendarUtilGetSupport;
import net.melbeza.android.Logger;
import net.melbeza.android.Resource;
import net.melbeza.android.StringUtil;
import net.melbeza.android.ViewUtil;
import net.melbeza.android.math.MathUtil;

public class DateTimePicker extends FrameLayout {

	public DateTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The layout must be inflated before any picker lookup, labels must exist before listeners
		// run, and clear() comes last so the pickers start at the current time; programmatic
		// NumberPicker.setValue fires no change listener, so start-up notifies nobody.
		addView(ViewUtil.inflate("date_time"));
		initialize();
		setListenerY();
		setListenerM();
		setListenerD();
		setListenerH();
		setListenerI();

		clear();

	}

	/**
	 * Single receiver of change events; while null, changes are shown but not reported.
	 */
	protected Listener listener = null;
	public interface Listener {
		void onDateTimePickerChanged(Calendar calendar);
	}
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	protected void initialize() {
		// End bounds are exclusive, so years run from 2009 through the current year and minutes
		// are 0, 5, ..., 55; days start as 1 to 31 and are narrowed per month by updateD().
		setDisplayedValues("y", getDisplayedValues(2009, 1 + CalendarUtilGetSupport.Get.year(CalendarUtil.get()), 1));
		setDisplayedValues("m", getDisplayedValues(1, 13, 1));
		setDisplayedValues("d", getDisplayedValues(1, 32, 1));
		setDisplayedValues("h", getDisplayedValues(0, 24, 1));
		setDisplayedValues("i", getDisplayedValues(0, 60, 5));

		//タッチ時のフォーカスを無効化
		String[] ids = new String[]{ "y", "m", "d", "h", "i" };
		for(int i = 0; i < ids.length; i++) {
			NumberPicker picker = (NumberPicker)findViewById(Resource.getId(ids[i]));
			ArrayList<View> touchables = picker.getTouchables();
			Iterator<View> itr = touchables.iterator();
			while(itr.hasNext()) {
				View v = itr.next();
				v.setFocusable(false);
			}
		}
	}

	public void clear() {
		set(CalendarUtil.get());
	}

	/**
	 * Month labels are 1 to 12, so one is subtracted here to undo the one added in set(); seconds
	 * are always 0.
	 */
	public Calendar get() {
		return CalendarUtil.get(
			this.getDisplayedValue("y")
			,this.getDisplayedValue("m") - 1
			,this.getDisplayedValue("d")
			,this.getDisplayedValue("h")
			,this.getDisplayedValue("i")
			,0
		);
	}

	public void set(Calendar time) {
		if(time == null) {
			Logger.error(this, "setCalendar", "calendar is null.");
			return ;
		}
		Logger.trace(this, "set", "time is '%s'.", CalendarUtil.getDate(time));
		this.setDisplayedValue("y", CalendarUtilGetSupport.Get.year(time));
		this.setDisplayedValue("m", CalendarUtilGetSupport.Get.month(time) + 1);
		// Day labels must fit the new month before the day is written, or a day 31 written while
		// the labels end at 30 would be clamped to 30. A year outside the picker's range is
		// clamped to its first or last year.
		updateD();
		this.setDisplayedValue("d", CalendarUtilGetSupport.Get.day(time));
		this.setDisplayedValue("h", CalendarUtilGetSupport.Get.hour(time));
		this.setDisplayedValue("i", CalendarUtilGetSupport.Get.minute(time));
	}

	protected void notifyListener() {
		if(listener == null)return ;
		listener.onDateTimePickerChanged(get());
	}

	/**
	 * Offsets go through the Calendar, so overflow carries: at 23:55 a minute wrap shows 23:00,
	 * and adding one hour yields 00:00 of the next day.
	 */
	public void add(int year, int month, int day, int hour, int minute) {
		this.set(CalendarUtil.Add.execute(get(), year, month, day, hour, minute, 0));
	}

	/**
	 * Month length comes from moving the first of the shown month to its last day; for February
	 * 2012 that is 29, giving day labels 1 to 29.
	 */
	protected void updateD() {
		Calendar date = CalendarUtil.get(this.getDisplayedValue("y"), this.getDisplayedValue("m") - 1, 1);
		Logger.trace(this, "MDControlUpdate", CalendarUtil.getDate(date));
		date = CalendarUtil.Last.dayOfMonth(date);
		Logger.trace(this, "MDControlUpdate", CalendarUtil.getDate(date));
		int maxDay = CalendarUtilGetSupport.Get.day(date);
		Logger.trace(this, "MDControlUpdate", "max day is '%d'.", maxDay);
		setDisplayedValues("d", getDisplayedValues(1, maxDay + 1, 1));
	}

	protected void setListenerI() {
		NumberPicker picker = (NumberPicker)findViewById(Resource.getId("i"));
		picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				Logger.trace(this, "onValueChange", "old value is '%d', new value is '%d'.", oldVal, newVal);
				// Only a jump from the last label to the first (forward) or the reverse (back)
				// carries into the hour; any other step changes just the minute.
				if(oldVal == picker.getDisplayedValues().length - 1 && newVal == 0) {
					DateTimePicker.this.add(0, 0, 0, 1, 0);
				} else if(oldVal == 0 && newVal == picker.getDisplayedValues().length - 1) {
					DateTimePicker.this.add(0, 0, 0, -1, 0);
				}
				notifyListener();
			}
		});
	}
	protected void setListenerH() {
		NumberPicker picker = (NumberPicker)findViewById(Resource.getId("h"));
		picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				Logger.trace(this, "onValueChange", "old value is '%d', new value is '%d'.", oldVal, newVal);
				// Same wrap rule as the minute picker, carrying into the day.
				if(oldVal == picker.getDisplayedValues().length - 1 && newVal == 0) {
					DateTimePicker.this.add(0, 0, 1, 0, 0);
				} else if(oldVal == 0 && newVal == picker.getDisplayedValues().length - 1) {
					DateTimePicker.this.add(0, 0, -1, 0, 0);
				}
				notifyListener();
			}
		});
	}
	protected void setListenerD() {
		NumberPicker picker = (NumberPicker)findViewById(Resource.getId("d"));
		picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				Logger.trace(this, "onValueChange", "old value is '%d', new value is '%d'.", oldVal, newVal);
				// The wrap test uses the current month's label count, kept by updateD().
				if(oldVal == picker.getDisplayedValues().length - 1 && newVal == 0) {
					DateTimePicker.this.add(0, 1, 0, 0, 0);
				} else if(oldVal == 0 && newVal == picker.getDisplayedValues().length - 1) {
					DateTimePicker.this.add(0, -1, 0, 0, 0);
				}
				notifyListener();
			}
		});
	}
	protected void setListenerM() {
		NumberPicker picker = (NumberPicker)findViewById(Resource.getId("m"));
		picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				Logger.trace(this, "onValueChange", "old value is '%d', new value is '%d'.", oldVal, newVal);
				// Resizing first lets setMaxValue pull an overlong day down, so going from January
				// 31 to February leaves day 28 or 29 before any year carry.
				updateD();
				if(oldVal == picker.getDisplayedValues().length - 1 && newVal == 0) {
					DateTimePicker.this.add(1, 0, 0, 0, 0);
				} else if(oldVal == 0 && newVal == picker.getDisplayedValues().length - 1) {
					DateTimePicker.this.add(-1, 0, 0, 0, 0);
				}
				notifyListener();
			}
		});
	}
	protected void setListenerY() {
		NumberPicker picker = (NumberPicker)findViewById(Resource.getId("y"));
		picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				Logger.trace(this, "onValueChange", "old value is '%d', new value is '%d'.", oldVal, newVal);
				// The year only affects the day range, where February gains or loses its 29th.
				updateD();
				notifyListener();
			}
		});
	}



	protected int getDisplayedValue(String pickerId) {
		NumberPicker picker = (NumberPicker)findViewById(Resource.getId(pickerId));
		if(picker == null) {
			Logger.error(this, "getDisplayValue", "number picker named '%s' is not found.", pickerId);
			return 0;
		}
		return getDisplayedValue(pickerId, picker.getValue());
	}
	protected int getDisplayedValue(String pickerId, int index) {
		NumberPicker picker = (NumberPicker)findViewById(Resource.getId(pickerId));
		if(picker == null) {
			Logger.error(this, "getDisplayValue", "number picker named '%s' is not found.", pickerId);
			return 0;
		}
		// The label at the index is parsed back to the number it shows.
		return MathUtil.parseInt((String)ArrayUtil.objectAt(picker.getDisplayedValues(), index));
	}

	protected int getValue(String pickerId) {
		NumberPicker picker = (NumberPicker)findViewById(Resource.getId(pickerId));
		if(picker == null) {
			Logger.error(this, "getValue", "number picker named '%s' is not found.", pickerId);
			return 0;
		}
		return picker.getValue();
	}
	/**
	 * Wraps the index around the label count: with 12 labels, 0 minus 1 gives -1 + 12 = 11.
	 */
	protected void addValue(String pickerId, int add) {
		int value = getValue(pickerId) + add;
		int length = getDisplayedValuesCount(pickerId);
		setValue(pickerId, (value < 0 ? value + length : value) % length);
	}
	protected void setValue(String pickerId, int index) {
		NumberPicker picker = (NumberPicker)findViewById(Resource.getId(pickerId));
		if(picker == null) {
			Logger.error(this, "setValue", "number picker named '%s' is not found.", pickerId);
			return ;
		}
		if(index < 0) {
			index = 0;
		} else if(index > (picker.getDisplayedValues().length - 1)) {
			index = picker.getDisplayedValues().length - 1;
		}
		Logger.trace(this, "setValue", "picker '%s', value is set to '%d'.", pickerId, index);
		picker.setValue(index);
	}

	protected void setDisplayedValue(String pickerId, int value) {
		NumberPicker picker = (NumberPicker)findViewById(Resource.getId(pickerId));
		if(picker == null) {
			Logger.error(this, "setDisplayeValues", "number picker named '%s' is not found.", pickerId);
			return ;
		}

		String[] values = picker.getDisplayedValues();
		if(values == null) {
			Logger.error(this, "setDisplayedValue", "values is null.");
			return ;
		}

		// Values beyond the labels are clamped to the first or last label's number.
		if(value < MathUtil.parseInt(values[0])) {
			value = MathUtil.parseInt(values[0]);
		} else if(value > MathUtil.parseInt(values[values.length - 1])) {
			value = MathUtil.parseInt(values[values.length - 1]);
		}

		// Chooses the last label not greater than the value, so values between steps round down:
		// for 37 the first larger label is 40 at index 8, so index 7 ("35") is set. A value equal
		// to the last label exits the loop at the label count, giving the last index.
		int index = 0;
		for(; index < values.length; index++) {
			if(MathUtil.parseInt(values[index]) > value) {
				break;
			}
		}
		picker.setValue(index - 1);
	}

	/**
	 * Produces start, start + dividend, ... while below end; 0, 60 and 5 give twelve values ending
	 * at 55.
	 */
	protected int[] getDisplayedValues(int start, int end, int dividend) {
		ArrayList<String> vals = new ArrayList<String>();
		while(start < end) {
			vals.add(Integer.toString(start));
			start += dividend;
		}
		return MathUtil.parseInt(vals.toArray(new String[0]));
	}

	protected void setDisplayedValues(String pickerId, int[] vals) {
		NumberPicker picker = (NumberPicker)findViewById(Resource.getId(pickerId));
		if(picker == null) {
			Logger.error(this, "setDisplayedValues", "number picker named '%s' is not found.", pickerId);
			return ;
		}

		// A null list becomes a single 0 label so the picker always has an entry.
		if(vals == null) {
			vals = new int[]{0};
			Logger.trace(this, "setDisplayedValues", "vals is null.");
		}
		picker.setMinValue(0);
		// Keeps the label array at least as long as the index range throughout: when shrinking,
		// the maximum is lowered first, which also clamps the current index; when growing, the
		// longer labels go in before the maximum rises.
		if(picker.getMaxValue() > vals.length - 1) {
			picker.setMaxValue(vals.length - 1);
			picker.setDisplayedValues(StringUtil.toString(vals));
		} else {
			picker.setDisplayedValues(StringUtil.toString(vals));
			picker.setMaxValue(vals.length - 1);
		}
	}

	protected int getDisplayedValuesCount(String pickerId) {
		NumberPicker picker = (NumberPicker)findViewById(Resource.getId(pickerId));
		if(picker == null) {
			Logger.error(this, "getDisplayedValuesCount", "number picker named '%s' is not found.", pickerId);
			return 0;
		}
		if(picker.getDisplayedValues() == null)return 0;
		return picker.getDisplayedValues().length;
	}

	/**
	 * Disabling the frame alone would leave the child pickers usable, so each is toggled.
	 */
	@Override public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		ViewUtil.findViewById(this, "y").setEnabled(enabled);
		ViewUtil.findViewById(this, "m").setEnabled(enabled);
		ViewUtil.findViewById(this, "d").setEnabled(enabled);
		ViewUtil.findViewById(this, "h").setEnabled(enabled);
		ViewUtil.findViewById(this, "i").setEnabled(enabled);
	}

}
