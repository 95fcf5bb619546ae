/*
 * Picks a random element by shuffling a copy of the input and taking its first element through
 * ArrayUtil.firstObject. A null or empty input therefore gives the firstObject default: null, or 0
 * for int.
 */
package net.melbeza.android;

import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

public class ArrayUtilRandomSupport extends ArrayUtilShuffleSupport {
	/**
	 * The whole array is copied and shuffled to pick a single element.
	 */
	public static int random(int[] arry) {
		return ArrayUtil.firstObject(ArrayUtil.shuffle(arry));
	}
	public static String random(String[] arry) {
		return ArrayUtil.firstObject(ArrayUtil.shuffle(arry));
	}
	public static HashMapEX random(HashMapEX[] arry) {
		return ArrayUtil.firstObject(ArrayUtil.shuffle(arry));
	}
	/**
	 * An empty list makes shuffle return null. firstObject then gets a null array and returns
	 * null.
	 */
	public static HashMapEX random(List<HashMapEX> lst) {
		return ArrayUtil.firstObject(ArrayUtil.shuffle(lst));
	}
	public static HashMapEX random(Collection<HashMapEX> lst) {
		return ArrayUtil.firstObject(ArrayUtil.shuffle(lst));
	}
	public static Hashtable<String, String> random(Hashtable<String, String>[] arry) {
		return ArrayUtil.firstObject(ArrayUtil.shuffle(arry));
	}
}
