/*
 * Helpers around java.util.Calendar, built on the inherited Get, Set and Next groups. They create
 * calendars for now, for a unix time, from given fields or from picker values; copy and compare by
 * a fixed field list; and offer nested Last, First, Add, Count and Str groups. Methods that return
 * a new calendar work on a copy, while every Add method changes the calendar passed in and returns
 * that same object.
 */
package net.melbeza.android;

import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class CalendarUtil extends CalendarUtilGetSupport {
	/**
	 * Fields that copy and isEquals work on, set in this order; time zone and other settings are
	 * not among them.
	 */
	public static final int[] keys = new int[] {
		Calendar.YEAR, // 1
		Calendar.MONTH, // 2
		Calendar.DATE, // 5
		Calendar.HOUR_OF_DAY,  // 11
		Calendar.MINUTE, // 12
		Calendar.SECOND, // 13
		Calendar.MILLISECOND, // 14
	};

	/**
	 * Starts from a fresh default-zone instance and overwrites each listed field, so the result
	 * matches the source field by field but takes the default time zone rather than the source's.
	 */
	public static Calendar copy(Calendar calendar) {
		final Calendar cal = Calendar.getInstance();
		for(final int key : keys) {
			cal.set(key, calendar.get(key));
		}
		return cal;
	}

	/**
	 * Midnight at the start of the current day in the default time zone.
	 */
	public static Calendar getToday() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	public static Calendar getMillis(long millis) {
		Calendar calendar = get();
		calendar.setTimeInMillis(millis);
		return calendar;
	}

	public static Calendar get(long seconds) {
		return getMillis(seconds * 1000);
	}

	public static Calendar get() {
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	/**
	 * month is zero-based as in Calendar, so 0 is January. Time of day is cleared to midnight, and
	 * with the default lenient calendar an out-of-range day such as 32 rolls into the next month.
	 */
	public static Calendar get(int year, int month, int day) {
		final Calendar calendar = get();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DATE, day);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}

	/**
	 * Milliseconds are forced to zero so two calls with equal arguments compare equal under
	 * isEquals.
	 */
	public static Calendar get(int year, int month, int day, int hour, int minute, int sec) {
		final Calendar calendar = get();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DATE, day);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, sec);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}

	public static Calendar get(DatePicker picker) {
		final int year = ViewUtil.getYear(picker);
		final int month = ViewUtil.getMonth(picker);
		final int day = ViewUtil.getDayOfMonth(picker);
		return get(year, month, day);
	}

	/**
	 * Seconds are fixed at zero since the time picker supplies only hour and minute.
	 */
	public static Calendar get(DatePicker datePicker, TimePicker timePicker) {
		final int year = ViewUtil.getYear(datePicker);
		final int month = ViewUtil.getMonth(datePicker);
		final int day = ViewUtil.getDayOfMonth(datePicker);
		final int hour = ViewUtil.getCurrentHour(timePicker);
		final int minute = ViewUtil.getCurrentMinute(timePicker);
		final int second = 0;
		return get(year, month, day, hour, minute, second);
	}

	/**
	 * Works on a copy. add moves across month and year boundaries, so the first of a month gives
	 * the last day of the previous one; the time is then cut to midnight.
	 */
	public static Calendar getYesterDay(Calendar calendar) {
		final Calendar yesterday = copy(calendar);
		yesterday.add(Calendar.DATE, -1);
		yesterday.set(Calendar.HOUR_OF_DAY, 0);
		yesterday.set(Calendar.MINUTE, 0);
		yesterday.set(Calendar.SECOND, 0);
		yesterday.set(Calendar.MILLISECOND, 0);
		return yesterday;
	}

	/**
	 * Compares the month field only, so January of two different years counts as equal.
	 */
	public static boolean isEqualMonth(Calendar calendar1, Calendar calendar2) {
		if (calendar1 == null || calendar2 == null) {
			return false;
		}
		return calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);
	}

	/**
	 * True only when all seven fields in keys match; both values are logged at trace level first.
	 */
	public static boolean isEquals(Calendar calendar1, Calendar calendar2) {
		if (calendar1 == null || calendar2 == null) {
			return false;
		}
		Logger.trace(CalendarUtil.class, "isEqual", "calendars are '%s', '%s'.", getDate(calendar1), getDate(calendar2));
		for(final int key : keys) {
			if (calendar1.get(key) != calendar2.get(key)) {
				return false;
			}
		}
		return true;
	}

	public static boolean isEqualsDay(Calendar calendar1, Calendar calendar2) {
		if (calendar1 == null || calendar2 == null) {
			return false;
		}
		return calendar1.get(Calendar.DATE) == calendar2.get(Calendar.DATE);
	}

	public static boolean isEqualsDayOfWeek(Calendar calendar1, Calendar calendar2) {
		if (calendar1 == null || calendar2 == null) {
			return false;
		}
		return calendar1.get(Calendar.DAY_OF_WEEK) == calendar2.get(Calendar.DAY_OF_WEEK);
	}

	public static String getDate(Calendar calendar, String format) {
		return DateUtil.getDate(calendar.getTime(), format);
	}

	public static String getDate(Calendar calendar) {
		if (CalendarUtil.empty(calendar)) {
			return null;
		}
		return DateUtil.getDateMillis(calendar.getTimeInMillis());
	}

	/**
	 * Integer division truncates toward zero, so the -1 returned for a null calendar comes out as
	 * 0 here.
	 */
	public static long unixtime(Calendar calendar) {
		final long unixtimeMillis = unixtimeMillis(calendar);
		return unixtimeMillis / 1000L;
	}

	/**
	 * Milliseconds since the epoch, or -1 after logging when calendar is null.
	 */
	public static long unixtimeMillis(Calendar calendar) {
		if (calendar == null) {
			Logger.error(String.format("[%s::%s] calendar is null.", "DateUtil", "unixtime"));
			return -1;
		}

		return calendar.getTime().getTime();
	}

	public static boolean empty(Calendar calendar) {
		return calendar == null;
	}

	public static class Last {
		public static Calendar dayOfMonth(Calendar calendar) {
			final Calendar last = CalendarUtil.copy(calendar);
			// getActualMaximum gives the length of the copy's month, e.g. 29 for a leap-year
			// February; time of day is kept.
			last.set(Calendar.DATE, last.getActualMaximum(Calendar.DATE));
			return last;
		}
	}

	public static class First {
		public static Calendar dayOfWeek(Calendar calendar) {
			final Calendar first = CalendarUtil.copy(calendar);
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so adding 1 minus it steps
			// back to Sunday: Wednesday (4) moves by -3. Time of day is kept.
			first.add(Calendar.DATE, 1 - first.get(Calendar.DAY_OF_WEEK));
			return first;
		}

		public static Calendar dayOfMonth(Calendar calendar) {
			final Calendar first = CalendarUtil.copy(calendar);
			first.set(Calendar.DATE, 1);
			return first;
		}
	}

	public static class Add {
		public static Calendar execute(Calendar calendar, int addYear, int addMon, int addDay) {
			if (calendar == null) {
				Logger.error(Add.class, "execute", "calendar is null.");
				return null;
			}

			// Applied as year, then month, then day. add clamps to month end, so the 31st plus one
			// month lands on the last day of a shorter month before the days are added.
			calendar.add(Calendar.YEAR, addYear);
			calendar.add(Calendar.MONTH, addMon);
			calendar.add(Calendar.DATE, addDay);
			return calendar;
		}

		public static Calendar execute(Calendar calendar, int addYear, int addMon, int addDay, int addHour, int addMinutes, int addSeconds) {
			if (calendar == null) {
				Logger.error(Add.class, "execute", "calendar is null.");
				return null;
			}

			calendar.add(Calendar.YEAR, addYear);
			calendar.add(Calendar.MONTH, addMon);
			calendar.add(Calendar.DATE, addDay);
			calendar.add(Calendar.HOUR_OF_DAY, addHour);
			calendar.add(Calendar.MINUTE, addMinutes);
			calendar.add(Calendar.SECOND, addSeconds);
			return calendar;
		}

		public static Calendar year(Calendar calendar, int add) {
			if (calendar == null) {
				Logger.error(Add.class, "year", "calendar is null.");
				return null;
			}

			calendar.add(Calendar.YEAR, add);
			return calendar;
		}

		public static Calendar month(Calendar calendar, int add) {
			if (calendar == null) {
				Logger.error(Add.class, "month", "calendar is null.");
				return null;
			}

			calendar.add(Calendar.MONTH, add);
			return calendar;
		}

		public static Calendar day(Calendar calendar, int add) {
			if (calendar == null) {
				Logger.error(Add.class, "day", "calendar is null.");
				return null;
			}

			calendar.add(Calendar.DATE, add);
			return calendar;
		}

		public static Calendar hour(Calendar calendar, int add) {
			if (calendar == null) {
				Logger.error(Add.class, "hour", "calendar is null.");
				return null;
			}

			calendar.add(Calendar.HOUR_OF_DAY, add);
			return calendar;
		}

		public static Calendar minute(Calendar calendar, int add) {
			if (calendar == null) {
				Logger.error(Add.class, "minute", "calendar is null.");
				return null;
			}

			calendar.add(Calendar.MINUTE, add);
			return calendar;
		}

		public static Calendar second(Calendar calendar, int add) {
			if (calendar == null) {
				Logger.error(Add.class, "second", "calendar is null.");
				return null;
			}

			calendar.add(Calendar.SECOND, add);
			return calendar;
		}
	}

	public static class Count {
		public static int days(Calendar calendar) {
			return CalendarUtil.copy(calendar).getActualMaximum(Calendar.DATE);
		}

		public static int weeks(Calendar calendar) {
			// Counts 7-day blocks from the 1st, not calendar weeks: days 1-7 give 1, day 8 gives
			// 2, day 31 gives 5.
			final int days = Get.day(CalendarUtil.copy(calendar)) - 1;
			return days / 7 + 1;
		}
	}

	public static class Str {
		public static final String[] strDayOfWeeks = new String[] {
			"日",
			"月",
			"火",
			"水",
			"木",
			"金",
			"土",
		};

		public static String dayOfWeek(Calendar calendar) {
			// Labels run Sunday first, so the 1-based DAY_OF_WEEK is shifted down by one to index
			// them.
			return strDayOfWeeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
		}
	}
}
