package net.melbeza.android;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * <p>プラットフォーム上の<code>View</code>オブジェクトの操作に関するユーティリティクラス。</p>
 * <code>ViewUtilDateSupport</code> は、TimePickerやDatePickerの操作をサポートする
 * ユーティリティクラスです。
 */
public class ViewUtilDateSupport extends ViewUtilListenerSupport
{
	/**
	 * TimePickerの時を取得します。
	 * @param timePicker TimePickerオブジェクト
	 * @return 時、取得できない場合は-1
	 */
	public static int getCurrentHour(TimePicker timePicker)
	{
		if(timePicker == null)
		{	Logger.error(ViewUtil.class, "getCurrentMinute",
				"view is null.");
			return -1;
		}
		// The hour comes back as an Integer and is unboxed here. It runs 0 to 23 whatever the
		// display mode, so -1 cannot be mistaken for a real hour.
		return timePicker.getCurrentHour();
	}
	/**
	 * TimePickerの時を取得します。
	 * @param timePicker TimePickerオブジェクト
	 * @return 時、取得できない場合は-1
	 */
	public static int getCurrentHour(View timePicker)
	{
		// Views of any other type are refused with -1 before the cast, so the cast below cannot
		// fail on a wrong type.
		if(!ViewUtil.isTimePicker(timePicker))
		{	Logger.error(ViewUtil.class, "getCurrentMinute",
				"view is not TimePicker.");
			return -1;
		}
		return ViewUtil.getCurrentHour((TimePicker)timePicker);
	}
	/**
	 * TimePickerの分を取得します。
	 * @param timePicker TimePickerオブジェクト
	 * @return 分、取得できない場合は-1
	 */
	public static int getCurrentMinute(TimePicker timePicker)
	{
		if(timePicker == null)
		{	Logger.error(ViewUtil.class, "getCurrentMinute",
				"view is null.");
			return -1;
		}
		// Minutes run 0 to 59, so -1 lies outside the valid range.
		return timePicker.getCurrentMinute();
	}
	/**
	 * TimePickerの分を取得します。
	 * @param timePicker TimePickerオブジェクト
	 * @return 分、取得できない場合は-1
	 */
	public static int getCurrentMinute(View timePicker)
	{
		if(!ViewUtil.isTimePicker(timePicker))
		{	Logger.error(ViewUtil.class, "getCurrentMinute",
				"view is not TimePicker.");
			return -1;
		}
		return ViewUtil.getCurrentMinute((TimePicker)timePicker);
	}
	/**
	 * DatePickerの日を取得します。
	 * @param timePicker DatePickerオブジェクト
	 * @return 日、取得できない場合は-1
	 */
	public static int getDayOfMonth(DatePicker timePicker)
	{
		if(timePicker == null)
		{	Logger.error(ViewUtil.class, "getDayOfMonth",
				"view is null.");
			return -1;
		}
		// Days are 1-based, from 1 to 31, so -1 cannot collide with a real day.
		return timePicker.getDayOfMonth();
	}
	/**
	 * DatePickerの日を取得します。
	 * @param instance DatePickerオブジェクト
	 * @return 日、取得できない場合は-1
	 */
	public static int getDayOfMonth(View instance)
	{
		if(!ViewUtil.isDatePicker(instance))
		{	Logger.error(ViewUtil.class, "getDayOfMonth",
				"view is not DatePicker.");
			return -1;
		}
		return ViewUtil.getDayOfMonth((DatePicker)instance);
	}
	/**
	 * DatePickerの月を取得します。
	 * @param timePicker DatePickerオブジェクト
	 * @return 月、取得できない場合は-1
	 */
	public static int getMonth(DatePicker timePicker)
	{
		if(timePicker == null)
		{	Logger.error(ViewUtil.class, "getMonth",
				"view is null.");
			return -1;
		}
		// Months are 0-based as in Calendar: January is 0 and December is 11. That is why the
		// error value is -1 and not 0.
		return timePicker.getMonth();
	}
	/**
	 * DatePickerの月を取得します。
	 * @param instance DatePickerオブジェクト
	 * @return 月、取得できない場合は-1
	 */
	public static int getMonth(View instance)
	{
		if(!ViewUtil.isDatePicker(instance))
		{	Logger.error(ViewUtil.class, "getMonth",
				"view is not DatePicker.");
			return -1;
		}
		return ViewUtil.getMonth((DatePicker)instance);
	}
	/**
	 * DatePickerを設定します。
	 * ただし、<code>timePicker</code>または
	 * <code>calendar</code>が<code>null</code>の場合はerrorを返します。
	 * @param timePicker DatePickerオブジェクト
	 * @param calendar 設定する日付
	 * @return 成否
	 */
	public static boolean updateDate(
		DatePicker timePicker,
		Calendar calendar
	){	if(timePicker == null)
		{	Logger.error(ViewUtil.class, "updateDate",
					"view is null.");
			return false;
		}
		if(calendar == null)
		{	Logger.error(ViewUtil.class, "updateDate",
					"calendar is null.");
			return false;
		}
		// Calendar.MONTH uses the same 0-based numbering as DatePicker, so it is passed without
		// adjustment; a March date gives 2. YEAR and DAY_OF_MONTH also pass through unchanged.
		return ViewUtil.updateDate(timePicker,
			calendar.get(Calendar.YEAR),
			calendar.get(Calendar.MONTH),
			calendar.get(Calendar.DAY_OF_MONTH)
		);
	}
	/**
	 * DatePickerを設定します。
	 * ただし、<code>timePicker</code>が<code>null</code>の場合はerrorを返します。
	 * @param timePicker DatePickerオブジェクト
	 * @param year 年
	 * @param month 月
	 * @param dayOfMonth 日
	 * @return 成否
	 */
	public static boolean updateDate(
		DatePicker timePicker,
		int year, int month, int dayOfMonth
	){	if(timePicker == null)
		{	Logger.error(ViewUtil.class, "updateDate",
					"view is null.");
			return false;
		}
		// The arguments are traced before being applied, so the values handed to the picker can be
		// found in the log.
		Logger.trace(ViewUtil.class, "updateDate",
			"year is '%d', month is '%d', dayOfMonth is '%d'.",
			year,
			month,
			dayOfMonth);
		// Month is expected 0-based here too. A caller passing 1 for January gets February.
		timePicker.updateDate(
			year,
			month,
			dayOfMonth);
		return true;
	}
	/**
	 * DatePickerを設定します。
	 * @param instance DatePickerオブジェクト
	 * @param calendar 設定する日付
	 * @return 成否
	 */
	public static boolean updateDate(
		View instance, Calendar calendar
	){	if(!ViewUtil.isDatePicker(instance))
		{	Logger.error(ViewUtil.class, "getYear",
					"view is not DatePicker.");
			return false;
		}
		return ViewUtil.updateDate((DatePicker)instance, calendar);
	}
	/**
	 * DatePickerを設定します。
	 * @param instance DatePickerオブジェクト
	 * @param year 年
	 * @param month 月
	 * @param dayOfMonth 日
	 * @return 成否
	 */
	public static boolean updateDate(
		View instance,
		int year, int month, int dayOfMonth
	){	if(!ViewUtil.isDatePicker(instance))
		{	Logger.error(ViewUtil.class, "getYear",
					"view is not DatePicker.");
			return false;
		}
		return ViewUtil.updateDate((DatePicker)instance,
			year, month, dayOfMonth);
	}
	/**
	 * TimePickerを設定します。
	 * ただし、<code>timePicker</code>または
	 * <code>calendar</code>が<code>null</code>の場合はerrorを返します。
	 * @param timePicker TimePickerオブジェクト
	 * @param calendar 設定する時刻
	 * @return 成否
	 */
	public static boolean setCurrent(
		TimePicker timePicker,
		Calendar calendar
	){	if(timePicker == null)
		{	Logger.error(ViewUtil.class, "setCurrent",
					"TimePicker is null.");
			return false;
		}
		if(calendar == null)
		{	Logger.error(ViewUtil.class, "setCurrent",
					"Calendar is null.");
			return false;
		}
		// HOUR_OF_DAY is used, not HOUR, so 3 PM becomes 15 rather than 3. This matches the
		// picker's 0 to 23 hour range.
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		return true;
	}
	/**
	 * TimePickerを設定します。
	 * ただし、<code>timePicker</code>が<code>null</code>の場合はerrorを返します。
	 * @param timePicker TimePickerオブジェクト
	 * @param hour 時間(24時間形式)
	 * @param minuteOfHour 分
	 * @return 成否
	 */
	public static boolean setCurrent(
		TimePicker timePicker,
		int hour, int minuteOfHour
	){	if(timePicker == null)
		{	Logger.error(ViewUtil.class, "setCurrent",
					"TimePicker is null.");
			return false;
		}
		// hour takes the 24-hour value, 0 to 23, even when the picker shows a 12-hour clock.
		timePicker.setCurrentHour(hour);
		timePicker.setCurrentMinute(minuteOfHour);
		return true;
	}
	/**
	 * TimePickerを設定します。
	 * @param instance TimePickerオブジェクト
	 * @param calendar 設定する時刻
	 * @return 成否
	 */
	public static boolean setCurrent(
		View instance, Calendar calendar
	){	if(!ViewUtil.isTimePicker(instance))
		{	Logger.error(ViewUtil.class, "setCurrent",
					"view is not TimePicker.");
			return false;
		}
		// The Calendar overload checks calendar for null only after this type check has passed.
		return ViewUtil.setCurrent((TimePicker)instance, calendar);
	}
	/**
	 * TimePickerを設定します。
	 * @param instance TimePickerオブジェクト
	 * @param hour 時間(24時間形式)
	 * @param minuteOfHour 分
	 * @return 成否
	 */
	public static boolean setCurrent(
		View instance,
		int hour, int minuteOfHour
	){	if(!ViewUtil.isTimePicker(instance))
		{	Logger.error(ViewUtil.class, "setCurrent",
					"view is not TimePicker.");
			return false;
		}
		return ViewUtil.setCurrent((TimePicker)instance,
			hour, minuteOfHour);
	}
	/**
	 * TimePickerを設定します。
	 * ただし、<code>timePicker</code>が<code>null</code>の場合はerrorを返します。
	 * @param timePicker TimePickerオブジェクト
	 * @param hour 時間(24時間形式)
	 * @return 成否
	 */
	public static boolean setCurrentHour(
		TimePicker timePicker, int hour
	){	if(timePicker == null)
		{	Logger.error(ViewUtil.class, "setCurrentHour",
					"TimePicker is null.");
			return false;
		}
		timePicker.setCurrentHour(hour);
		return true;
	}
	/**
	 * TimePickerを設定します。
	 * @param instance TimePickerオブジェクト
	 * @param hour 時間(24時間形式)
	 * @return 成否
	 */
	public static boolean setCurrentHour(
		View instance, int hour
	){	if(!ViewUtil.isTimePicker(instance))
		{	Logger.error(ViewUtil.class, "setCurrentHour",
					"view is not TimePicker.");
			return false;
		}
		return ViewUtil.setCurrentHour((TimePicker)instance, hour);
	}
	/**
	 * TimePickerを設定します。
	 * ただし、<code>timePicker</code>が<code>null</code>の場合はerrorを返します。
	 * @param timePicker TimePickerオブジェクト
	 * @param minuteOfHour 分
	 * @return 成否
	 */
	public static boolean setCurrentMinute(
		TimePicker timePicker, int minuteOfHour
	){	if(timePicker == null)
		{	Logger.error(ViewUtil.class, "setCurrentMinute",
					"TimePicker is null.");
			return false;
		}
		timePicker.setCurrentMinute(minuteOfHour);
		return true;
	}
	/**
	 * TimePickerを設定します。
	 * @param instance TimePickerオブジェクト
	 * @param minuteOfHour 分
	 * @return 成否
	 */
	public static boolean setCurrentMinute(
		View instance, int minuteOfHour
	){	if(!ViewUtil.isTimePicker(instance))
		{	Logger.error(ViewUtil.class, "setCurrentMinute",
					"view is not TimePicker.");
			return false;
		}
		return ViewUtil.setCurrentMinute((TimePicker)instance, minuteOfHour);
	}
	/**
	 * DatePickerから、年の情報を取得して返します。
	 * @param source 取得元
	 * @return 年、取得できない場合は-1
	 */
	public static int getYear(DatePicker source)
	{
		if(source == null)
		{	Logger.error(ViewUtil.class, "getYear",
				"view is null.");
			return -1;
		}
		// The year is returned as the picker holds it: a full calendar year, not an offset.
		return source.getYear();
	}
	/**
	 * DatePickerから、年の情報を取得して返します。
	 * @param instance 取得元
	 * @return 年、取得できない場合は-1
	 */
	public static int getYear(View instance)
	{
		// The error value -1 cannot collide with a full calendar year.
		if(!ViewUtil.isDatePicker(instance))
		{	Logger.error(ViewUtil.class, "getYear",
				"view is not DatePicker.");
			return -1;
		}
		return ViewUtil.getYear((DatePicker)instance);
	}
}
