/*
 * Builds a ComponentName that pairs the given class name with this app's own package name.
 */
package net.melbeza.android;

import android.content.ComponentName;

public class ComponentNameUtil
{
	public static ComponentName get(String name)
	{
		return new ComponentName(PackageManagerUtil.getPackageName(), name);
	}
}
