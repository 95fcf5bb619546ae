/*
 * Checks the static string helpers in StringUtil and TextUtil against small inputs with known
 * results. Most are pure functions; only the text-size test measures with a Paint, and it runs on
 * its own thread.
 */
package net.melbeza.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import net.melbeza.android.graphics.Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** String helpers (StringUtil, TextUtil). */
@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

	@Test
	public void emptinessAndEquality() {
		assertTrue(StringUtil.empty((String) null) && StringUtil.empty("") && StringUtil.empty(new String[0]));
		// A blank string counts as non-empty, and so does an array holding only null, since empty
		// on an array looks at its length.
		assertFalse(StringUtil.empty(" ") || StringUtil.empty(new String[] {null}));
		// emptyOR is true when any argument is empty, emptyAND only when all are.
		assertTrue(StringUtil.emptyOR("a", "") && StringUtil.emptyOR(new String[] {"a", null}));
		assertFalse(StringUtil.emptyOR("a", "b") || StringUtil.emptyOR(new String[] {"a"}));
		assertTrue(StringUtil.emptyAND("", null, ""));
		assertFalse(StringUtil.emptyAND("", "a"));
		// equals also compares a string with its bytes.
		assertTrue(StringUtil.equals("a", "a") && StringUtil.equals("a", "a".getBytes()));
		assertFalse(StringUtil.equals("a", (String) null) || StringUtil.equals("a", "b"));
	}

	@Test
	public void regexpsAndPieces() {
		ArrayList<String> matches = new ArrayList<String>();
		// The list receives the whole match first, then each group.
		assertTrue(StringUtil.preg_match("b(\\d+)(c)", "ab12c", matches));
		assertEquals(List.of("b12c", "12", "c"), matches);
		assertEquals("12", StringUtil.preg_match("b(\\d+)", "ab12", 1));
		assertNull(StringUtil.preg_match("z", "ab", 0));
		// Empty pieces between adjacent separators are kept.
		assertArrayEquals(new String[] {"a", "b", "", "c"}, StringUtil.preg_split(",", "a,b,,c"));
		assertEquals("a#b#", StringUtil.preg_replace("\\d", "#", "a1b2"));
		// Starting at index 3 with length 4 leaves only "de", so a length past the end is cut
		// short.
		assertEquals("de", StringUtil.substr("abcde", 3, 4));
		// At width 5 with "..." only 2 characters are kept, so the marker counts toward the width.
		assertEquals("ab...", StringUtil.strimwidth("abcdefgh", 0, 5, "..."));
		// Gives the digit at index 1 of "305".
		assertEquals("0", StringUtil.stringAt(305, 1));
		assertEquals("1024 bytes", StringUtil.toSize(1024));
		// 1024 prints as bytes and 1536 as 1.50 KB, so a unit is used only above 1024, with two
		// decimals.
		assertEquals("1.50 KB", StringUtil.toSize(1536));
		assertEquals("3.00 MB", StringUtil.toSize(3L * 1024 * 1024));
		assertEquals(2, StringUtil.indexOf("xxab".getBytes(), "ab".getBytes()));
		assertArrayEquals(new String[] {"1", "23"}, StringUtil.toString(new int[] {1, 23}));
	}

	@Test
	public void encodingsAndText() {
		// StringUtil encodes a space as '+', TextUtil as %20 and '+' as %2B; the RFC 3986 form
		// leaves '~' alone and encodes '*'.
		assertEquals("a+b%26c", StringUtil.urlencode("a b&c"));
		assertEquals("a b&c", StringUtil.urldecode("a+b%26c"));
		assertEquals("a%20b%2Bc", TextUtil.urlencode("a b+c"));
		assertEquals("a~b%20c", TextUtil.urlencodeRFC3986("a~b c"));
		assertEquals("rain%2A", TextUtil.urlencodeRFC3986("rain*"));
		// CRLF and LF both end a line.
		assertArrayEquals(new String[] {"a", "b", "c"}, TextUtil.split("a\r\nb\nc"));
		assertEquals("a,b,c", TextUtil.implode(",", new String[] {"a", "b", "c"}));
		assertEquals("", TextUtil.join(",", new String[0]));
		// A single quote is escaped by doubling it.
		assertEquals("it''s", TextUtil.mysqlEscapeString("it's"));
		HashMapEX map = new HashMapEX();
		map.set("k", "v");
		// A map is joined into one key=value string per entry.
		assertArrayEquals(new String[] {"k=v"}, TextUtil.join("=", map));
	}

	/** Robolectric's timeout only interrupts the test thread, so the sizes are measured beside it. */
	@Test(timeout = 5000)
	public void emptyTextHasNoFittingSize() throws Exception {
		FutureTask<float[]> sizes = new FutureTask<>(() -> new float[] {
				TextUtil.getTextSizeH("", new Paint(), new Size(100, 40)),
				TextUtil.getTextSizeV("", new Paint(), new Size(100, 40)) });
		Thread thread = new Thread(sizes);
		// A daemon thread cannot keep the JVM alive if measuring never returns.
		thread.setDaemon(true);
		thread.start();
		// Empty text yields -1 for both the horizontal and vertical size.
		assertArrayEquals(new float[] {-1f, -1f}, sizes.get(), 0f);
	}
}
