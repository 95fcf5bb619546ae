/*
 * Static numeric and 2D geometry helpers for Android Point and PointF values: int rounding,
 * clamping, slopes, line intersection, perpendicular offsets, midpoints, integer sequences,
 * side-of-line tests, tolerant float comparison and digit extraction. slope and slopeInvert feed
 * cross, getPoint and isAbove. getPoint and isAbove switch between slope and inverse slope at 45
 * degrees, so steep lines are handled as x against y.
 */
package net.melbeza.android.math;

import android.graphics.Point;
import android.graphics.PointF;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import net.melbeza.android.Logger;
import net.melbeza.android.StringUtil;

public class MathUtil extends MathUtilCircleSupport {
	public static final double PI2 = 2 * Math.PI;
	
	public static String numberformat(int i){
		NumberFormat nf = NumberFormat.getInstance();
		return nf.format(i);
	}

	public static int floor(float n){
		return (int)Math.floor(n);
	}
	public static int floor(double n){
		return (int)Math.floor(n);
	}
	public static int round(float n){
		return (int)Math.round(n);
	}
	public static int ceil(float n){
		return (int)Math.ceil(n);
	}
	public static int ceil(double n){
		return (int)Math.ceil(n);
	}

	/**
	 * The double from Math.pow is narrowed to int, so results above Integer.MAX_VALUE, such as
	 * pow10(10), saturate at Integer.MAX_VALUE.
	 */
	public static int pow10(int exp){
		return (int)Math.pow(10, exp);
	}
	public static int pow2(int exp){
		return (int)Math.pow(2, exp);
	}

	public static int abs(int n){
		return (0 <= n)? n: -1 * n;
	}
	public static float abs(float n){
		return (0 <= n)? n: -1 * n;
	}
	/**
	 * Clamps n into [min, max]: range(15, 0, 10) gives 10. The min test runs first, so if min
	 * exceeds max a low n returns min.
	 */
	public static int range(int n, int min, int max){
		if(n < min){
			return min;
		}
		if(max < n){
			return max;
		}
		return n;
	}
    
	//slope dy/dx; 0 for a horizontal line, NaN for a vertical line
	public static float slope(PointF p1, PointF p2){
		Logger.trace(MathUtil.class, "getSlope", "( %.2f, %.2f), ( %.2f, %.2f )", p1.x, p1.y, p2.x, p2.y);
		// Tested before the vertical case, so two identical points count as horizontal and give 0
		// rather than NaN.
		if(p1.y == p2.y){
			return 0; //horizontal
		}
		else if(p1.x == p2.x){
			return Float.NaN; //vertical
		}
		return (p1.y - p2.y) / (p1.x - p2.x);
	}
	//inverse slope dx/dy; 0 for a vertical line, NaN for a horizontal line
	public static float slopeInvert(PointF p1, PointF p2){
		if(p1.x == p2.x){
			return 0;
		}
		else if(p1.y == p2.y){
			return Float.NaN;
		}
		return (p1.x - p2.x) / (p1.y - p2.y);		
	}
	//intersection of line p1-p2 and line p3-p4; null if a line is a point or the lines are parallel
	public static PointF cross(PointF p1, PointF p2, PointF p3, PointF p4){
		float grad_line1 = ((p1.x != p2.x) ? (p1.y - p2.y) / (p1.x - p2.x): Float.NaN);
		float grad_line2 = ((p3.x != p4.x) ? (p3.y - p4.y) / (p3.x - p4.x): Float.NaN);
		if(p1.x == p2.x && p1.y == p2.y){
			Logger.trace(String.format("[%s::%s] p, q is point.", "MathUtil", "getCross"));
			return null;
		}
		else if(p3.x == p4.x && p3.y == p4.y){
			Logger.trace(String.format("[%s::%s] s, t is point.", "MathUtil", "getCross"));
			return null;
		}
		else if(grad_line1 == grad_line2 || (p1.x == p2.x && p3.x == p4.x)){
			Logger.trace(String.format("[%s::%s] p, q and s, t is parallel.", "MathUtil", "getCross"));
			return null;
		}
		else if(p1.x == p2.x){//vertical
			Logger.trace(String.format("[%s::%s] p, q is vertical.", "MathUtil", "getCross"));
			float cx = p1.x;
			//y - y0 = m(x - x0)
			float cy = grad_line2 * (p1.x - p3.x) + p3.y;
			return new PointF(cx, cy);
		}
		else if(p3.x == p4.x){//vertical
			Logger.trace(String.format("[%s::%s] s, t is vertical.", "MathUtil", "getCross"));
			float cx = p3.x;
			//y - y0 = m(x - x0)
			float cy = grad_line1 * (p3.x - p1.x) + p1.y;
			return new PointF(cx, cy);
		}
		//y - y0 = m(x - x0)
		//y = mx + n
		//y - m1x = n
		//cy = y0 + m1(cx - x0)
		float cx = (grad_line1 * p1.x - p1.y - grad_line2 * p3.x + p3.y) / (grad_line1 - grad_line2);
		float cy = p1.y + grad_line1 * (cx - p1.x);
		return new PointF(cx, cy);
	}

	public static PointF getPoint(PointF p1, PointF p2, int len, boolean show_example){
		return getPoint(p1, p2, (float)len, show_example);
	}
	/**
	 * Returns a point at distance len from p1, perpendicular to line p1-p2, with show_example
	 * picking the side; sloped offsets are truncated to int.
	 */
	public static PointF getPoint(PointF p1, PointF p2, float len, boolean show_example){
		if(p1.x == p2.x){
			return new PointF(p1.x + ((show_example)? len: -len), p1.y);			
		}
		else if(p1.y == p2.y){
			return new PointF(p1.x, p1.y + ((show_example)? len: -len));			
		}
		float grad = slope(p1, p2);
		int dx, dy;
		// Steep lines use direction (m, -1) scaled to len, so the divisor m exceeds 1 in
		// magnitude. Example: m = 2, len = 10 gives dx = (int)(20 / 2.236) = 8 and dy = -4.
		if(Math.abs(grad) > 1){
			dx = (int)(grad * len / Math.sqrt(grad * grad + 1));
			if(!show_example){
				dx = (-dx);
			}
			dy = (int)(-1 * ((double)dx) / grad);
		}
		else{
			// Shallow lines, slope ±1 included, use the inverse slope k, now at least 1 in
			// magnitude, and direction (-1, k).
			grad = slopeInvert(p1, p2);
			dy = (int)(grad * len / Math.sqrt(grad * grad + 1));
			if(!show_example){
				dy = (-dy);
			}
			dx = (int)(-1 * ((double)dy) / grad);
		}
		return new PointF(p1.x + dx, p1.y + dy);
	}

	public static Point center(Point p, Point q){
		// The right shift floors toward negative infinity: the midpoint of -3 and 0 is -2.
		return new Point((p.x + q.x) >> 1, (p.y + q.y) >> 1);
	}
	
	public static int[] seq(int from, int to){
		return seq(from, to, 1);
	}
	/**
	 * seq(1, 7, 3) gives [1, 4, 7], seq(1, 6, 3) gives [1, 4], and from > to gives an empty array.
	 */
	public static int[] seq(int from, int to, int step){
		List<Integer> list = new ArrayList<Integer>();
		for(int i=from; i<=to; i+=step){
			list.add(i);
		}
		int[] arr = new int[list.size()];
		for(int i=0; i<list.size(); i++){
			arr[i] = list.get(i);
		}
		return arr;
	}

	public static boolean isAbove(PointF p1, PointF p2, PointF p3){
		float grad = slope(p1, p2);
		if(grad == Float.NaN){
			return false;			
		}
		else if(Math.abs(grad) < 1){
			return (p3.y > grad * (p3.x - p1.x) + p1.y) ? true: false;
		}
		// Steep lines compare x with the line's x at p3.y; a positive inverse slope puts the
		// greater-y side at smaller x, hence the flipped test. A vertical line gets inverse slope
		// 0, so greater x counts as above.
		grad = slopeInvert(p1, p2);
		return (grad > 0)
			   ? ((p3.x < grad * (p3.y - p1.y) + p1.x) ? true: false)
			   : ((p3.x > grad * (p3.y - p1.y) + p1.x) ? true: false);
	}

	public static boolean isEquals(float f1, float f2){
		return isEquals(f1, f2, 0.01f);
	}
	/**
	 * Values match when their truncated quotients agree: with den 0.01, 1.234 and 1.239 both give
	 * 123, while 1.239 and 1.241 do not.
	 */
	public static boolean isEquals(float f1, float f2, float den){
		return ((int)(f1 / den) == (int)(f2 / den));
	}

	public static int getDigit(int num, int index){
		String s = StringUtil.format("%d", num);
		int len = s.length();
		String st = StringUtil.stringAt(num, len - index - 1);
		if(StringUtil.empty(st)){
			return 0;
		}
		int n = Integer.valueOf(st);
		return n;
	}
	public static int getDigit(float num, int index){
		// A negative index reaches decimals by scaling: getDigit(3.75f, -1) turns 3.75 into 37.5,
		// truncates to 37 and reads 7.
		if(index < 0){
			num = num * (float)Math.pow(10, -index);
			index = 0;
		}
		return getDigit((int)num, index);
	}

	public static boolean inRange(int i, int min, int max){
		return (i < min)
			   ? false
			   : (i > max)
			     ? false
			     : true;
	}
}
