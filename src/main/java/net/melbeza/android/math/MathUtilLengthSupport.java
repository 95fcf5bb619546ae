/*
 * Computes Euclidean distances between points given as PointF, Point, MotionEvent positions or raw
 * coordinates, and from a point to a line. Most overloads unpack their arguments into the float,
 * double or int coordinate forms or the ax + by + c form, so the arithmetic lives in a few
 * methods.
 */
package net.melbeza.android.math;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;

public class MathUtilLengthSupport extends MathUtilMaxSupport {
	//point to line length
	//line: ax + by + c = 0, point: (x, y)
	public static float length(float a, float b, float c, float x, float y){
		double sqrtAB = Math.sqrt(a * a + b * b);
		if(sqrtAB == 0.0){
			return 0;
		}
		return (float)(Math.abs(a * x + b * y + c) / sqrtAB);
	}
	
	//p,q:line   r:point
	public static float length(PointF p, PointF q, PointF r){
		// Axis-aligned lines reduce to a coordinate difference and need no slope.
		if(p.x == q.x){
			return Math.abs(r.x - p.x);
		}
		else if(p.y == q.y){
			return Math.abs(r.y - p.y);
		}
		float grad = MathUtil.slope(p, q);				
		if(Math.abs(grad) < 1){
			// Rewrites y = mx + (p.y - m·p.x) as mx - y + c = 0, with |m| below 1.
			return length(grad, -1, -grad * p.x + p.y, r);
		}

		// Steep lines use x = ky + (p.x - k·p.y), i.e. -x + ky + c = 0, so k stays at most 1 in
		// magnitude near vertical.
		grad = MathUtil.slopeInvert(p, q);
		return length(-1, grad, p.x - grad * p.y, r);
	}
	
	public static float length(float a, float b, float c, PointF p){
		return length(a, b, c, p.x, p.y);
	}
	public static float length(float a, float b, float c, Point p){
		return length(a, b, c, p.x, p.y);
	}
	/**
	 * getX and getY read the first pointer's position.
	 */
	public static float length(float a, float b, float c, MotionEvent e){
		return length(a, b, c, new PointF(e.getX(), e.getY()));
	}

	public static float length(PointF p, Point u){
		float dx = p.x - u.x;
		float dy = p.y - u.y;
		return (float)(Math.sqrt(dx * dx + dy * dy));
	}
	public static float length(PointF p, float x, float y){
		return length(p.x, p.y, x, y);
	}
	public static float length(PointF p, PointF u){
		float dx = p.x - u.x;
		float dy = p.y - u.y;
		return (float)(Math.sqrt(dx * dx + dy * dy));
	}
	public static float length(PointF p, MotionEvent e){
		return length(p, e.getX(), e.getY());
	}
	public static float length(PointF p, PointF q, MotionEvent e){
		return length(p, q, new PointF(e.getX(), e.getY()));
	}
	
	/**
	 * The squares are int products, so differences beyond 46340 overflow before the square root.
	 */
	public static float length(Point p, int x, int y){
		int dx = p.x - x;
		int dy = p.y - y;
		return (float)(Math.sqrt(dx * dx + dy * dy));
	}
	public static float length(Point p){
		return length(p, 0, 0);
	}
	public static float length(Point p, float x, float y){
		return length(p.x, p.y, x, y);
	}
	public static float length(Point p, PointF u){
		float dx = p.x - u.x;
		float dy = p.y - u.y;
		return (float)(Math.sqrt(dx * dx + dy * dy));
	}
	public static float length(Point p, Point u){
		float dx = p.x - u.x;
		float dy = p.y - u.y;
		return (float)(Math.sqrt(dx * dx + dy * dy));
	}
	public static float length(Point p, MotionEvent e){
		return length(p, e.getX(), e.getY());
	}
	public static float length(MotionEvent e, MotionEvent f){
		return length(e.getX(), e.getY(), f.getX(), f.getY());
	}
	public static double length(double x, double y){
		return length(0, 0, x, y);
	}
	/**
	 * The one-point double, float and int forms pass the origin as the first point.
	 */
	public static double length(double x1, double y1, double x2, double y2){
		double dx = x1 - x2;
		double dy = y1 - y2;
		return Math.sqrt(dx * dx + dy * dy);
	}
	public static float length(float x, float y){
		return length(0, 0, x, y);
	}
	public static float length(float x1, float y1, float x2, float y2){
		float dx = x1 - x2;
		float dy = y1 - y2;
		return (float)(Math.sqrt(dx * dx + dy * dy));
	}
	public static float length(int x, int y){
		return length(0, 0, x, y);
	}
	public static float length(int x1, int y1, int x2, int y2){
		int dx = x1 - x2;
		int dy = y1 - y2;
		return (float)(Math.sqrt(dx * dx + dy * dy));
	}
}
