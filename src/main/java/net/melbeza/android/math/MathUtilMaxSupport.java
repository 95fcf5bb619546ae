/*
 * Returns the largest of two to four values or of an array, for float and int, plus a String-array
 * form that parses with MathUtil.parseInt first. The fixed-arity forms pack arguments into an
 * array and share its scan.
 */
package net.melbeza.android.math;

import net.melbeza.android.Logger;

public class MathUtilMaxSupport extends MathUtilMinSupport {
	public static float max(float a, float b){
		float[] vals = new float[]{ a, b };
		return max(vals);
	}
	public static float max(float a, float b, float c){
		float[] vals = new float[]{ a, b, c };
		return max(vals);
	}
	public static float max(float a, float b, float c, float d){
		float[] vals = new float[]{ a, b, c, d };
		return max(vals);
	}
	/**
	 * A null array is logged and gives 0; an empty one makes vals[0] throw
	 * ArrayIndexOutOfBoundsException. Only a strictly larger value replaces the current one, so
	 * ties keep the earliest.
	 */
	public static float max(float[] vals){
		if(vals == null){
			Logger.error(MathUtil.class, "get", "vals is null.");
			return 0;
		}
		float max = vals[0];
		for(int i=0; i<vals.length; i++){
			if(max < vals[i]){
				max = vals[i];
			}
		}
		return max;
	}
	public static int max(int a, int b){
		int[] vals = new int[]{ a, b };
		return max(vals);
	}
	public static int max(int a, int b, int c){
		int[] vals = new int[]{ a, b, c };
		return max(vals);
	}
	public static int max(int a, int b, int c, int d){
		int[] vals = new int[]{ a, b, c, d };
		return max(vals);
	}
	public static int max(int[] vals){
		if(vals == null){
			Logger.error(MathUtil.class, "get", "vals is null.");
			return 0;
		}
		int max = vals[0];
		for(int i=0; i<vals.length; i++){
			if(max < vals[i]){
				max = vals[i];
			}
		}
		return max;
	}
	public static int max(String[] arr){
		return max(MathUtil.parseInt(arr));
	}
}
