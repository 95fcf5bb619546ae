/*
 * Stores a line as coefficients a, b, c built from two points, with NaN marking coefficients that
 * don't apply to vertical or horizontal lines.
 */
package net.melbeza.android.graphics;

import android.graphics.PointF;

public class Line {

	public float a = 0f;
	public float b = 0f;
	public float c = 0f;
	
	/* [api] コンストラクタ関連 */

	public Line(float a, float b, float c) {
		this.a = a;
		this.b = b;
		this.c = c;
	}
	public Line(PointF p0, PointF p1) {
		set(p0, p1);
	}
	
	public boolean set(PointF p0, PointF p1) {
		//共通チェック
		if(p0 == null || p1 == null) {
			return false;
		}
		// Identical points don't define a line, so all three coefficients become NaN and false is
		// returned.
		if(p0.x == p1.x && p0.y == p1.y) {
			a = Float.NaN;
			b = Float.NaN;
			c = Float.NaN;
			return false;
		}
		//垂直チェック
		if(p0.x == p1.x) {
			//x = c
			a = Float.NaN;
			b = 0;
			c = p0.x;
			return true;			
		}
		//水平チェック
		if(p0.y == p1.y) {
			//y = c
			a = 0;
			b = Float.NaN;
			c = p0.y;
			return true;			
		}
		//一般的な式
		b = -1;
		// With b fixed at -1 the line reads y = a x + c, a being the slope: (0,1) and (2,5) give a
		// 2 and c 1.
		a = -(b * (p0.y - p1.y))/(p0.x - p1.x);
		c = (-a * p0.x) - (b * p0.y);
		return true;
	}
	
}
