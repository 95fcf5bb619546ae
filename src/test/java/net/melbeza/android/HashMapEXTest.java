package net.melbeza.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.melbeza.android.math.GreaterThan;
import net.melbeza.android.math.LessThanEqualTo;
import net.melbeza.android.math.SignInequality;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A HashMapEX filled from JSON and a query string, read by type, sorted, back to JSON. */
@RunWith(RobolectricTestRunner.class)
public class HashMapEXTest {

	@Test
	public void jsonAndQueryAreReadByTypeSortedAndWrittenBack() {
		HashMapEX map = new HashMapEX("{\"n\":2,\"f\":1.5,\"t\":true,\"o\":{\"k\":[1,2]},\"z\":null}");
		assertTrue(map.setQuery("q=a=b&e"));
		assertEquals(2, map.getInteger("n"));
		assertEquals(1.5f, map.getFloat("f"), 0f);
		assertTrue(map.getBoolean("t"));
		assertEquals(9, map.getInteger("missing", 9));
		assertEquals("a=b", map.getString("q"));
		assertArrayEquals(new String[]{"1", "2"}, map.getHashMapEX("o").getStringArray("k"));
		String[] eleven = new HashMapEX("[0,1,2,3,4,5,6,7,8,9,10]").getStringArray();
		assertEquals("10", eleven[10]);
		assertArrayEquals(new String[]{"n", "f", "t", "o", "z", "q", "e"}, map.getKeys());

		assertTrue(map.sortByKeyAsc());
		assertEquals("{\"e\":\"\",\"f\":1.5,\"n\":2,\"o\":{\"k\":[1,2]},\"q\":\"a=b\",\"t\":true,\"z\":\"\"}",
			map.getJSON());
	}

	@Test
	public void emptyChecksAndDefaults() {
		assertTrue(HashMapEX.empty((HashMapEX)null));
		assertTrue(HashMapEX.empty(new HashMapEX()));
		HashMapEX map = new HashMapEX("{\"s\":\"\",\"b\":\"x\"}");
		assertTrue(map.empty("s"));
		assertTrue(map.empty("none"));
		assertFalse(map.empty("b"));
		assertTrue(map.has("s"));
		// The default stands only for an absent key; getBoolean also takes it for an empty value.
		assertEquals("", map.getString("s", "d"));
		assertEquals("d", map.getString("none", "d"));
		assertTrue(map.getBoolean("s", true));
		assertFalse(map.getBoolean("b", true));
	}

	@Test
	public void typeConversionsFallBackToDefaults() {
		HashMapEX map = new HashMapEX("[\"1.5\",\"x\",\"12345678901\"]");
		assertEquals(7, map.getInteger("0", 7));
		assertEquals(1.5, map.getDouble("0"), 0);
		assertEquals(3f, map.getFloat("1", 3f), 0f);
		assertEquals(12345678901L, map.getLong("2"));
		assertNull(map.getHashMapEX("1"));
		assertFalse(new HashMapEX().set("not json"));
		// A removed key loses its type: set again as text, it is written back as text.
		HashMapEX typed = new HashMapEX("k", 5);
		typed.remove("k");
		typed.set("k", "5");
		assertEquals("{\"k\":\"5\"}", typed.getJSON());
		// So does a key set again as text without remove.
		HashMapEX retyped = new HashMapEX("k", 5);
		retyped.set("k", "05");
		assertEquals("{\"k\":\"05\"}", retyped.getJSON());
	}

	@Test
	public void copiedAndMergedMapsKeepTheirTypes() {
		HashMapEX map = new HashMapEX("{\"frames\":12,\"image\":{\"w\":770}}");
		assertEquals(map.getJSON(), new HashMapEX(map).getJSON());
		assertEquals(map.getJSON(), HashMapEX.merge(new HashMapEX("frames", "x"), map).getJSON());
		assertEquals("{\"frames\":\"x\",\"image\":{\"w\":770}}",
			HashMapEX.merge(map, new HashMapEX("frames", "x")).getJSON());
	}

	@Test
	public void signInequalitiesAreStoredReadBackAndQueried() {
		HashMapEX where = new HashMapEX();
		where.set("age", new GreaterThan(3));
		where.set("height", new LessThanEqualTo(2.5f));
		where.set("name", "bob");
		// Through JSON text and back, as a stored query would be.
		HashMapEX read = new HashMapEX(where.getJSON());
		assertTrue(read.isSignInequality("age"));
		assertFalse(read.isSignInequality("name"));
		assertEquals("age>?", read.getSignInequality("age").sql("age"));
		assertEquals("3", read.getSignInequality("age").getVal());
		assertNull(read.getSignInequality("name"));

		// A bound built from a float is "%f" text; it is compared by the argument's type.
		LessThanEqualTo height = (LessThanEqualTo)read.getSignInequality("height");
		assertTrue(height.is(2));
		assertFalse(height.is(3));
		assertFalse(height.is(3L));
		assertTrue(height.is(2.5));
		SignInequality bound = new GreaterThan(3.0f);
		assertFalse(((GreaterThan)bound).is(2));
		assertTrue(((GreaterThan)bound).is(4));
	}
}
