/*
 * Checks date arithmetic, comparison, formatting and parsing in CalendarUtil, its Set and Get
 * supports, DateUtil and SortUtil. It also checks how the app derives a frame name and a playback
 * start from a chosen time. Months passed to CalendarUtil.get count from zero, so get(2024, 0, 31,
 * ...) is 31 January 2024.
 */
package net.melbeza.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import net.melbeza.android.amesh.Amesh;
import net.melbeza.android.amesh.Common;
import net.melbeza.android.pref.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Calendar and date helpers. */
@RunWith(RobolectricTestRunner.class)
public class CalendarUtilTest {

	/**
	 * Formats as yyyy/MM/dd HH:mm:ss, which every expected date string below follows.
	 */
	private static String date(Calendar calendar) {
		return CalendarUtil.getDate(calendar);
	}

	/** The app's playback window and frame name for a chosen time. */
	@Test
	public void frameNameAndPlaybackBegin() {
		// Preferences are cleared first, so the interval written next is the one Common reads.
		PreferenceUtil.clear();
		ContextUtil.initialize(RuntimeEnvironment.getApplication());
		Config.set("interval", "2");
		Calendar chosen = CalendarUtil.get(2024, 0, 1, 1, 5, 0);
		assertEquals("202401010105", Amesh.getName(chosen));
		// With interval 2, the start lies two hours back, going from 01:05 on 1 January to 23:05
		// on 31 December of the year before.
		Calendar begin = Common.getBegin(CalendarUtil.copy(chosen));
		assertEquals("2023/12/31 23:05:00", date(begin));
		// unixtime counts seconds, so two hours is 7200.
		assertEquals(2 * 60 * 60, CalendarUtil.unixtime(chosen) - CalendarUtil.unixtime(begin));
		assertEquals("202401010105", CalendarUtil.getDate(chosen, "yyyyMMddHHmm"));
	}

	@Test
	public void monthsWeeksAndDays() {
		Calendar wednesday = CalendarUtil.get(2024, 0, 31, 10, 7, 30);
		// The next month from 31 January clamps to 29 February, the last day of February in the
		// leap year 2024.
		assertEquals("2024/02/29 10:07:30", date(CalendarUtilSetSupport.Next.month(wednesday)));
		// The next Wednesday from a Wednesday is a week later, not the same day.
		assertEquals("2024/02/07 10:07:30", date(CalendarUtilSetSupport.Next.dayOfWeek(wednesday, Calendar.WEDNESDAY)));
		assertEquals("2024/02/01 10:07:30", date(CalendarUtilSetSupport.Next.dayOfWeek(wednesday, Calendar.THURSDAY)));
		// First.dayOfWeek gives Sunday 28 January, so weeks start on Sunday here.
		assertEquals("2024/01/28 10:07:30", date(CalendarUtil.First.dayOfWeek(wednesday)));
		assertEquals("2024/01/01 10:07:30", date(CalendarUtil.First.dayOfMonth(wednesday)));
		// Last.dayOfMonth of 10 February gives the 29th, with the time at midnight.
		assertEquals("2024/02/29 00:00:00", date(CalendarUtil.Last.dayOfMonth(CalendarUtil.get(2024, 1, 10))));
		// getYesterDay also resets the time to midnight.
		assertEquals("2024/01/30 00:00:00", date(CalendarUtil.getYesterDay(wednesday)));
		assertEquals("2024/03/01 10:07:30", date(CalendarUtil.Add.execute(CalendarUtil.copy(wednesday), 0, 1, 1)));
		// With Sunday-started weeks, January 2024 touches five weeks: 31 Dec–6 Jan, 7–13, 14–20,
		// 21–27 and 28 Jan–3 Feb.
		assertEquals(5, CalendarUtil.Count.weeks(wednesday));
		assertEquals(31, CalendarUtil.Count.days(wednesday));
		assertEquals("水", CalendarUtil.Str.dayOfWeek(wednesday));
		// wednesday still shows 31 January after all the calls above, so none of them changed
		// their argument.
		assertEquals("2024/01/31 10:07:30", date(wednesday));
		// There is no day 32, so null is returned.
		assertNull(CalendarUtilSetSupport.Next.dayOfMonth(wednesday, 32));
	}

	@Test
	public void comparisonsAndUnixTime() {
		Calendar a = CalendarUtil.get(2024, 0, 31, 10, 7, 30);
		assertTrue(CalendarUtil.isEquals(a, CalendarUtil.copy(a)));
		// One second of difference is enough to make isEquals false.
		assertFalse(CalendarUtil.isEquals(a, CalendarUtil.Add.second(CalendarUtil.copy(a), 1)));
		assertFalse(CalendarUtil.isEquals(a, null));
		// isEqualMonth is true for January 2024 against January 2020.
		assertTrue(CalendarUtil.isEqualMonth(a, CalendarUtil.get(2020, 0, 2)));
		assertEquals(100, CalendarUtil.unixtime(CalendarUtil.get(100)));
		// A null calendar gives 0.
		assertEquals(0, CalendarUtil.unixtime(null));
		assertEquals(7, CalendarUtilGetSupport.Get.minute(a));

		// strtotime returns milliseconds and accepts slashed, compact and dashed forms, giving -1
		// for text it cannot parse.
		long millis = DateUtil.strtotime("2024/03/02 03:04:05");
		assertEquals(millis, DateUtil.strtotime("20240302030405"));
		assertEquals(millis, DateUtil.strtotime("2024-03-02 03:04:05"));
		assertEquals(-1, DateUtil.strtotime("not a date"));
		assertEquals("2024/03/02 03:04:05", DateUtil.getDateMillis(millis));
		// getMonth takes seconds and gives 3 for March, counting months from one.
		assertEquals(3, DateUtil.getMonth(millis / 1000));
		assertEquals(4, DateUtil.getMinute(millis / 1000));
		// isTimeout is true for a time in the past, and isTimeoutMillis is false for one ten
		// seconds ahead.
		assertTrue(DateUtil.isTimeout(DateUtil.unixtime() - 10));
		assertFalse(DateUtil.isTimeoutMillis(DateUtil.unixtimeMillis() + 10000));
	}

	@Test
	public void sortByTime() {
		// SortUtil.time sorts oldest first, and passing true sorts newest first.
		Calendar[] sorted = SortUtil.time(new Calendar[] {CalendarUtil.get(2024, 1, 1), CalendarUtil.get(2023, 1, 1), CalendarUtil.get(2025, 1, 1)});
		assertEquals("2023/02/01 00:00:00", date(sorted[0]));
		assertEquals("2025/02/01 00:00:00", date(sorted[2]));
		sorted = SortUtil.time(sorted, true);
		assertEquals("2025/02/01 00:00:00", date(sorted[0]));
	}
}
