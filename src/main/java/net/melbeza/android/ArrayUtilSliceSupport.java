/*
 * Copies a contiguous run out of an array of one of seven element types into a new array, clamping
 * the requested range to what the source holds. Each two-argument overload passes length -1 to
 * ArrayUtil.slice, and each three-argument overload here reads a negative length as everything
 * from offset to the end. The copies are shallow: object arrays get the same element references,
 * not copies of the elements. A null source or zero length yields null for bytes but an empty
 * array for every other type.
 */
package net.melbeza.android;

import android.graphics.Rect;

import java.io.File;
import java.util.HashMap;

import net.melbeza.android.graphics.Size;

public class ArrayUtilSliceSupport{
	public static byte[] slice(final byte[] array, final int offset){
		return ArrayUtil.slice(array, offset, -1);
	}
	/**
	 * Length is resolved in three steps: a negative length means the rest of the array, an
	 * overshoot is cut back to the end, and a start past the end gives zero. Example: an array of
	 * length 5 with offset 3 and length 4 gives 3 + 4 = 7 > 5, so len = 2 and the result holds
	 * elements 3 and 4; offset 7 gives len = -2, clamped to 0, so an empty array.
	 */
	public static byte[] slice(final byte[] array, final int offset, final int length){
		// Unlike the object overloads, a null or zero-length request returns null rather than an
		// empty array, so callers must null-check the result.
		if(array == null || length == 0){
			return null;
		}
		int len = length;
		if(len < 0){
			len = array.length - offset;
		}
		else if(array.length < offset + len){
			len = array.length - offset;
		}
		// Reached when offset lies beyond the end; without it new byte[len] would throw
		// NegativeArraySizeException.
		if(len < 0){
			len = 0;
		}
		final byte[] newArray = new byte[len];
		// Copies index by index, shifting by offset so the result starts at 0.
		for(int i = offset; i < offset + len; i++){
			newArray[i - offset] = array[i];
		}
		return newArray;
	}
	public static File[] slice(final File[] array, final int offset){
		return ArrayUtil.slice(array, offset, -1);
	}
	public static File[] slice(final File[] array, final int offset, final int length){
		if(array == null || length == 0){
			return new File[0];
		}
		int len = length;
		if(len < 0){
			len = array.length - offset;
		}
		else if(array.length < offset + len){
			len = array.length - offset;
		}
		if(len < 0){
			len = 0;
		}
		final File[] newArray = new File[len];
		for(int i = offset; i < offset + len; i++){
			newArray[i - offset] = array[i];
		}
		return newArray;
	}
	public static HashMapEX[] slice(final HashMapEX[] array, final int offset){
		return ArrayUtil.slice(array, offset, -1);
	}
	public static HashMapEX[] slice(final HashMapEX[] array, final int offset, final int length){
		if(array == null || length == 0){
			return new HashMapEX[0];
		}
		// Logged under ArrayUtil's tag, not this class, and before clamping, so the raw arguments
		// appear; the byte and File versions log nothing.
		Logger.trace(ArrayUtil.class, "slice", "array length is '%d', offset is '%d', length is '%d'.", array.length, offset, length);
		int len = length;
		if(len < 0){
			len = array.length - offset;
		}
		else if(array.length < offset + len){
			len = array.length - offset;
		}
		if(len < 0){
			len = 0;
		}
		final HashMapEX[] newArray = new HashMapEX[len];
		for(int i = offset; i < offset + len; i++){
			newArray[i - offset] = array[i];
		}
		return newArray;
	}
	public static HashMap[] slice(final HashMap[] array, final int offset){
		return ArrayUtil.slice(array, offset, -1);
	}
	public static HashMap[] slice(final HashMap[] array, final int offset, final int length){
		if(array == null || length == 0){
			return new HashMap[0];
		}
		Logger.trace(ArrayUtil.class, "slice", "array length is '%d', offset is '%d', length is '%d'.", array.length, offset, length);
		int len = length;
		if(len < 0){
			len = array.length - offset;
		}
		else if(array.length < offset + len){
			len = array.length - offset;
		}
		if(len < 0){
			len = 0;
		}
		final HashMap[] newArray = new HashMap[len];
		for(int i = offset; i < offset + len; i++){
			newArray[i - offset] = array[i];
		}
		return newArray;
	}
	public static Rect[] slice(final Rect[] array, final int offset){
		return ArrayUtil.slice(array, offset, -1);
	}
	public static Rect[] slice(final Rect[] array, final int offset, final int length){
		if(array == null || length == 0){
			return new Rect[0];
		}
		Logger.trace(ArrayUtil.class, "slice", "array length is '%d', offset is '%d', length is '%d'.", array.length, offset, length);
		int len = length;
		if(len < 0){
			len = array.length - offset;
		}
		else if(array.length < offset + len){
			len = array.length - offset;
		}
		if(len < 0){
			len = 0;
		}
		final Rect[] newArray = new Rect[len];
		for(int i = offset; i < offset + len; i++){
			newArray[i - offset] = array[i];
		}
		return newArray;
	}
	public static Size[] slice(final Size[] array, final int offset){
		return ArrayUtil.slice(array, offset, -1);
	}
	/**
	 * Same clamping as the byte version; for example, four sizes with offset 1 and length -1 give
	 * the sizes at indices 1 to 3.
	 */
	public static Size[] slice(final Size[] array, final int offset, final int length){
		if(array == null || length == 0){
			return new Size[0];
		}
		Logger.trace(ArrayUtil.class, "slice", "array length is '%d', offset is '%d', length is '%d'.", array.length, offset, length);
		int len = length;
		if(len < 0){
			len = array.length - offset;
		}
		else if(array.length < offset + len){
			len = array.length - offset;
		}
		if(len < 0){
			len = 0;
		}
		final Size[] newArray = new Size[len];
		for(int i = offset; i < offset + len; i++){
			newArray[i - offset] = array[i];
		}
		return newArray;
	}
	public static String[] slice(final String[] array, final int offset){
		return ArrayUtil.slice(array, offset, -1);
	}
	public static String[] slice(final String[] array, final int offset, final int length){
		if(array == null || length == 0){
			return new String[0];
		}
		Logger.trace(ArrayUtil.class, "slice", "array length is '%d', offset is '%d', length is '%d'.", array.length, offset, length);
		int len = length;
		if(len < 0){
			len = array.length - offset;
		}
		else if(array.length < offset + len){
			len = array.length - offset;
		}
		if(len < 0){
			len = 0;
		}
		final String[] newArray = new String[len];
		for(int i = offset; i < offset + len; i++){
			newArray[i - offset] = array[i];
		}
		return newArray;
	}
}
