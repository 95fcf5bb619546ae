/*
 * Registers Android contexts in the shared contexts map, keyed by their class name. It also checks
 * arrays and single contexts for emptiness, and opens another package's context through the stored
 * one.
 */
package net.melbeza.android;

import android.content.Context;

public class ContextUtil extends ContextUtilActivitySupport
{
	/**
	 * 
	 *   アプリ実行環境初期化
	 * 
	 */
	public static boolean initialize(Context context)
	{
		if (contexts == null) return false;
		if (context  == null) return false;
		Logger.trace(ContextUtil.class, "initialize", "init with '%s'.", new Object[]{context.getClass().getName()});
		// A second context of the same class replaces the first, because the key is the class
		// name.
		contexts.put(context.getClass().getName(), context);
		return true;
	}
	public static boolean empty(final Context[] contexts)
	{
		if (contexts == null)   return true;
		if (contexts.length == 0) return true;
		return false;
	}
	public static Context getContext(String packageName)
	{
		if (hasContext() == false)
		{
			Logger.error(ContextUtil.class, "getContext", "failed to get context.");
			return null;
		}
		if (StringUtil.empty(packageName) == true)
		{
			Logger.error(ContextUtil.class, "getContext", "packageName is empty.");
			return null;
		}
		try
		{
			// CONTEXT_IGNORE_SECURITY loads the other package's context without its security
			// restrictions. Any failure, such as an unknown package name, is logged and gives
			// null.
			return getContext().createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
		}
		catch (Exception e)
		{
			Logger.error(ContextUtil.class, "getContext", "failed to create context.");
			return null;
		}
	}
	public static boolean empty(final Context context)
	{
		if (context == null) return true;
		return false;
	}
}
