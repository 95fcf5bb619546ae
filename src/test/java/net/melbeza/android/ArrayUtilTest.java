/*
 * Checks ArrayUtil and SortUtil helpers and the Queue, Foreach, Container and HashMapUtil
 * containers. Inputs are built inline, mostly from the shared four-letter array ABCD. The
 * assertions fix the edge cases: out-of-range indexes, null arrays, empty lists and text that does
 * not parse.
 */
package net.melbeza.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Array helpers and the small containers (Queue, Foreach, Container, HashMapUtil). */
@RunWith(RobolectricTestRunner.class)
public class ArrayUtilTest {
	private static final String[] ABCD = {"a", "b", "c", "d"};

	/**
	 * Reads past either end give null, or the fallback passed as a third argument, and do not
	 * throw.
	 */
	@Test
	public void pickSliceJoin() {
		assertEquals("b", ArrayUtil.objectAt(ABCD, 1));
		assertNull(ArrayUtil.objectAt(ABCD, 4));
		assertEquals("z", ArrayUtil.objectAt(ABCD, -1, "z"));
		// For an int array a miss gives 0 rather than null.
		assertEquals(0, ArrayUtil.objectAt(new int[] {4}, 1));
		assertEquals("a", ArrayUtil.firstObject(ABCD));
		assertEquals("d", ArrayUtil.lastObject(ABCD));
		assertEquals(3, ArrayUtil.lastObject(new int[] {1, 2, 3}));
		assertNull(ArrayUtil.lastObject((String[]) null));
		// slice takes a start and a count, not an end index, so start 1 with count 2 gives b and
		// c.
		assertArrayEquals(new String[] {"b", "c"}, ArrayUtil.slice(ABCD, 1, 2));
		assertArrayEquals(new String[] {"c", "d"}, ArrayUtil.slice(ABCD, 2));
		// A count past the end is cut to what remains: from index 3 of five bytes only 4 and 5 are
		// left.
		assertArrayEquals(new byte[] {4, 5}, ArrayUtil.slice(new byte[] {1, 2, 3, 4, 5}, 3, 4));
		// A start beyond the end gives an empty array, not null.
		assertArrayEquals(new String[0], ArrayUtil.slice(ABCD, 9, 1));
		assertEquals("a,b,c,d", ArrayUtil.join(",", ABCD));
		assertEquals("abcd", ArrayUtil.join(ABCD));
		assertEquals("1-2", ArrayUtil.join("-", new int[] {1, 2}));
		// An empty list joins to the empty string.
		assertEquals("", ArrayUtil.join(",", new ArrayList<String>()));
		assertEquals(1, ArrayUtil.find("b", ABCD));
		// find gives the index of a match and -1 for none, for both arrays and lists.
		assertEquals(-1, ArrayUtil.find("x", Arrays.asList(ABCD)));
		assertTrue(ArrayUtil.inArray("c", ABCD) && ArrayUtil.inArray(2, new int[] {1, 2}));
		// A null value is not reported as present in ABCD.
		assertFalse(ArrayUtil.inArray((String) null, ABCD));
	}

	@Test
	public void buildAndReorder() {
		assertArrayEquals(new byte[] {1, 2, 3}, ArrayUtil.concat(new byte[] {1, 2}, new byte[] {3}));
		assertArrayEquals(new Object[] {1, 2, 3}, ArrayUtil.concat(new Object[] {1}, new Object[] {2, 3}));
		assertArrayEquals(new String[] {"d", "c", "b", "a"}, ArrayUtil.reverse(ABCD));
		assertArrayEquals(new String[] {"a", "c", "d"}, ArrayUtil.removeObjectAtIndex(ABCD, 1));
		// The shuffled order is random, so only the contents are checked, by sorting them back
		// into ABCD's order.
		String[] shuffled = ArrayUtil.shuffle(ABCD);
		Arrays.sort(shuffled);
		assertArrayEquals(ABCD, shuffled);
		assertEquals(7, ArrayUtil.random(new int[] {7}));
		// Text that is not a number becomes 0 in the int array instead of failing the whole
		// conversion.
		assertArrayEquals(new int[] {1, 22, 0}, ArrayUtil.toArrayInt(new String[] {"1", "22", "x"}));
		assertEquals(List.of("a", "b", "c", "d"), ArrayUtil.toArrayStringList(ABCD));
		// size gives -1 for a null array.
		assertEquals(-1, ArrayUtil.size((String[]) null));
		// emptyOR is true here because its second argument is null, though the first array has an
		// element.
		assertTrue(ArrayUtil.empty(new String[0]) && ArrayUtil.emptyOR(new byte[] {1}, null));
		// valueOf orders numeric text by value, so 9 comes before 10 and 100; a plain string sort
		// would put 10 and 100 first.
		assertArrayEquals(new String[] {"9", "10", "100"}, SortUtil.valueOf(new String[] {"10", "100", "9"}));
		// Passing true reverses the order to descending.
		assertArrayEquals(new String[] {"100", "10", "9"}, SortUtil.valueOf(new String[] {"10", "9", "100"}, true));
	}

	@Test
	public void containers() {
		Queue queue = new Queue();
		// enqueue refuses null and returns false.
		assertFalse(queue.enqueue(null));
		queue.enqueue("a");
		queue.enqueue("b");
		assertEquals("a", queue.dequeue());
		assertEquals("b", queue.dequeue());
		// dequeue on an empty queue gives null.
		assertNull(queue.dequeue());
		// The array constructor enqueues the elements in array order.
		Queue fromArray = new Queue(new Object[] {"c", "d"});
		assertEquals("c", fromArray.dequeue());
		assertEquals("d", fromArray.dequeue());

		final List<String> seen = new ArrayList<String>();
		// Foreach hands the callback each index with its value, so x at 0 and y at 1 become 0x and
		// 1y.
		Foreach.execute(new String[] {"x", "y"}, (i, value) -> seen.add(i + value));
		assertEquals(List.of("0x", "1y"), seen);

		StringBuilder kept = new StringBuilder();
		// Container keys objects by their class, so kept is found again through
		// StringBuilder.class.
		Container.set(kept);
		assertSame(kept, Container.get(StringBuilder.class));
		Container.remove(StringBuilder.class);
		// After remove, the test only requires that get no longer returns kept.
		assertTrue(Container.get(StringBuilder.class) != kept);

		Hashtable<String, Integer> table = new Hashtable<String, Integer>();
		table.put("k", 1);
		// getString returns the table's keys as a String array.
		assertArrayEquals(new String[] {"k"}, HashMapUtil.getString(table));
	}
}
