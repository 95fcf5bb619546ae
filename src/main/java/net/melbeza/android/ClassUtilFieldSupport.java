package net.melbeza.android;

import java.lang.reflect.Field;

/**
 * <h1>Reflection support for android.jar : FieldSupport</h1>
 * Field support.
 */
public class ClassUtilFieldSupport {
	/**
	 * get the field.
	 * @param clazz object class
	 * @param name field name
	 * @return field object
	 */
	public static Field getField(Class clazz, String name) {
		Field field = null;
		try{
			field = clazz.getField(name);
		}catch(Exception ex) {
			ex.printStackTrace();
			Logger.error(ClassUtilFieldSupport.class, "getField", "no such field '%s'.", new Object[]{name});
			return null;
		}
		if(field == null) {
			Logger.error(ClassUtilFieldSupport.class, "getField", "no such field '%s'.", new Object[]{name});
			return null;
		}
		field.setAccessible(true);
		return field;
	}
	/**
	 * get the field.
	 * @param obj object object
	 * @param name field name
	 * @return field object
	 */
	public static Field getField(Object obj, String name) {
		return getField(obj.getClass(), name);
	}
	/**
	 * get whether <code>clazz</code> has the field <code>name</code>
	 * @param clazz object class
	 * @param name field name
	 * @return whether <code>clazz</code> has the field <code>name</code>
	 */
	public static boolean hasField(Class clazz, String name) {
		Field field = null;
		try{
			field = clazz.getField(name);
		}catch(Exception ex) {
			return false;
		}
		return field != null;
	}
	/**
	 * get whether <code>obj</code> has the field <code>name</code>
	 * @param obj object object
	 * @param name field name
	 * @return whether <code>obj</code> has the field <code>name</code>
	 */
	public static boolean hasField(Object obj, String name) {
		return hasField(obj.getClass(), name);
	}
}
