/*
 * Looks up elements in lists and arrays, either finding the index of a value or reading the first
 * or last element. The first and last helpers work out an index and pass it to ArrayUtil.objectAt,
 * which checks bounds and returns a default or null when the index is out of range. So an empty or
 * null input gives the default, not an exception.
 */
package net.melbeza.android;

import android.content.Context;
import android.view.View;

import java.io.File;
import java.util.Hashtable;
import java.util.List;

public class ArrayUtilFindSupport extends ArrayUtilObjectAtSupport {
	/**
	 * Compares with equals and returns the first matching index, or -1. A null value or list is
	 * logged and also returns -1, so -1 alone does not tell a miss from bad input.
	 */
	public static int find(Context var, List<Context> lst) {
		if(var == null || lst == null) {
			Logger.error(ArrayUtil.class, "find", "var is null.");
			return -1;
		}
		for(int i = 0; i < lst.size(); i++) {
			if(var.equals(lst.get(i))) {
				return i;
			}
		}
		return -1;
	}
	/**
	 * Returns the lowest index whose element equals var. Null elements in the array are skipped,
	 * because var.equals(null) is false.
	 */
	public static int find(String var, String[] arry) {
		if(var == null || arry == null) {
			Logger.error(ArrayUtil.class, "find", "var is null.");
			return -1;
		}
		for(int i = 0; i < arry.length; i++) {
			if(var.equals(arry[i])) {
				return i;
			}
		}
		return -1;
	}
	public static int find(String var, List<String> lst) {
		if(var == null || lst == null) {
			Logger.error(ArrayUtil.class, "find", "var is null.");
			return -1;
		}
		for(int i = 0; i < lst.size(); i++) {
			if(var.equals(lst.get(i))) {
				return i;
			}
		}
		return -1;
	}
	/**
	 * Matches by reference (==), not equals, so only the same View instance is found. Null input
	 * returns -1 without logging, unlike the overloads above.
	 */
	public static int find(View var, List<View> views) {
		if(var != null && views != null) {
			for(int i = 0; i < views.size(); i++) {
				if(var == views.get(i)) {
					return i;
				}
			}
		}
		return -1;
	}
	/**
	 * Has its own name because List<String> and List<HashMapEX> erase to the same type, so
	 * two-argument overloads would clash. The cast picks the HashMapEX objectAt overload.
	 */
	public static HashMapEX firstObjectHashMapEX(List<HashMapEX> lst) {
		return ArrayUtil.objectAt(lst, 0, (HashMapEX)null);
	}
	public static HashMapEX firstObject(List<HashMapEX> lst, HashMapEX def) {
		return ArrayUtil.objectAt(lst, 0, def);
	}
	/**
	 * An empty list makes the index size - 1 = -1, and a null list makes it lower. Either way
	 * objectAtHashMapEX rejects the index and returns null.
	 */
	public static HashMapEX lastObjectHashMapEX(List<HashMapEX> lst) {
		return ArrayUtil.objectAtHashMapEX(lst, ArrayUtil.size(lst) - 1);
	}
	public static HashMapEX lastObject(List<HashMapEX> lst, HashMapEX def) {
		return ArrayUtil.objectAt(lst, ArrayUtil.size(lst) - 1, def);
	}
	/**
	 * For an empty or null array this returns 0, the int default of objectAt, which looks the same
	 * as a stored 0.
	 */
	public static int firstObject(int[] arry) {
		return ArrayUtil.objectAt(arry, 0);
	}
	public static int firstObject(int[] arry, int def) {
		return ArrayUtil.objectAt(arry, 0, def);
	}
	public static int lastObject(int[] arry) {
		// Index is ArrayUtil.size(arry) - 1. For a three-element array that is 2. An empty array
		// gives -1, which objectAt treats as out of range.
		return ArrayUtil.objectAt(arry, ArrayUtil.size(arry) - 1);
	}
	public static int lastObject(int[] arry, int def) {
		return ArrayUtil.objectAt(arry, ArrayUtil.size(arry) - 1, def);
	}
	public static File firstObject(File[] arry) {
		return ArrayUtil.objectAt(arry, 0);
	}
	public static File firstObject(File[] arry, File def) {
		return ArrayUtil.objectAt(arry, 0, def);
	}
	public static String firstObject(String[] arry) {
		return ArrayUtil.objectAt(arry, 0);
	}
	public static String firstObject(String[] arry, String def) {
		return ArrayUtil.objectAt(arry, 0, def);
	}
	public static String lastObject(String[] arry) {
		return ArrayUtil.objectAt(arry, ArrayUtil.size(arry) - 1);
	}
	public static String lastObject(String[] arry, String def) {
		return ArrayUtil.objectAt(arry, ArrayUtil.size(arry) - 1, def);
	}
	public static Hashtable<String, String> firstObject(Hashtable<String, String>[] arry) {
		return ArrayUtil.objectAt(arry, 0);
	}
	public static Hashtable<String, String> firstObject(Hashtable<String, String>[] arry, Hashtable<String, String> def) {
		return ArrayUtil.objectAt(arry, 0, def);
	}
	public static Hashtable<String, String> lastObject(Hashtable<String, String>[] arry) {
		return ArrayUtil.objectAt(arry, ArrayUtil.size(arry) - 1);
	}
	public static Hashtable<String, String> lastObject(Hashtable<String, String>[] arry, Hashtable<String, String> def) {
		return ArrayUtil.objectAt(arry, ArrayUtil.size(arry) - 1, def);
	}
	public static HashMapEX firstObject(HashMapEX[] arry) {
		return ArrayUtil.objectAt(arry, 0);
	}
	public static HashMapEX firstObject(HashMapEX[] arry, HashMapEX def) {
		return ArrayUtil.objectAt(arry, 0, def);
	}
	public static HashMapEX lastObject(HashMapEX[] arry) {
		return ArrayUtil.objectAt(arry, ArrayUtil.size(arry) - 1);
	}
	public static HashMapEX lastObject(HashMapEX[] arry, HashMapEX def) {
		return ArrayUtil.objectAt(arry, ArrayUtil.size(arry) - 1, def);
	}
	/**
	 * Returns null when the list is null or empty. A stored null element looks the same.
	 */
	public static String firstObjectString(List<String> lst) {
		return ArrayUtil.objectAt(lst, 0);
	}
	public static String firstObject(List<String> lst, String def) {
		return ArrayUtil.objectAt(lst, 0, def);
	}
	/**
	 * For a list of size 4 this reads index 3. For an empty list the index is -1, so the result is
	 * null.
	 */
	public static String lastObjectString(List<String> lst) {
		return ArrayUtil.objectAt(lst, ArrayUtil.size(lst) - 1);
	}
	public static String lastObject(List<String> lst, String def) {
		return ArrayUtil.objectAt(lst, ArrayUtil.size(lst) - 1, def);
	}
}
