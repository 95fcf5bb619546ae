package net.melbeza.android;

import java.util.Calendar;

/**
 * <h1>ComparableCalendar</h1>
 * Calendar for sort method.<br/>
 * ComparableCalendarはsortメソッドのためのクラスです。
 */
public class ComparableCalendar implements Comparable {
	/**
	 * calendar
	 */
	protected Calendar calendar = null;
	/**
	 * reverse sort, when true
	 */
	protected boolean reverse = false;
	/**
	 * constructor.
	 * @param c calendar for sort
	 */
	public ComparableCalendar(Calendar c) {
		this.calendar = c;
	}
	/**
	 * convert from calendar array to ComparableCalendar array.
	 * @param calendars calendar
	 * @return ComparableCalendar
	 */
	public static ComparableCalendar[] toComparable(Calendar[] calendars) {
		return toComparable(calendars, false);
	}
	/**
	 * convert from calendar array to ComparableCalendar array.
	 * @param calendars calendar
	 * @param reverse whether reverse sort or not
	 * @return ComparableCalendar
	 */
	public static ComparableCalendar[] toComparable(Calendar[] calendars, boolean reverse) {
		if(calendars == null) {
			return null;
		}
		ComparableCalendar[] comparable = new ComparableCalendar[calendars.length];
		for(int i=0; i<calendars.length; i++) {
			comparable[i] = new ComparableCalendar(calendars[i]);
			// Every element gets the same flag. compareTo relies on this, since it reads only the
			// receiver's flag.
			comparable[i].reverse = reverse;
		}
		return comparable;
	}
	/**
	 * convert from ComparableCalendar array to calendar array.
	 * @param calendars ComparableCalendar
	 * @return calendar
	 */
	public static Calendar[] toArray(ComparableCalendar[] calendars) {
		// Unlike toComparable, a null array is not accepted here.
		Calendar[] array = new Calendar[calendars.length];
		for(int i=0; i<calendars.length; i++) {
			array[i] = calendars[i].get();
		}
		return array;
	}
	/**
	 * compare date.
	 */
	@Override
	public int compareTo(Object o) {
		// o must be a ComparableCalendar with a non-null calendar, or this throws.
		ComparableCalendar cc = (ComparableCalendar)o;
		long t1 = calendar.getTime().getTime();
		long t2 = cc.calendar.getTime().getTime();
		// Compared explicitly instead of subtracting. A gap over about 24.8 days (2^31 ms) would
		// overflow int.
		if(t1 < t2) {
			return reverse ? 1 : -1;
		}else if(t1 > t2) {
			return reverse ? -1 : 1;
		}
		return 0;
	}
	/**
	 * get calendar.
	 * @return calendar
	 */
	public Calendar get() {
		return calendar;
	}
}
