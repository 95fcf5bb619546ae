/*
 * Returns a shuffled copy of an array or collection. The caller's array is not reordered. The
 * int[] and String[] forms copy the input and then swap elements at random. The HashMapEX and
 * Hashtable forms shuffle an int[] of indexes the same way, then build the result in that index
 * order.
 */
package net.melbeza.android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

import net.melbeza.android.math.MathUtil;

public class ArrayUtilShuffleSupport extends ArrayUtilCastSupport {
	/**
	 * For each position i, swaps result[i] with result[MathUtil.rand() % size]. With size 3, a
	 * rand of 7 swaps with index 1. An empty array skips the loop and returns an empty copy.
	 */
	public static int[] shuffle(int[] arry) {
		if(arry == null) {
			return null;
		}
		int[] result = new int[arry.length];
		int size = result.length;
		for(int i = 0; i < arry.length; i++) {
			result[i] = arry[i];
		}
		for(int i = 0; i < size; i++) {
			int rand = MathUtil.rand() % size;
			int swap = result[rand];
			result[rand] = result[i];
			result[i] = swap;
		}
		return result;
	}
	public static String[] shuffle(String[] arry) {
		if(arry == null) {
			return null;
		}
		String[] result = new String[arry.length];
		int size = result.length;
		for(int i = 0; i < arry.length; i++) {
			result[i] = arry[i];
		}
		for(int i = 0; i < size; i++) {
			int rand = MathUtil.rand() % size;
			String swap = result[rand];
			result[rand] = result[i];
			result[i] = swap;
		}
		return result;
	}
	/**
	 * Shuffling indexes 0 to n-1 and reading arry[idx[i]] gives a reordered copy. For example, idx
	 * {2,0,1} yields {arry[2], arry[0], arry[1]}.
	 */
	public static HashMapEX[] shuffle(HashMapEX[] arry) {
		if(HashMapEX.empty(arry)) {
			return arry;
		}
		int[] idx = new int[arry.length];
		for(int i = 0; i < arry.length; i++) {
			idx[i] = i;
		}
		idx = ArrayUtil.shuffle(idx);
		List<HashMapEX> result = new ArrayList<HashMapEX>();
		for(int i = 0; i < arry.length; i++) {
			result.add(arry[idx[i]]);
		}
		return result.toArray(new HashMapEX[0]);
	}
	/**
	 * Returns null, not an empty array, when HashMapEX.empty reports the list empty.
	 */
	public static HashMapEX[] shuffle(List<HashMapEX> lst) {
		if(HashMapEX.empty(lst)) {
			return null;
		}
		return ArrayUtil.shuffle(lst.toArray(new HashMapEX[0]));
	}
	public static HashMapEX[] shuffle(Collection<HashMapEX> lst) {
		if(HashMapEX.empty(lst)) {
			return null;
		}
		return ArrayUtil.shuffle(lst.toArray(new HashMapEX[0]));
	}
	/**
	 * Builds the result through a raw Hashtable[0], because Java cannot create an array of the
	 * generic type directly.
	 */
	public static Hashtable<String, String>[] shuffle(Hashtable<String, String>[] arry) {
		int[] idx = new int[arry.length];
		for(int i = 0; i < arry.length; i++) {
			idx[i] = i;
		}
		idx = ArrayUtil.shuffle(idx);
		List<Hashtable<String, String>> result = new ArrayList<Hashtable<String, String>>();
		for(int i = 0; i < arry.length; i++) {
			result.add(arry[idx[i]]);
		}
		return result.toArray(new Hashtable[0]);
	}
}
