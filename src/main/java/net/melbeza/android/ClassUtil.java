package net.melbeza.android;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * <h1>Reflection support for android.jar</h1>
 * Top of the support chain: classes by name and the keys (static field names) of a class.
 */
public class ClassUtil extends ClassUtilRSupport {
	/**
	 * get the class of <code>name</code>.
	 * @param name full-qualified class name
	 * @return class, or null when it cannot be loaded
	 */
	public static Class forName(String name) {
		try{
			return Class.forName(name);
		}catch(Exception ex) {
		}
		return null;
	}
	/**
	 * get the class of <code>name</code>, logging a miss.
	 * @param name full-qualified class name
	 * @return class, or null when it cannot be loaded
	 */
	public static Class getClass(String name) {
		Class clazz = forName(name);
		if(clazz == null) {
			Logger.error(ClassUtil.class, "getClass", "no such class '%s'.", new Object[]{name});
		}
		return clazz;
	}
	/**
	 * get whether the class <code>name</code> can be loaded.
	 * @param name full-qualified class name
	 * @return whether the class <code>name</code> exists
	 */
	public static boolean hasClass(String name) {
		return forName(name) != null;
	}
	/**
	 * get the names of the public static fields of <code>clazz</code>, which get(clazz, name) reads.
	 * @param clazz object class
	 * @return field names
	 */
	public static String[] fetchKey(Class clazz) {
		return fetchKey(clazz, ".*");
	}
	/**
	 * get the names of the public static fields of <code>clazz</code> that match <code>regex</code>.
	 * @param clazz object class
	 * @param regex pattern the whole name must match
	 * @return field names, empty when none match
	 */
	public static String[] fetchKey(Class clazz, String regex) {
		ArrayList<String> keys = new ArrayList<String>();
		for(Field field : clazz.getFields()) {
			if(Modifier.isStatic(field.getModifiers()) && field.getName().matches(regex)) {
				keys.add(field.getName());
			}
		}
		return ArrayUtil.toArrayString(keys);
	}
}
