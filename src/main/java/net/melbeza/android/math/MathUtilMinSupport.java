/*
 * Returns the smallest of two to four values or of an array, for float and int, plus a
 * String-array form that parses with MathUtil.parseInt first. The fixed-arity forms pack arguments
 * into an array and share its scan.
 */
package net.melbeza.android.math;

import net.melbeza.android.Logger;

public class MathUtilMinSupport extends MathUtilParseSupport {
	public static float min(float a, float b){
		float[] vals = new float[]{ a, b };
		return min(vals);
	}
	public static float min(float a, float b, float c){
		float[] vals = new float[]{ a, b, c };
		return min(vals);
	}
	public static float min(float a, float b, float c, float d){
		float[] vals = new float[]{ a, b, c, d };
		return min(vals);
	}
	/**
	 * A null array is logged and gives 0; an empty one makes vals[0] throw
	 * ArrayIndexOutOfBoundsException. Only a strictly smaller value replaces the current one, so
	 * ties keep the earliest.
	 */
	public static float min(float[] vals){
		if(vals == null){
			Logger.error(MathUtil.class, "min", "vals is null.");
			return 0;
		}
		float min = vals[0];
		for(int i=0; i<vals.length; i++){
			if(min > vals[i]){
				min = vals[i];
			}
		}
		return min;
	}
	public static int min(int a, int b){
		int[] vals = new int[]{ a, b };
		return min(vals);
	}
	public static int min(int a, int b, int c){
		int[] vals = new int[]{ a, b, c };
		return min(vals);
	}
	public static int min(int a, int b, int c, int d){
		int[] vals = new int[]{ a, b, c, d };
		return min(vals);
	}
	public static int min(int[] vals){
		if(vals == null){
			Logger.error(MathUtil.class, "min", "vals is null.");
			return 0;
		}
		int min = vals[0];
		for(int i=0; i<vals.length; i++){
			if(min > vals[i]){
				min = vals[i];
			}
		}
		return min;
	}
	public static int min(String[] arr){
		return min(MathUtil.parseInt(arr));
	}
}
