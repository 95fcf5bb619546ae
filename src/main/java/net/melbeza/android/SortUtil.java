/*
 * Sorts arrays of File, Calendar or String by wrapping each element in a matching Comparable
 * wrapper, running Arrays.sort on the wrappers, and unwrapping them into the result. The wrapper
 * receives isDesc and decides the order. Null input yields null.
 */
package net.melbeza.android;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;

public class SortUtil {
	
	public SortUtil() {}
	
	
	public static File[] lastModified(File[] array) {
		// isDesc=false is the default for each single-argument overload.
		return SortUtil.lastModified(array, false);
	}
	
	public static File[] lastModified(File[] array, boolean isDesc) {
		if (array == null) {
			return null;
		}
		
		ComparableFile[] sort = ComparableFile.toComparable(array, isDesc);
		if (sort == null) {
			return null;
		}
		
		// Arrays.sort on objects is stable, so elements that compare equal keep their input order.
		Arrays.sort(sort);
		
		return ComparableFile.toArray(sort);
	}
	
	public static Calendar[] time(Calendar[] array) {
		return SortUtil.time(array, false);
	}
	
	public static Calendar[] time(Calendar[] array, boolean isDesc) {
		if (array == null) {
			return null;
		}
		
		ComparableCalendar[] sort = ComparableCalendar.toComparable(array, isDesc);
		if (sort == null) {
			return null;
		}
		
		Arrays.sort(sort);
		
		return ComparableCalendar.toArray(sort);
	}
	
	public static String[] valueOf(String[] array) {
		return SortUtil.valueOf(array, false);
	}
	
	public static String[] valueOf(String[] array, boolean isDesc) {
		if (array == null) {
			return null;
		}
		
		ComparableString[] sort = ComparableString.toComparable(array, isDesc);
		if (sort == null) {
			return null;
		}
		
		Arrays.sort(sort);
		
		return ComparableString.toArray(sort);
	}
}
