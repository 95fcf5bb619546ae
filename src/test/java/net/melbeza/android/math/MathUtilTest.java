/*
 * Exercises MathUtil's parsing, bounding, sequence, digit, rounding and random helpers, its plane
 * geometry on PointF and Circle, and the comparison classes that also render an SQL fragment. Each
 * expected value is worked out by hand, so a change to a helper's rounding, end inclusion or
 * argument order shows up here.
 */
package net.melbeza.android.math;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import net.melbeza.android.graphics.Circle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Number helpers. */
@RunWith(RobolectricTestRunner.class)
public class MathUtilTest {

	@Test
	public void parseAndBound() {
		assertEquals(12, MathUtil.parseInt("12"));
		// Text that is not a number parses to 0 instead of throwing.
		assertEquals(0, MathUtil.parseInt("x"));
		// The bytes '1' and 'a' read in base 16 give 1 × 16 + 10 = 26.
		assertEquals(26, MathUtil.parseInt(new byte[] {'1', 'a'}, 16));
		assertEquals(1.5f, MathUtil.parseFloat("1.5"), 0f);
		assertEquals(5000000000L, MathUtil.parseLong("5000000000"));
		assertEquals(5, MathUtil.max(1, 5, 3));
		assertEquals(2, MathUtil.min(4, 2, 3));
		assertEquals(10, MathUtil.max(new String[] {"3", "10"}));
		// range clamps 5 down to the upper bound 3 and -1 up to 0, while inRange counts both ends
		// as inside.
		assertEquals(3, MathUtil.range(5, 0, 3));
		assertEquals(0, MathUtil.range(-1, 0, 3));
		assertTrue(MathUtil.inRange(3, 1, 3));
		assertFalse(MathUtil.inRange(4, 1, 3));
		// The sequence includes the upper bound when a step lands on it: 1, 4, 7, 10.
		assertArrayEquals(new int[] {1, 4, 7, 10}, MathUtil.seq(1, 10, 3));
		// The digit index counts from the units place, so in 305 index 0 is 5 and index 2 is 3.
		assertEquals(5, MathUtil.getDigit(305, 0));
		assertEquals(3, MathUtil.getDigit(305, 2));
		assertEquals(2, MathUtil.ceil(1.2f));
		assertEquals(1, MathUtil.floor(1.8f));
		int r = MathUtil.rand(3, 7);
		assertTrue(3 <= r && r < 7);
		// A probability of 1 always passes and 0 never does, which keeps this check deterministic
		// despite the randomness.
		assertTrue(MathUtil.rand(1f) && !MathUtil.rand(0f));
	}

	@Test
	public void geometry() {
		PointF origin = new PointF(0, 0);
		assertEquals(2f, MathUtil.slope(origin, new PointF(2, 4)), 0f);
		assertEquals(5f, MathUtil.length(origin, new PointF(3, 4)), 1e-6f);
		// The perpendicular distance from (0,5) to the line through the origin and (2,1), that is
		// x − 2y = 0, is 10 / sqrt(5), written here as 5 / sqrt(1.25).
		assertEquals(5 / Math.sqrt(1.25), MathUtil.length(origin, new PointF(2, 1), new PointF(0, 5)), 1e-5);
		// The line from the origin through (1,1) and the line from (0,2) through (1,1) meet at
		// (1,1); in the next pair both lines have slope 1, so they are parallel and give null.
		PointF cross = MathUtil.cross(origin, new PointF(1, 1), new PointF(0, 2), new PointF(1, 1));
		assertEquals(1f, cross.x, 1e-6f);
		assertEquals(1f, cross.y, 1e-6f);
		assertNull(MathUtil.cross(origin, new PointF(1, 1), new PointF(0, 1), new PointF(1, 2)));
		assertEquals(Math.PI / 2, MathUtil.angle(origin, new PointF(1, 0), new PointF(0, 1)), 1e-6);
		// (3,3) lies about 4.24 from the centre, inside the radius of 5; (5,0) lies on the edge,
		// so it is outside by default and inside once the boundary flag is true.
		assertTrue(MathUtil.isInside(new Circle(0, 0, 5), new PointF(3, 3)));
		assertFalse(MathUtil.isInside(new Circle(0, 0, 5), new PointF(5, 0)));
		assertTrue(MathUtil.isInside(new Circle(0, 0, 5), new PointF(5, 0), true));
		// Two circles of radius 5 whose centres are 6 apart overlap, so they meet in exactly two
		// points.
		assertEquals(2, MathUtil.cross(new Circle(0, 0, 5), new Circle(6, 0, 5)).length);
	}

	@Test
	public void inequalities() {
		assertTrue(new GreaterThan(3).is(4) && !new GreaterThan(3).is(3));
		assertTrue(new GreaterThanEqualTo(3).is(3) && !new GreaterThanEqualTo(3).is(2));
		assertTrue(new LessThan(3).is(2) && !new LessThan(3).is(3));
		assertTrue(new LessThanEqualTo(3).is(3) && !new LessThanEqualTo(3).is(4));
		// The column name is followed by the operator and a placeholder for a bound value.
		assertEquals("age>=?", new GreaterThanEqualTo(20).sql("age"));
	}

	@Test
	public void parallelVectorsMakeZeroAngle() {
		PointF origin = new PointF(0, 0);
		assertEquals(0.0, MathUtil.angle(origin, new PointF(1, 1), new PointF(2, 2)), 1e-6);
		assertEquals(0.0, MathUtil.angle(new Vector2(3, 3), new Vector2(1, 1)), 1e-6);
	}
}
