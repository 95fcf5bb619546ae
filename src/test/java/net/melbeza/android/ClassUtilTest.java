/*
 * Drives ClassUtil's lookups by name against the nested Target class and the app's generated R
 * class. Target's public, private and static members give each lookup a case to hit or miss. A
 * name that does not exist comes back as null rather than an exception.
 */
package net.melbeza.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import net.melbeza.android.amesh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Classes, fields, constructors and methods by name. */
@RunWith(RobolectricTestRunner.class)
public class ClassUtilTest {

	/**
	 * The static members test class-level access, and the private secret and hidden test whether
	 * lookups reach non-public members.
	 */
	public static class Target {
		public static int count = 3;
		public static String last;
		public int size;
		private String secret = "s";
		public String label;
		public double rate;

		public Target() {
		}

		public Target(int size, String label) {
			this.size = size;
			this.label = label;
		}

		public static String echo(String value) {
			// last records the argument, so that the later Call can be observed after run.
			last = value;
			return value + "!";
		}

		public int add(int a, int b) {
			return a + b;
		}

		private String hidden() {
			return secret;
		}
	}

	/** The app's R by its package name, and a string id read from it by field name. */
	@Test
	public void appRClassAndIdsByName() {
		// getR finds the R class of the application's own package.
		Class r = ClassUtil.getR(RuntimeEnvironment.getApplication());
		assertSame(R.class, r);
		Class strings = ClassUtil.getClass(r.getName() + "$string");
		assertEquals(R.string.app_name, ClassUtil.getInt(strings, "app_name"));
		assertTrue(java.util.Arrays.asList(ClassUtil.fetchKey(strings, "message_.*")).contains("message_progress"));
		// The candidates go from the full package upward, dropping one segment at each step.
		assertArrayEquals(new String[] {"a.b.c.R", "a.b.R", "a.R"}, ClassUtil.getRClassNames("a.b.c"));
		assertNull(ClassUtil.getClass("no.such.Clazz"));
	}

	@Test
	public void callsByName() {
		assertEquals("x!", ClassUtil.call(Target.class, "echo", "x"));
		// The constructor is chosen from the boxed arguments 4 and "four", matching (int, String).
		Target target = (Target) ClassUtil.newInstance(Target.class, 4, "four");
		assertEquals(4, target.size);
		assertEquals("four", target.label);
		assertEquals(5, ClassUtil.call(target, "add", 2, 3));
		// call reaches the private method hidden.
		assertEquals("s", ClassUtil.call(target, "hidden"));
		assertNull(ClassUtil.call(target, "missing"));
		assertTrue(ClassUtil.hasMethod(target, "add", new Class[] {int.class, int.class}));
		// Parameter types must match exactly, so Integer does not stand for int.
		assertFalse(ClassUtil.hasMethod(target, "add", new Class[] {Integer.class, int.class}));

		// Call holds the target, name and argument until run invokes echo.
		new Call(Target.class, "echo", "y").run();
		assertEquals("y", Target.last);
	}

	@Test
	public void fieldsByName() {
		Target target = new Target(7, "seven");
		assertEquals(7, ClassUtil.getInt(target, "size"));
		assertEquals("seven", ClassUtil.get(target, "label"));
		// get reads the private field secret.
		assertEquals("s", ClassUtil.get(target, "secret"));
		assertEquals(3, ClassUtil.get(Target.class, "count"));
		assertTrue(ClassUtil.has(Target.class, "count") && ClassUtil.hasField(target, "size"));
		// hasField is false for secret, which get can still read, while hasDeclaredField finds it.
		assertFalse(ClassUtil.hasField(target, "secret"));
		assertTrue(ClassUtil.hasDeclaredField(target, "secret"));
		assertTrue(ClassUtil.setInt(target, "size", 9));
		assertEquals(9, target.size);
		// set also accepts a Field obtained through getField.
		assertTrue(ClassUtil.set(target, ClassUtil.getField(target, "label"), "nine"));
		assertEquals("nine", target.label);
		assertTrue(ClassUtil.setDouble(target, "rate", 1.5));
		assertEquals(1.5, target.rate, 0);
		assertTrue(ClassUtil.hasInt(target, "size"));
		// hasInt also checks the type, so the String field label gives false.
		assertFalse(ClassUtil.hasInt(target, "label"));
		assertNull(ClassUtil.get(target, "nothing"));
	}
}
