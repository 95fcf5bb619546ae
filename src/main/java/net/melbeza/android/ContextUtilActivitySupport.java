package net.melbeza.android;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/**
 * Finds Activity objects among the registered contexts. getActivities filters the stored contexts
 * down to Activities. getActivity and hasActivity look for the first one that is still usable,
 * while the class-based versions match by exact class name and skip the usability check.
 */
public class ContextUtilActivitySupport extends ContextUtilApplicationSupport
{
	/**
	 * An activity counts as usable when it is not finishing, not destroyed and not restricted.
	 * isDestroyed and isRestricted are only called when ClassUtil reports that the method exists.
	 */
	protected static boolean isValidActivity(Activity activity)
	{
		if (activity.isFinishing() == true) return false;
		if (ClassUtil.hasMethod(activity, "isDestroyed") &&
			activity.isDestroyed())
		{
			return false;
		}
		if (ClassUtil.hasMethod(activity, "isRestricted") &&
			activity.isRestricted())
		{
			return false;
		}
		return true;
	}
	public static Activity[] getActivities()
	{
		if (hasContext() == false)
		{
			Logger.error(ContextUtil.class, "getActivities", "context is null.");
			return null;
		}
		ArrayList<Activity> activities = new ArrayList<Activity>();
		Context[] contextArray = getContexts();
		for (Context context: contextArray)
		{
			if (context instanceof Activity)
			{
				activities.add((Activity) context);
			}
		}
		return ArrayUtil.toArrayActivity(activities);
	}
	public static Activity getActivity()
	{
		Activity[] activities = getActivities();
		if (activities == null) return null;
		for (Activity activity: activities)
		{
			if (isValidActivity(activity) == true)
			{
				return activity;
			}
		}
		Logger.trace(ContextUtil.class, "getActivity", "Activity is not found.");
		return null;
	}
	public static boolean hasActivity()
	{
		Activity[] activities = getActivities();
		if (activities == null) return false;
		for (Activity activity: activities)
		{
			if (isValidActivity(activity) == true)
			{
				return true;
			}
		}
		return false;
	}
	public static boolean hasActivity(Class clazz)
	{
		if (clazz == null)
		{
			Logger.error(ContextUtil.class, "hasActiivty", "class is null.");
			return false;
		}
		Activity[] activities = getActivities();
		if (activities == null) return false;
		for (Activity activity: activities)
		{
			// Exact name match, so subclasses of clazz do not match, and finishing or destroyed
			// activities are still found.
			if (StringUtil.equals(activity.getClass().getName(), clazz.getName()) == true)
			{
				return true;
			}
		}
		return false;
	}
	public static Activity getActivity(Class clazz)
	{
		if (clazz == null)
		{
			Logger.error(ContextUtil.class, "getActivity", "class is null.");
			return null;
		}
		Activity[] activities = getActivities();
		if (activities == null) return null;
		for (Activity activity: activities)
		{
			if (StringUtil.equals(activity.getClass().getName(), clazz.getName()) == true)
			{
				return activity;
			}
		}
		return null;
	}
}
