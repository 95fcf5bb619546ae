/*
 * Set holds field setters that change the calendar passed in and always return true. Next holds
 * helpers that return an advanced copy and leave the argument untouched.
 */
package net.melbeza.android;

import java.util.Calendar;

public class CalendarUtilSetSupport {
	public static class Set {
		public static boolean year(Calendar calendar, int year) {
			calendar.set(Calendar.YEAR, year);
			return true;
		}

		public static boolean month(Calendar calendar, int month) {
			calendar.set(Calendar.MONTH, month);
			return true;
		}

		public static boolean day(Calendar calendar, int day) {
			calendar.set(Calendar.DATE, day);
			return true;
		}

		public static boolean hour(Calendar calendar, int hour) {
			calendar.set(Calendar.HOUR_OF_DAY, hour);
			return true;
		}

		public static boolean minute(Calendar calendar, int minute) {
			calendar.set(Calendar.MINUTE, minute);
			return true;
		}

		public static boolean second(Calendar calendar, int second) {
			calendar.set(Calendar.SECOND, second);
			return true;
		}

		public static boolean millisecond(Calendar calendar, int millisecond) {
			calendar.set(Calendar.MILLISECOND, millisecond);
			return true;
		}
	}

	public static class Next {
		public static Calendar month(Calendar calendar) {
			final Calendar next = CalendarUtil.copy(calendar);
			CalendarUtil.Add.month(next, 1);
			return next;
		}

		public static Calendar week(Calendar calendar) {
			final Calendar next = CalendarUtil.copy(calendar);
			CalendarUtil.Add.day(next, 7);
			return next;
		}

		public static Calendar day(Calendar calendar) {
			final Calendar next = CalendarUtil.copy(calendar);
			CalendarUtil.Add.day(next, 1);
			return next;
		}

		public static Calendar dayOfMonth(Calendar calendar, int day) {
			final Calendar next = CalendarUtil.copy(calendar);
			// No month holds a day above 31, so the search below would never end; such days are
			// rejected with null.
			if (day > 31) {
				Logger.error(Next.class, "dayOfMonth", "invalid day '%d'.", day);
				return null;
			}
			// A month too short for the day is skipped: asking for the 31st from a 30-day month
			// moves on a month and tries again.
			if (day > CalendarUtil.Count.days(next)) {
				return dayOfMonth(CalendarUtil.Add.month(next, 1), day);
			}

			Set.day(next, day);
			// The comparison with now includes the time of day carried over from the input; a
			// result already in the past moves a month on, so the returned day is not before the
			// current time.
			if (CalendarUtil.unixtime(next) < DateUtil.unixtime()) {
				return dayOfMonth(CalendarUtil.Add.month(next, 1), day);
			}

			return next;
		}

		public static Calendar dayOfWeek(Calendar calendar, int dayOfWeek) {
			final Calendar next = CalendarUtil.copy(calendar);
			final int add = dayOfWeek - next.get(Calendar.DAY_OF_WEEK);
			// A difference of zero or less is pushed a week on, so the same weekday gives a week
			// later; Monday (2) from Friday (6) is -4, made 3.
			CalendarUtil.Add.day(next, add <= 0 ? add + 7 : add);
			return next;
		}
	}
}
