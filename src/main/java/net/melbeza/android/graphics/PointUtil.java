/*
 * Static helpers for Point and PointF. They convert between int and float points and from touch
 * events, find rectangle centers, scale and apply a Matrix, and test distance to a center. They
 * also copy, add, subtract and rotate points. Each result is a new object and inputs are left
 * unchanged. Several methods return null for a null point, while add(PointF, PointF) and sub treat
 * null as the origin.
 */
package net.melbeza.android.graphics;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import net.melbeza.android.Logger;
import net.melbeza.android.math.MathUtil;

public class PointUtil extends PointFUtil {
	
	/* [api] 座標生成関連 */

	//取得(float-int)
	public static Point get(PointF coord) {
		if(coord == null) {
			return null;
		}
		// The int cast truncates toward zero, so (1.7, -1.7) becomes (1, -1).
		return new Point((int)coord.x, (int)coord.y);
	}
	//取得(int-float)
	public static PointF get(Point coord) {
		if(coord == null) {
			return null;
		}
		return new PointF(coord.x, coord.y);
	}
	//取得(MotionEvent)
	public static PointF get(MotionEvent event) {
		if(event == null) {
			return null;
		}
		// getX and getY give the first pointer's position relative to the view that received the
		// event.
		return new PointF(event.getX(), event.getY());
	}
	
	//Rectの中心を取得
	public static PointF getCenter(Rect rect) {
		// The int sums are cast to float before halving, so Rect(0,0,3,3) centers at (1.5,1.5)
		// instead of rounding down.
		return new PointF((float)(rect.left + rect.right) / 2f, (float)(rect.top + rect.bottom) / 2f);
	}
	public static PointF getCenter(RectF rect) {
		return new PointF((float)(rect.left + rect.right) / 2f, (float)(rect.top + rect.bottom) / 2f);
	}

	/* [api] 座標移動関連 */
	
	//乗算
	public static PointF mul(PointF point, float x) {
		if(point == null) {
			return null;
		}
		return new PointF(point.x * x, point.y * x);
	}
	//乗算(マトリクス)
	public static PointF mul(PointF position, Matrix matrix) {
		//座標とマトリクスから座標(x, y)を算出
		//M = xm0+ym1+m2
		if(position == null || matrix == null) {
			Logger.error(PointUtil.class, "mul", "point or matrix is null.");
			return null;
		}
		// Matrix.getValues fills nine entries in row-major order; only the first two rows are
		// used, so the perspective row is ignored and a translate(10,5) matrix maps (1,1) to
		// (11,6).
		float[] points = new float[9];
		matrix.getValues(points);
		float x = (points[0] * position.x) + (points[1] * position.y) + (points[2] * 1.0f);
		float y = (points[3] * position.x) + (points[4] * position.y) + (points[5] * 1.0f); 
		return new PointF(x, y);
	}
	
	/* [api] 座標判定関連 */

	//円に含まれているか否か
	public static boolean inCircle(Point p, float r, Point center) {
		// The boundary counts as inside because the test is <=.
		return MathUtil.length(p, center) <= r;
	}
	public static boolean inCircle(PointF p, float r, PointF center) {
		return MathUtil.length(p, center) <= r;
	}
	public static boolean inCircle(PointF p, float r, Point center) {
		return MathUtil.length(p, center) <= r;
	}
	public static boolean inCircle(Point p, float r, PointF center) {
		return MathUtil.length(p, center) <= r;
	}
	
	/* [api] 汎用 */
	
	public static Point copy(Point p) {
		if(p == null) {
			return null;
		}
		return new Point(p.x, p.y);
	}
	
	public static PointF copy(PointF p) {
		if(p == null) {
			return null;
		}
		return new PointF(p.x, p.y);
	}
	
	public static PointF add(PointF p, float x, float y) {
		if(p == null) {
			return null;
		}
		return new PointF(p.x + x, p.y + y);
	}
	
	/**
	 * A null on either side counts as (0,0), so add(null, q) returns a copy of q.
	 */
	public static PointF add(PointF p, PointF p2) {
		if(p == null) {
			p = new PointF(0f, 0f);
		}
		if(p2 == null) {
			p2 = new PointF(0f, 0f);
		}
		return new PointF(p.x + p2.x, p.y + p2.y);
	}

	public static PointF sub(PointF p, PointF p2) {
		if(p == null) {
			p = new PointF(0f, 0f);
		}
		if(p2 == null) {
			p2 = new PointF(0f, 0f);
		}
		return new PointF(p.x - p2.x, p.y - p2.y);
	}
	
	public static Point sub(Point p, Point p2) {
		if(p == null) {
			p = new Point(0, 0);
		}
		if(p2 == null) {
			p2 = new Point(0, 0);
		}
		return new Point(p.x - p2.x, p.y - p2.y);
	}
	
	//回転
	public static Point rotate(Point point, float r) {
		if(point == null) {
			return null;
		}
		// Rotates about the origin by -r radians with the result truncated to int: (1,0) with r =
		// π/2 becomes (0,-1), which turns clockwise with y up and counterclockwise on screen with
		// y down.
		int x = (int)(point.x * Math.cos(-r) - point.y * Math.sin(-r));
		int y = (int)(point.x * Math.sin(-r) + point.y * Math.cos(-r));
		return new Point(x, y);
	}
	
	//回転
	public static PointF rotate(PointF point, float r) {
		if(point == null) {
			return null;
		}
		// Same rotation as the Point version, kept in float without truncation.
		float x = (float)(point.x * Math.cos(-r) - point.y * Math.sin(-r));
		float y = (float)(point.x * Math.sin(-r) + point.y * Math.cos(-r));
		return new PointF(x, y);
	}

	//Pointが空か否か
	public static boolean empty(Point point) {
		// Only null counts as empty; (0,0) does not.
		return point == null;
	}
	public static boolean empty(PointF point) {
		return point == null;
	}
	
}
