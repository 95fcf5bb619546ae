/*
 * Joins strings into one String, with or without a separator. List, Queue and int[] inputs are
 * turned into a String[] and passed to the String[] overloads. A null input gives null and an
 * empty input gives "".
 */
package net.melbeza.android;

import java.util.List;
import java.util.Queue;

public class ArrayUtilJoinSupport extends ArrayUtilSizeSupport {
	/**
	 * An empty list becomes an empty array, which join(String[]) turns into "".
	 */
	public static String join(List<String> arry) {
		if(arry == null) {
			return null;
		}
		return ArrayUtil.join(arry.toArray(new String[0]));
	}
	public static String join(String separator, List<String> arry) {
		if(arry == null) {
			return null;
		} else if(arry.size() == 0) {
			return "";
		}
		return ArrayUtil.join(separator, arry.toArray(new String[0]));
	}
	/**
	 * StringUtil.toString turns the ints into strings first. Null and empty handling then comes
	 * from join(String, String[]).
	 */
	public static String join(String separator, int[] arry) {
		return ArrayUtil.join(separator, StringUtil.toString(arry));
	}
	public static String join(String separator, Queue<String> arry) {
		if(arry == null) {
			return null;
		} else if(arry.size() == 0) {
			return "";
		}
		return ArrayUtil.join(separator, arry.toArray(new String[0]));
	}
	/**
	 * Adds the separator after every element but the last, so separator "," with {"a","b","c"}
	 * gives "a,b,c". A null separator is treated as "", and null elements are appended as "null".
	 */
	public static String join(String separator, String[] arry) {
		if(separator == null) {
			separator = "";
		}
		if(arry == null) {
			return null;
		} else if(arry.length == 0) {
			return "";
		}
		StringBuilder buff = new StringBuilder();
		for(int i = 0; i < arry.length - 1; i++) {
			buff.append(arry[i]);
			buff.append(separator);
		}
		buff.append(arry[arry.length - 1]);
		return buff.toString();
	}
	/**
	 * Concatenates with no separator. String.valueOf turns a null element into "null", so
	 * {"a",null} gives "anull".
	 */
	public static String join(String[] arry) {
		if(arry == null) {
			return null;
		} else if(arry.length == 0) {
			return "";
		}
		String buff = "";
		for(int i = 0; i < arry.length - 1; i++) {
			buff = buff.concat(String.valueOf(arry[i]));
		}
		buff = buff.concat(String.valueOf(arry[arry.length - 1]));
		return buff;
	}
}
