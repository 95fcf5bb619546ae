/*
 * Reads an element by index without throwing. Each two-argument form calls the three-argument form
 * with null, or 0 for int, as the default. The three-argument form returns the default for a null
 * container or an index outside 0 to length - 1.
 */
package net.melbeza.android;

import java.io.File;
import java.util.Hashtable;
import java.util.List;

public class ArrayUtilObjectAtSupport extends ArrayUtilInArraySupport {
	/**
	 * The cast to String picks the List<String> overload over the HashMapEX one.
	 */
	public static String objectAt(List<String> lst, int index) {
		return ArrayUtil.objectAt(lst, index, (String)null);
	}
	/**
	 * Valid indexes are 0 to size - 1. With size 3, index 3 or -1 returns def. Index 2 returns the
	 * element, which may itself be null.
	 */
	public static String objectAt(List<String> lst, int index, String def) {
		if(lst == null) {
			return def;
		} else if(index < 0 || index > lst.size() - 1) {
			return def;
		}
		return lst.get(index);
	}
	public static byte[] objectAt(byte[][] arry, int index) {
		return ArrayUtil.objectAt(arry, index, null);
	}
	public static byte[] objectAt(byte[][] arry, int index, byte[] def) {
		if(arry == null) {
			return def;
		} else if(index < 0 || index > arry.length - 1) {
			return def;
		}
		return arry[index];
	}
	public static HashMapEX objectAt(HashMapEX[] arry, int index) {
		return ArrayUtil.objectAt(arry, index, null);
	}
	public static HashMapEX objectAt(HashMapEX[] arry, int index, HashMapEX def) {
		if(arry == null) {
			return def;
		} else if(index < 0 || index > arry.length - 1) {
			return def;
		}
		return arry[index];
	}
	public static Hashtable<String, String> objectAt(Hashtable<String, String>[] arry, int index) {
		return ArrayUtil.objectAt(arry, index, null);
	}
	public static Hashtable<String, String> objectAt(Hashtable<String, String>[] arry, int index, Hashtable<String, String> def) {
		if(arry == null) {
			return def;
		} else if(index < 0 || index > arry.length - 1) {
			return def;
		}
		return arry[index];
	}
	/**
	 * Named apart from objectAt because a two-argument objectAt(List<HashMapEX>, int) would erase
	 * to the same signature as objectAt(List<String>, int).
	 */
	public static HashMapEX objectAtHashMapEX(List<HashMapEX> lst, int index) {
		return ArrayUtil.objectAt(lst, index, (HashMapEX)null);
	}
	/**
	 * Same bounds rule as the List<String> form. The two coexist because their third parameters
	 * differ in type.
	 */
	public static HashMapEX objectAt(List<HashMapEX> lst, int index, HashMapEX def) {
		if(lst == null) {
			return def;
		} else if(index < 0 || index > lst.size() - 1) {
			return def;
		}
		return lst.get(index);
	}
	public static RunnableEX objectAt(RunnableEX[] arry, int index) {
		return ArrayUtil.objectAt(arry, index, null);
	}
	public static RunnableEX objectAt(RunnableEX[] arry, int index, RunnableEX def) {
		if(arry == null) {
			return def;
		} else if(index < 0 || index > arry.length - 1) {
			return def;
		}
		return arry[index];
	}
	/**
	 * Defaults to 0, so a missing element cannot be told apart from a stored 0.
	 */
	public static int objectAt(int[] arry, int index) {
		return ArrayUtil.objectAt(arry, index, 0);
	}
	public static int objectAt(int[] arry, int index, int def) {
		if(arry == null) {
			return def;
		} else if(index < 0 || index > arry.length - 1) {
			return def;
		}
		return arry[index];
	}
	public static File objectAt(File[] arry, int index) {
		return ArrayUtil.objectAt(arry, index, null);
	}
	public static File objectAt(File[] arry, int index, File def) {
		if(arry == null) {
			return def;
		} else if(index < 0 || index > arry.length - 1) {
			return def;
		}
		return arry[index];
	}
	public static String objectAt(String[] arry, int index) {
		return ArrayUtil.objectAt(arry, index, null);
	}
	public static String objectAt(String[] arry, int index, String def) {
		if(arry == null) {
			return def;
		} else if(index < 0 || index > arry.length - 1) {
			return def;
		}
		return arry[index];
	}
}
