/*
 * Finds where two circles, or a circle and a line in ax + by + c = 0 form, meet: one point for a
 * tangent, two for a crossing, null for none or for null input. Also tests whether a point lies
 * inside a circle, measuring with MathUtil.length.
 */
package net.melbeza.android.math;

import android.graphics.PointF;

import net.melbeza.android.graphics.Circle;
import net.melbeza.android.graphics.Line;

public class MathUtilCircleSupport extends MathUtilRandSupport {
	//cross:            1 or 2 points
	//no cross:         null
	public static PointF[] cross(Circle c1, Circle c2){
		if(c1 == null || c2 == null){
			return null;
		}
		double d = (double)(c1.x - c2.x) * (c1.x - c2.x) + (double)(c1.y - c2.y) * (c1.y - c2.y);
		// d is the squared distance between centers; l below zero means the circles do not meet.
		// Example: centers (0, 0) and (6, 0), both r 5: d = 36, k = 18, l = 576, m = 24, giving
		// (3, 4) and (3, -4).
		double k = c2.r * c2.r + d - c1.r * c1.r;
		k = (k / 2);
		double l = c2.r * c2.r * d - k * k;
		if(l < 0.0){
			return null;
		}
		double m = Math.sqrt(l);
		float xp = (float)((k * (c1.x - c2.x) + m * (c1.y - c2.y)) / d + c2.x);
		float yp = (float)((k * (c1.y - c2.y) - m * (c1.x - c2.x)) / d + c2.y);
		float xq = (float)((k * (c1.x - c2.x) - m * (c1.y - c2.y)) / d + c2.x);
		float yq = (float)((k * (c1.y - c2.y) + m * (c1.x - c2.x)) / d + c2.y);
		PointF p = new PointF(xp, yp);
		PointF q = new PointF(xq, yq);
		// Only an exact float match collapses to one point, so a near-tangent still returns two.
		if(p.x == q.x && p.y == q.y){
			return new PointF[]{ p };
		}
		return new PointF[]{ p, q };
	}
	
	public static boolean isInside(Circle c, PointF p){
		return MathUtil.isInside(c, p, false);
	}
	public static boolean isInside(Circle c, PointF p, boolean is_on_inc){
		if(c == null || p == null){
			return false;
		}
		// is_on_inc decides whether a point exactly on the circle counts as inside.
		if(is_on_inc){
			return (MathUtil.length(c.x, c.y, p.x, p.y) <= c.r)? true: false;
		}
		else{
			return (MathUtil.length(c.x, c.y, p.x, p.y) < c.r)? true: false;
		}
	}	

	//(x-a)^2 + (y-b)^2 = r^2
	//ax+by+c = 0
	public static PointF[] cross(Circle c, Line l){
		if(c == null || l == null){
			return null;
		}
		if(Float.isNaN(l.a)){
			return c.whereX(l.c);
		}
		else if(Float.isNaN(l.b)){
			return c.whereY(l.c);
		}
		// absAB is a² + b², and absABxA0yB0C is the line's value at the center. The foot of the
		// perpendicular is the center minus (a, b) times that value over absAB. The crossings lie
		// sqrt(_d)/absAB along (b, -a) on either side. Example: center (0, 0), r 5, line y - 3 = 0
		// gives _d = 16 and points (-4, 3), (4, 3), in that order.
		double absAB = (l.a * l.a + l.b * l.b);
		double absABxA0yB0C = (l.a * c.x + l.b * c.y + l.c);
		double _d = absAB * c.r * c.r - absABxA0yB0C * absABxA0yB0C;
		if(_d < 0.0){
			return null;
		}
		else if(_d == 0.0){ return new PointF[]{ new PointF((float)(c.x - l.a * absABxA0yB0C / absAB) ,(float)(c.y - l.b * absABxA0yB0C / absAB)) };
		} else if(_d > 0.0){
			double d = Math.sqrt(_d);
			PointF p = new PointF((float)((c.x - l.a * absABxA0yB0C / absAB) + d * ( l.b / absAB) ), (float)((c.y - l.b * absABxA0yB0C / absAB) + d * (-l.a / absAB) ));
			PointF q = new PointF((float)((c.x - l.a * absABxA0yB0C / absAB) - d * ( l.b / absAB) ), (float)((c.y - l.b * absABxA0yB0C / absAB) - d * (-l.a / absAB) ));
			return new PointF[]{ q, p };
		}
		return null;
	}
}
