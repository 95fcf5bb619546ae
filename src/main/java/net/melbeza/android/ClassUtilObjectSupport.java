package net.melbeza.android;

import java.lang.reflect.Field;

/**
 * <h1>Reflection support for android.jar : ObjectSupport</h1>
 * Object support.
 */
public class ClassUtilObjectSupport extends ClassUtilIntegerSupport {
	/**
	 * get whether <code>clazz</code> has field or declared field of <code>name</code>
	 * @param clazz object class
	 * @param name field name
	 * @return whether <code>clazz</code> has field or declared field of <code>name</code>
	 */
	public static boolean has(Class clazz, String name) {
		// Public fields, including inherited ones, take precedence over fields declared by clazz.
		// A private field inherited from a superclass is found by neither.
		if(ClassUtil.hasField(clazz, name)) {
			return ClassUtil.has(clazz, ClassUtil.getField(clazz, name));
		}
		if(ClassUtil.hasDeclaredField(clazz, name)) {
			return ClassUtil.has(clazz, ClassUtil.getDeclaredField(clazz, name));
		}
		return false;
	}
	/**
	 * get whether <code>obj</code> has the field <code>field</code>
	 * @param obj object object
	 * @param field field object
	 * @return whether <code>field</code> can be read from <code>obj</code>
	 */
	public static boolean has(Object obj, Field field) {
		try{
			// Field.get ignores obj for static fields. For an instance field, obj must be an
			// instance of the declaring class, so a Class argument only reads static fields.
			field.get(obj);
			return true;
		}catch(Exception ex) {
		}
		return false;
	}
	/**
	 * get <code>field</code> from <code>clazz</code>
	 * @param clazz object class
	 * @param field field object
	 * @return <code>field</code> from <code>clazz</code>
	 */
	public static Object get(Class clazz, Field field) {
		try{
			// null means either a failed read or a field holding null. Use has to tell them apart.
			return field.get(clazz);
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	/**
	 * get <code>field</code> from <code>obj</code>
	 * @param obj object object
	 * @param field field object
	 * @return <code>field</code> from <code>obj</code>
	 */
	public static Object get(Object obj, Field field) {
		try{
			return field.get(obj);
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	/**
	 * get <code>name</code> from <code>clazz</code>
	 * @param clazz object class
	 * @param name field name
	 * @return <code>name</code> from <code>clazz</code>
	 */
	public static Object get(Class clazz, String name) {
		if(ClassUtil.hasField(clazz, name)) {
			return ClassUtil.get(clazz, ClassUtil.getField(clazz, name));
		}
		if(ClassUtil.hasDeclaredField(clazz, name)) {
			return ClassUtil.get(clazz, ClassUtil.getDeclaredField(clazz, name));
		}
		Logger.error(ClassUtil.class, "get", "failed to get key '%s'.", new Object[]{name});
		return null;
	}
	/**
	 * get <code>name</code> from <code>obj</code>
	 * @param obj object object
	 * @param name field name
	 * @return <code>name</code> from <code>obj</code>
	 */
	public static Object get(Object obj, String name) {
		if(ClassUtil.hasField(obj, name)) {
			return ClassUtil.get(obj, ClassUtil.getField(obj, name));
		}
		if(ClassUtil.hasDeclaredField(obj, name)) {
			return ClassUtil.get(obj, ClassUtil.getDeclaredField(obj, name));
		}
		Logger.error(ClassUtil.class, "get", "failed to get key '%s'.", new Object[]{name});
		return null;
	}
	/**
	 * set-value to the <code>field</code>
	 * @param obj object object
	 * @param field field object
	 * @param value set-value
	 * @return whether set was successful
	 */
	public static boolean set(Object obj, Field field, Object value) {
		try{
			// For primitive fields, the value is unboxed and widened. A null or unconvertible
			// value for a primitive field throws and gives false.
			field.set(obj, value);
			return true;
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}
}
