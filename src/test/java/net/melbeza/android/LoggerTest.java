/*
 * Checks Logger's level filter and line format by reading what Robolectric's ShadowLog captures.
 * Each test starts from an empty log and ends by setting the level back to Logger.ERROR, since the
 * level is static and would carry into later tests. lines() keeps only entries under Logger's five
 * tags and renders each as priority, tag and message, so expected output compares as a plain list.
 */
package net.melbeza.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Logger levels and dumps, seen through Robolectric's log. */
@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

	@Before
	public void clearLog() {
		ShadowLog.clear();
	}

	@After
	public void defaultLevel() {
		Logger.setLevel(Logger.ERROR);
	}

	private static List<String> lines() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// Lines of other senders (threads left by other tests) are not this test's.
			if (item.tag.matches("error|warn|notice|trace|vardump") && !item.msg.matches("\\[(?!LoggerTest::|Sender::).*")) {
				lines.add(item.type + " " + item.tag + " " + item.msg);
			}
		}
		return lines;
	}

	/** The app turns every level on (Common.initialize sets 5), so each kind of line shows. */
	@Test
	public void everyLevelIsWrittenAtTheAppsLevel() {
		Logger.setLevel(5);
		Logger.error(this, "run", "failed '%s'.", "x");
		Logger.warn(LoggerTest.class, "run", "%d left.", 3);
		Logger.notice("plain notice");
		Logger.trace("Sender", "run", "100%");
		// An int array is dumped one VERBOSE line per element, as index and value.
		Logger.vardump(new int[] {7, 9});
		assertEquals(List.of(
				Log.ERROR + " error [LoggerTest::run] failed 'x'.",
				Log.WARN + " warn [LoggerTest::run] 3 left.",
				Log.INFO + " notice plain notice",
				Log.DEBUG + " trace [Sender::run] 100%",
				Log.VERBOSE + " vardump '0' => '7'",
				Log.VERBOSE + " vardump '1' => '9'"), lines());
	}

	@Test
	public void linesAboveTheLevelAreDropped() {
		// At WARN only error and warn lines get through; notice, trace and vardump are dropped.
		Logger.setLevel(Logger.WARN);
		Logger.error("e");
		Logger.warn("w");
		Logger.notice("n");
		Logger.trace("t");
		Logger.vardump("v");
		assertEquals(List.of(Log.ERROR + " error e", Log.WARN + " warn w"), lines());
		ShadowLog.clear();
		// NONE silences even error.
		Logger.setLevel(Logger.NONE);
		Logger.error("e");
		assertTrue(lines().isEmpty());
	}

	@Test
	public void dumpsOfValuesAndNulls() {
		Logger.setLevel(Logger.VARDUMP);
		HashMapEX map = new HashMapEX();
		map.set("k", "v");
		Logger.vardump(map);
		// A typed null is reported by the type's simple name followed by "is null."
		Logger.vardump((HashMapEX) null);
		Logger.vardump(new String[] {"a"});
		// The second argument groups the floats, two per line, each line labelled with the index
		// of its first value and printed to two decimals; five values give lines at 0, 2 and 4,
		// the last holding one value.
		Logger.vardump(new float[] {1, 2, 3, 4, 5}, 2);
		Logger.vardump(true);
		Logger.vardump((Object) null);
		assertEquals(List.of(
				Log.VERBOSE + " vardump {\"k\":\"v\"}",
				Log.VERBOSE + " vardump HashMapEX is null.",
				Log.VERBOSE + " vardump '0' => 'a'",
				Log.VERBOSE + " vardump '0' = ( 1.00, 2.00 )",
				Log.VERBOSE + " vardump '2' = ( 3.00, 4.00 )",
				Log.VERBOSE + " vardump '4' = ( 5.00 )",
				Log.VERBOSE + " vardump true",
				Log.VERBOSE + " vardump Object is null."), lines());
	}
}
