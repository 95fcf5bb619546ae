/*
 * Read-only accessors for single Calendar fields, nested as Get so CalendarUtil.Get reaches them;
 * each no-argument form reads the field from a calendar for the current moment.
 */
package net.melbeza.android;

import java.util.Calendar;

public class CalendarUtilGetSupport extends CalendarUtilSetSupport {
	public static class Get {
		public static int year() {
			// A new calendar is built on each call, so reading year and then month separately can
			// straddle a boundary.
			return year(CalendarUtil.get());
		}

		public static int year(Calendar calendar) {
			return calendar.get(Calendar.YEAR);
		}

		public static int month() {
			return month(CalendarUtil.get());
		}

		/**
		 * Zero-based, so January is 0.
		 */
		public static int month(Calendar calendar) {
			return calendar.get(Calendar.MONTH);
		}

		public static int day() {
			return day(CalendarUtil.get());
		}

		public static int day(Calendar calendar) {
			return calendar.get(Calendar.DATE);
		}

		public static int hour() {
			return hour(CalendarUtil.get());
		}

		/**
		 * 24-hour clock, 0 to 23.
		 */
		public static int hour(Calendar calendar) {
			return calendar.get(Calendar.HOUR_OF_DAY);
		}

		public static int minute() {
			return minute(CalendarUtil.get());
		}

		public static int minute(Calendar calendar) {
			return calendar.get(Calendar.MINUTE);
		}

		public static int second() {
			return second(CalendarUtil.get());
		}

		public static int second(Calendar calendar) {
			return calendar.get(Calendar.SECOND);
		}

		public static int millisecond() {
			return millisecond(CalendarUtil.get());
		}

		public static int millisecond(Calendar calendar) {
			return calendar.get(Calendar.MILLISECOND);
		}
	}
}
