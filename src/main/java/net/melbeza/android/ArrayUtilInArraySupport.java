/*
 * Tests whether a value is in an array or list, returning false for null inputs instead of
 * throwing. Collection and ArrayList overloads first turn their contents into an array through
 * ArrayUtil, then call the array overload for the same element type. So list and array inputs
 * share one comparison rule per type.
 */
package net.melbeza.android;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;

public class ArrayUtilInArraySupport extends ArrayUtilJoinSupport {
	/**
	 * The toArrayContext result goes to the Context[] overload below, so matching is by reference.
	 */
	public static boolean inArray(Context var, Collection<Context> arry) {
		if(var != null && arry != null) {
			return ArrayUtil.inArray(var, ArrayUtil.toArrayContext(arry));
		}
		return false;
	}
	public static boolean inArray(Context var, ArrayList<Context> lst) {
		if(var != null && lst != null) {
			return ArrayUtil.inArray(var, ArrayUtil.toArrayContext(lst));
		}
		return false;
	}
	/**
	 * Uses ==, so only the same Context instance counts as present.
	 */
	public static boolean inArray(Context var, Context[] arry) {
		if(var != null && arry != null) {
			for(int i = 0; i < arry.length; i++) {
				if(arry[i] == var) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * No null check on the primitive value is needed. A null array alone gives false.
	 */
	public static boolean inArray(int var, int[] arry) {
		if(arry == null) {
			return false;
		}
		for(int i = 0; i < arry.length; i++) {
			if(var == arry[i]) {
				return true;
			}
		}
		return false;
	}
	public static boolean inArray(String var, ArrayList<String> lst) {
		if(var != null && lst != null) {
			return ArrayUtil.inArray(var, ArrayUtil.toArrayString(lst));
		}
		return false;
	}
	/**
	 * Compares with equals, so equal content in a different String instance matches.
	 */
	public static boolean inArray(String var, String[] arry) {
		if(var != null && arry != null) {
			for(int i = 0; i < arry.length; i++) {
				if(var.equals(arry[i])) {
					return true;
				}
			}
		}
		return false;
	}
	public static boolean inArray(View var, ArrayList<View> lst) {
		if(var != null && lst != null) {
			return ArrayUtil.inArray(var, ArrayUtil.toArrayView(lst));
		}
		return false;
	}
	/**
	 * Uses equals, unlike find(View, List), which compares references.
	 */
	public static boolean inArray(View var, View[] arry) {
		if(var != null && arry != null) {
			for(int i = 0; i < arry.length; i++) {
				if(var.equals(arry[i])) {
					return true;
				}
			}
		}
		return false;
	}
}
