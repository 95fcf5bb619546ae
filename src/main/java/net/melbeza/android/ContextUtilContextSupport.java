package net.melbeza.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <h1>ContextUtil : ContextSupport</h1>
 * The contexts registered by ContextUtil.initialize, keyed by class name.<br/>
 * The map is kept in access order, so registering a context again makes it the newest one.
 */
public class ContextUtilContextSupport
{
	protected static Map<String, Context> contexts = Collections.synchronizedMap(new LinkedHashMap<String, Context>(16, 0.75f, true));

	public static boolean hasContext()
	{
		return !contexts.isEmpty();
	}
	/**
	 * @return the registered contexts, the newest first (empty when none is registered)
	 */
	public static Context[] getContexts()
	{
		synchronized (contexts)
		{
			Context[] result = contexts.values().toArray(new Context[0]);
			Collections.reverse(Arrays.asList(result));
			return result;
		}
	}
	/**
	 * @return the context registered last, null when none is registered
	 */
	public static Context getContext()
	{
		Context[] contextArray = getContexts();
		if (contextArray.length == 0)
		{
			Logger.error(ContextUtil.class, "getContext", "context is not initialized.");
			return null;
		}
		return contextArray[0];
	}
}
