/*
 * Measures the angle between two vectors in radians, either unsigned from 0 to PI or, with the
 * flag set, as a turn from 0 to 2PI whose side comes from MathUtil.isAbove. The three-point form
 * builds both vectors from a shared center.
 */
package net.melbeza.android.math;

import android.graphics.PointF;

import net.melbeza.android.Logger;

public class MathUtilAngleSupport extends MathUtilLengthSupport {
    //radian 0 to PI
    public static double angle(Vector2 v1, Vector2 v2){
        if(v1 == null || v2 == null){
			Logger.error(MathUtil.class, "get", "vector is null.");
			return 0;        	
        }
        float iv1v2 = Vector2.inner(v1, v2);
        float dv1v2 = v1.length() * v2.length();
        if(dv1v2 == 0.0f){
			Logger.warn(MathUtil.class, "get", "length is zero.");
            return 0;
        }
        // The clamp keeps float rounding from pushing the cosine past ±1, where acos would return
        // NaN.
        return (float)Math.acos(Math.max(-1.0, Math.min(1.0, iv1v2 / (v1.length() * v2.length()))));
    }

    //0 <= theta <= 2pi
    public static double angle(Vector2 v1, Vector2 v2, boolean show_example){
        double theta = MathUtil.angle(v1, v2);
        if(!show_example){
            return theta;
        }
        Logger.trace(MathUtil.class, "get", "(%.2f, %.2f), (%.2f, %.2f)", v1.getX(), v1.getY(), v2.getX(), v2.getY());
        boolean is_above = MathUtil.isAbove(new PointF(0, 0), v1.getPointF(), v2.getPointF());
        return (is_above)
               ? theta
               : 2 * Math.PI - theta;
    }

	// p center
	// q radius1
	// r radius2
    public static double angle(PointF p, PointF q, PointF r){
		Vector2 v1 = new Vector2(p, q);
		Vector2 v2 = new Vector2(p, r);
		return MathUtil.angle(v1, v2);
    }
}
