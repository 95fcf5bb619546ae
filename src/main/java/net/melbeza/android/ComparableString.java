/*
 * Wraps strings so an array of them sorts by integer value instead of by text, optionally in
 * descending order. toComparable builds the wrappers with one shared reverse flag, a sort then
 * calls compareTo on them, and toArray unwraps the sorted result back into plain strings.
 */
package net.melbeza.android;

import net.melbeza.android.math.MathUtil;

public class ComparableString implements Comparable
{
	protected String  string  = null;
	protected boolean reverse = false;
	public ComparableString(String string)
	{
		this.string = string;
	}
	public static ComparableString[] toComparable(String[] strings)
	{
		return toComparable(strings, false);
	}
	public static ComparableString[] toComparable(String[] strings, boolean reverse)
	{
		if (strings == null) return null;
		ComparableString[] compStrings = new ComparableString[strings.length];
		for (int i = 0; i < strings.length; i++)
		{
			compStrings[i] = new ComparableString(strings[i]);
			compStrings[i].reverse = reverse;
		}
		return compStrings;
	}
	public static String[] toArray(ComparableString[] compStrings)
	{
		String[] strings = new String[compStrings.length];
		for (int i = 0; i < compStrings.length; i++)
		{
			strings[i] = compStrings[i].get();
		}
		return strings;
	}
	public int compareTo(Object object)
	{
		ComparableString item = (ComparableString)object;
		// Both strings are parsed on every comparison. For example, "9" and "10" give 9 < 10, so
		// the result is -1, or 1 when reverse is set.
		int value1 = MathUtil.parseInt(this.string);
		int value2 = MathUtil.parseInt(item.string);
		if (value1 < value2)
		{
			return reverse ? 1 : -1;
		}
		if (value1 > value2)
		{
			return reverse ? -1 : 1;
		}
		return 0;
	}
	public String get()
	{
		return string;
	}
}
