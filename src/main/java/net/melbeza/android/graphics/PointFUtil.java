/*
 * Averages a list or array of PointF into their centroid.
 */
package net.melbeza.android.graphics;

import android.graphics.PointF;

import java.util.ArrayList;

public class PointFUtil {
	
	/* [api] 座標取得関連 */

	//平均座標を取得
	public static PointF average(ArrayList<PointF> points) {
		if(points == null) {
			return null;
		}
		PointF[] records = points.toArray(new PointF[0]);
		return average(records);
	}
	public static PointF average(PointF[] records) {
		if(records == null) {
			return null;
		}
		float x = 0f;
		float y = 0f;
		for(PointF record : records) {
			x += record.x;
			y += record.y;
		}
		// The sums are divided by the count, so (0,0) and (4,2) average to (2,1); an empty array
		// divides 0 by 0 and yields NaN coordinates.
		x = x / (float)records.length;
		y = y / (float)records.length;
		return new PointF(x, y);
	}
	
}
