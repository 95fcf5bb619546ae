/*
 * Converts between lists, sets or collections and arrays of Android, file, map, size and string
 * types, and between primitive and wrapper arrays, as static helpers layered over
 * ArrayUtilConcatSupport. Each converter that tests its argument returns null for null and an
 * empty result for an empty input. Elements keep source order (iteration order for sets and
 * collections), so with a list or array, index i in the source is index i in the result. Object
 * elements are not cloned: the new container holds the same references.
 */
package net.melbeza.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import net.melbeza.android.graphics.Size;
import net.melbeza.android.math.MathUtil;

public class ArrayUtilCastSupport extends ArrayUtilConcatSupport {
	/**
	 * 
	 * 文字列リストを文字列配列に直します。
	 * 
	 */
	public static CharSequence[] toArrayCharSequence(List<CharSequence> list) {
		// The list must be non-null here. Passing a zero-length array lets toArray allocate a
		// CharSequence array of exactly list.size().
		return list.toArray(new CharSequence[0]);
	}

	/**
	 * 
	 * 文字列配列をCharSequence配列に直します。
	 * 
	 */
	public static CharSequence[] toArrayCharSequence(String[] array) {
		if (array == null) {
			return null;
		}
		CharSequence[] dest = new CharSequence[array.length];
		for (int i = 0; i < array.length; i++) {
			// The cast only widens the static type; each slot refers to the same String object as
			// the source array.
			dest[i] = (CharSequence) array[i];
		}
		return dest;
	}

	/**
	 * 文字列配列を文字列リストに直します。
	 * 
	 */
	public static List<CharSequence> toArrayCharSequenceList(CharSequence[] array) {
		if (array == null) {
			return null;
		}
		// Builds a new, growable ArrayList, so later changes to the list do not write back into
		// the array.
		List<CharSequence> dest = new ArrayList<CharSequence>();
		for (CharSequence src : array) {
			dest.add(src);
		}
		return dest;
	}

	/**
	 * Context Collectionから配列を生成します。
	 * 
	 * @param list Context Collection
	 * @return Context配列
	 */
	public static Context[] toArrayContext(Collection<Context> list) {
		if (list == null) {
			return null;
		}
		// Works for any collection, sets included; element order is the collection's iteration
		// order.
		return list.toArray(new Context[0]);
	}

	/**
	 * Context配列を生成します。
	 * 
	 * @param list Contextリスト
	 * @return Context配列
	 */
	public static Context[] toArrayContext(List<Context> list) {
		if (list == null) {
			return null;
		}
		// A List argument selects this overload over the Collection one because List is more
		// specific; the result is the same.
		return (Context[]) list.toArray(new Context[0]);
	}

	/**
	 * Context配列をリストに直します。
	 * 
	 * @param array Context配列
	 * @return リスト
	 */
	public static List<Context> toArrayContextList(Context[] array) {
		if (array == null) {
			return null;
		}
		List<Context> list = new ArrayList<Context>();
		for (Context c : array) {
			list.add(c);
		}
		return list;
	}

	/**
	 * 
	 * File Listから配列を生成します。
	 * 
	 */
	public static File[] toArrayFile(List<File> list) {
		if (list == null) {
			return null;
		}
		return (File[]) list.toArray(new File[0]);
	}

	/**
	 * 
	 * File配列からArrayListを生成します。
	 * 
	 */
	public static ArrayList<File> toFileArrayList(File[] array) {
		if (array == null) {
			return null;
		}
		ArrayList<File> list = new ArrayList<File>();
		for (File f : array) {
			list.add(f);
		}
		return list;
	}

	/**
	 * 
	 * HashMapEX Listから配列を生成します。
	 * 
	 */
	public static HashMapEX[] toArrayHashMapEX(List<HashMapEX> list) {
		if (list == null) {
			return null;
		}
		return (HashMapEX[]) list.toArray(new HashMapEX[0]);
	}

	/**
	 * List<byte[]>型を変換します。
	 * 
	 * @param src List<byte[]>型
	 * @return byte[][]型
	 */
	public static byte[][] toArrayByte(List<byte[]> src) {
		if (src == null) {
			return (byte[][]) null;
		}
		// new byte[0][] is a zero-length array of byte arrays; each inner array in the result is
		// the same object held by the list, not a copy.
		return (byte[][]) src.toArray(new byte[0][]);
	}

	/**
	 * RunnableEX Listから配列を生成します。
	 * 
	 * @param list RunnableEXリスト
	 * @return RunnableEX配列
	 */
	public static RunnableEX[] toArrayRunnableEX(List<RunnableEX> list) {
		if (list == null) {
			return null;
		}
		return (RunnableEX[]) list.toArray(new RunnableEX[0]);
	}

	/**
	 * 
	 * HashMapEX配列からListを生成します。
	 * 
	 */
	public static List<HashMapEX> toArrayHashMapEXList(HashMapEX[] array) {
		if (array == null) {
			return null;
		}
		List<HashMapEX> list = new ArrayList<HashMapEX>();
		for (HashMapEX src : array) {
			list.add(src);
		}
		return list;
	}

	/**
	 * 
	 * プリミティブ型の配列をwrapper型の配列に直します。
	 * 
	 */
	public static Byte[] toArrayByte(byte[] array) {
		if (array == null) {
			return null;
		}
		Byte[] dest = new Byte[array.length];
		for (int i = 0; i < array.length; i++) {
			// Byte.valueOf returns cached instances for every byte value, so boxing allocates no
			// new Byte objects.
			dest[i] = Byte.valueOf(array[i]);
		}
		return dest;
	}

	/**
	 * 
	 * プリミティブ型の配列をwrapper型の配列に直します。
	 * 
	 */
	public static Integer[] toArrayInt(int[] array) {
		if (array == null) {
			return null;
		}
		Integer[] dest = new Integer[array.length];
		for (int i = 0; i < array.length; i++) {
			// Integer.valueOf reuses cached objects for small values and allocates new ones
			// otherwise.
			dest[i] = Integer.valueOf(array[i]);
		}
		return dest;
	}

	/**
	 * 
	 * wrapper型の配列をプリミティブ型の配列に直します。
	 * 
	 */
	public static byte[] toArrayByte(Byte[] array) {
		if (array == null) {
			return null;
		}
		byte[] dest = new byte[array.length];
		for (int i = 0; i < array.length; i++) {
			// A null element makes byteValue throw NullPointerException; no default value is
			// substituted.
			dest[i] = array[i].byteValue();
		}
		return dest;
	}

	/**
	 * 
	 * wrapper型の配列をプリミティブ型の配列に直します。
	 * 
	 */
	public static int[] toArrayInt(Integer[] array) {
		if (array == null) {
			return null;
		}
		int[] dest = new int[array.length];
		for (int i = 0; i < array.length; i++) {
			// Same rule: a null element throws NullPointerException.
			dest[i] = array[i].intValue();
		}
		return dest;
	}

	/**
	 * 
	 * 文字列配列をint配列に直します。
	 * 
	 */
	public static int[] toArrayInt(String[] array) {
		if (array == null) {
			return null;
		}
		int[] dest = new int[array.length];
		for (int i = 0; i < array.length; i++) {
			// Each string is handed to MathUtil.parseInt; the result length always equals
			// array.length, so positions line up.
			dest[i] = MathUtil.parseInt(array[i]);
		}
		return dest;
	}

	/**
	 * 
	 * Listをint配列に直します。
	 * 
	 */
	public static int[] toArrayInt(List<?> list) {
		if (list == null) {
			return null;
		}
		int[] dest = new int[list.size()];
		for (int i = 0; i < list.size(); i++) {
			Object value = list.get(i);
			// Each element, whatever its type, goes to the Object overload of MathUtil.parseInt.
			dest[i] = MathUtil.parseInt(value);
		}
		return dest;
	}

	/**
	 * Size Listから配列を生成します。
	 * 
	 * @param list Size List
	 * @return Size配列
	 */
	public static Size[] toArraySize(List<Size> list) {
		if (list == null) {
			return null;
		}

		return list.toArray(new Size[0]);
	}

	/**
	 * Size配列からListを生成します。
	 * 
	 * @param array Size配列
	 * @return Size List
	 */
	public static List<Size> toArraySizeList(Size[] array) {
		if (array == null) {
			return null;
		}
		List<Size> list = new ArrayList<Size>();
		for (Size s : array) {
			list.add(s);
		}
		return list;
	}

	/**
	 * 文字列セットを文字列配列に直します。
	 * 
	 * @param set 文字列セット
	 * @return 文字列配列
	 */
	public static String[] toArrayString(Set<String> set) {
		if (set == null) {
			return null;
		}
		// A set has no index, so the array follows the set's iterator: insertion order for
		// LinkedHashSet, unspecified for HashSet.
		return set.toArray(new String[0]);
	}

	/**
	 * 文字列リストを文字列配列に直します。
	 * 
	 * @param list 文字列リスト
	 * @return 文字列配列
	 */
	public static String[] toArrayString(List<String> list) {
		if (list == null) {
			return null;
		}
		return list.toArray(new String[0]);
	}

	/**
	 * 文字列配列を文字列リストに直します。
	 * 
	 * @param array 文字列配列
	 * @return 文字列リスト
	 */
	public static List<String> toArrayStringList(String[] array) {
		if (array == null) {
			return null;
		}
		// A null element is copied as null; the list size always equals array.length.
		List<String> list = new ArrayList<String>();
		for (String src : array) {
			list.add(src);
		}
		return list;
	}

	/**
	 * View Listから配列を生成します。
	 * 
	 * @param list View List
	 * @return View配列
	 */
	public static View[] toArrayView(List<View> list) {
		if (list == null) {
			return null;
		}
		return list.toArray(new View[0]);
	}

	/**
	 * 
	 * View配列からListを生成します。
	 * 
	 * @param array View配列
	 * @return View List
	 */
	public static List<View> toArrayViewList(View[] array) {
		if (array == null) {
			return null;
		}
		List<View> list = new ArrayList<View>();
		for (View v : array) {
			list.add(v);
		}
		return list;
	}

	/**
	 * Activity配列を生成します。
	 * 
	 * @param list Activityリスト
	 * @return Activity配列
	 */
	public static Activity[] toArrayActivity(List<Activity> list) {
		if (list == null) {
			return null;
		}
		return list.toArray(new Activity[0]);
	}

	/**
	 * Application配列を生成します。
	 * 
	 * @param list Applicationリスト
	 * @return Application配列
	 */
	public static Application[] toArrayApplication(List<Application> list) {
		if (list == null) {
			return null;
		}
		return list.toArray(new Application[0]);
	}

	/**
	 * Rect配列を生成します。
	 * 
	 * @param list Rectリスト
	 * @return Rect配列
	 */
	public static Rect[] toArrayRect(List<Rect> list) {
		if (list == null) {
			return null;
		}
		// An empty list yields a zero-length Rect array, not null; only a null list returns null.
		return list.toArray(new Rect[0]);
	}
}
