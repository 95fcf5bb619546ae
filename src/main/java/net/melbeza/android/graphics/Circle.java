/*
 * Mutable circle with public center x, y and radius r. It finds where a vertical or horizontal
 * line meets the circle and tests strict containment of another circle.
 */
package net.melbeza.android.graphics;

import android.graphics.PointF;

import net.melbeza.android.math.MathUtil;

public class Circle {
	
	public float x = 0f;
	public float y = 0f;
	public float r = 0f;
	
	/* [api] コンストラクタ関連 */

	public Circle() {
	}
	public Circle(float x, float y, float r) {
		this.x = x;
		this.y = y;
		this.r = r;
	}
	
	/* [api] 取得関連 */
	
	public PointF getCenter() {
		return new PointF(x, y);
	}
	
	/* [api] 特定半径関連 */
	
	//半径を設定
	public boolean setR(float r) {
		this.r = r;
		return true;
	}
	//半径を取得
	public float getR() {
		return r;
	}
	
	/* [api] 特定座標関連 */

	//特定のx座標のy位置を取得
	public PointF[] whereX(float xPos) {
		// Solves (xPos-x)^2 + (y'-y)^2 = r^2: for center (0,0), r 5 and xPos 3, d is 9 and dy is
		// 4, giving y' 4 and -4; a d above r squared means the line misses and null is returned.
		double d = ((xPos - x) * (xPos - x));
		if(r*r < d) {
			return null;
		}
		double dy = Math.sqrt(r*r - d);
		// An exact tangent gives one point instead of two equal ones.
		if(dy == 0.0) {
			return new PointF[] {
				new PointF(xPos, y)
			};
		}
		return new PointF[] {
			new PointF(xPos, (float)(y + dy)),
			new PointF(xPos, (float)(y - dy))
		};
	}
	//特定のy座標のx位置を取得
	public PointF[] whereY(float yPos) {
		double d = ((yPos - y) * (yPos - y));
		if(r*r < d) {
			return null;
		}
		double dx = Math.sqrt(r*r - d);
		if(dx == 0.0) {
			return new PointF[] {
				new PointF(x, yPos)
			};
		}
		return new PointF[] {
			new PointF((float)(x + dx), yPos),
			new PointF((float)(x - dx), yPos)
		};
	}
	
	//円が他の円を含んでいるか否か
	public boolean contains(Circle circle) {
		if(circle == null) {
			return false;
		}
		// Containment needs the center distance plus the other radius to stay strictly below this
		// radius, so touching or equal circles don't count.
		double d = MathUtil.length(circle.getCenter(), this.getCenter()) + circle.r;
		if(d < r) {
			return true;
		}
		return false;
	}
	
}
