/*
 * Keeps a process-wide registry of shared objects, keyed by class name or by any string. get
 * returns the stored object when there is one. Otherwise it creates a new instance by reflection:
 * create(String) loads the class by name, then get(Class) instantiates it through its no-argument
 * constructor. Created instances are returned but not stored, so a caller must call set to keep
 * one. remove drops a single entry and release clears the whole registry.
 */
package net.melbeza.android;

import java.util.Hashtable;

public class Container
{
	/**
	 * Class-based calls use the fully qualified class name as the key, so set(Object) and
	 * get(Class) meet on the same entry. Hashtable rejects null values, which is why set checks
	 * for null.
	 */
	protected static Hashtable<String, Object> instances = new Hashtable<String, Object>();
	public static boolean has(Class clazz)
	{
		if (clazz == null)
		{
			Logger.error(Container.class, "has", "clazz is null.");
			return false;
		}
		return instances.containsKey(clazz.getName());
	}
	public static boolean has(String key)
	{
		if (key == null)
		{
			Logger.error(Container.class, "has", "key is null.");
			return false;
		}
		return instances.containsKey(key);
	}
	public static Object get(Object object)
	{
		if (object == null)
		{
			Logger.error(Container.class, "get", "obeject is null.");
			return null;
		}
		// Looks up by the object's runtime class, so a subclass instance maps to the subclass's
		// name, not to its parent's.
		return get(object.getClass());
	}
	public static Object get(Class clazz)
	{
		if (clazz == null)
		{
			Logger.error(Container.class, "get", "clazz is null.");
			return null;
		}
		if (has(clazz.getName()) == true)
		{
			return get(clazz.getName());
		}
		Logger.notice(Container.class, "get", "class '%s' is not found.", new Object[]{clazz.getName()});
		// The new instance is not registered, so each later call creates another one until set is
		// called.
		return create(clazz);
	}
	public static Object get(String name)
	{
		if (name == null)
		{
			Logger.error(Container.class, "get", "key is null.");
			return null;
		}
		if (has(name) == true)
		{
			return instances.get(name);
		}
		// create(String) resolves the class and calls back into get(Class), which makes the
		// instance.
		return create(name);
	}
	public static String[] getKeys()
	{
		return HashMapUtil.getString(instances);
	}
	public static boolean set(Object object)
	{
		if (object == null)
		{
			Logger.error(Container.class, "set", "object is null.");
			return false;
		}
		set(object.getClass().getName(), object);
		Logger.trace(Container.class, "set", "object '%s' is set.", new Object[]{object.getClass().getName()});
		return true;
	}
	public static boolean set(Class clazz, Object object)
	{
		return set(clazz.getName(), object);
	}
	public static boolean set(String key, Object object)
	{
		if (object == null)
		{
			Logger.error(Container.class, "set", "object is null.");
			return false;
		}
		instances.put(key, object);
		return true;
	}
	public static Object create(Class clazz)
	{
		if (clazz == null)
		{
			Logger.error(Container.class, "create", "class is null.");
			return null;
		}
		Object object = null;
		try
		{
			// Needs an accessible no-argument constructor. Any exception here is logged and gives
			// null.
			object = clazz.newInstance();
			Logger.trace(Container.class, "create", "new instance '%s' created.", new Object[]{clazz.getName()});
		}
		catch (Exception e)
		{
			Logger.error(Container.class, "create", "failed to create '%s' instance.", new Object[]{clazz.getName()});
			return null;
		}
		if (object == null)
		{
			Logger.error(Container.class, "create", "failed to create '%s' instance.", new Object[]{clazz.getName()});
		}
		return object;
	}
	public static Object create(String name)
	{
		if (name == null)
		{
			Logger.error(Container.class, "create", "name is null.");
			return null;
		}
		Class clazz = null;
		try
		{
			clazz = Class.forName(name);
		}
		catch (Exception e)
		{
			Logger.error(Container.class, "create", "class '%s' is not found.", new Object[]{name});
			return null;
		}
		return get(clazz);
	}
	public static boolean remove(Object object)
	{
		if (object == null)
		{
			Logger.error(Container.class, "remove", "object is null.");
			return false;
		}
		return remove(object.getClass().getName());
	}
	public static boolean remove(String name)
	{
		if (name == null)
		{
			Logger.error(Container.class, "remove", "name is null.");
			return false;
		}
		// Removing an absent key is not treated as an error, and true is returned either way.
		instances.remove(name);
		return true;
	}
	public static boolean remove(Class clazz)
	{
		if (clazz == null)
		{
			Logger.error(Container.class, "remove", "class is null.");
			return false;
		}
		return remove(clazz.getName());
	}
	public static boolean release()
	{
		instances.clear();
		return true;
	}
}
