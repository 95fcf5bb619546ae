package net.melbeza.android;

import java.lang.reflect.Field;

/**
 * <h1>Reflection support for android.jar : DeclaredFieldSupport</h1>
 * Declared field support.
 */
public class ClassUtilDeclaredFieldSupport extends ClassUtilFieldSupport {
	/**
	 * get the declared field.
	 * @param clazz object class
	 * @param name field name
	 * @return declared field object
	 */
	public static Field getDeclaredField(Class clazz, String name) {
		Field field = null;
		try{
			// Looks only at fields declared by this class itself, of any access. Inherited fields
			// are not found.
			field = clazz.getDeclaredField(name);
		}catch(Exception ex) {
			// A miss is logged with a stack trace. Call hasDeclaredField first where absence is an
			// expected answer.
			ex.printStackTrace();
			Logger.error(ClassUtilDeclaredFieldSupport.class, "getDeclaredField", "no such field '%s'.", new Object[]{name});
			return null;
		}
		if(field == null) {
			Logger.error(ClassUtilDeclaredFieldSupport.class, "getDeclaredField", "no such field '%s'.", new Object[]{name});
			return null;
		}
		// Lets later get and set reach private fields without IllegalAccessException.
		field.setAccessible(true);
		return field;
	}
	/**
	 * get the declared field.
	 * @param obj object object
	 * @param name field name
	 * @return declared field object
	 */
	public static Field getDeclaredField(Object obj, String name) {
		// Uses the runtime class, so a field declared in a superclass of obj is not found here.
		return getDeclaredField(obj.getClass(), name);
	}
	/**
	 * get whether <code>clazz</code> has the declared field <code>name</code>.
	 * @param clazz object class
	 * @param name field name
	 * @return whether <code>clazz</code> has the declared field <code>name</code>
	 */
	public static boolean hasDeclaredField(Class clazz, String name) {
		Field field = null;
		try{
			field = clazz.getDeclaredField(name);
		}catch(Exception ex) {
			return false;
		}
		return field != null;
	}
	/**
	 * get whether <code>obj</code> has the declared field <code>name</code>.
	 * @param obj object object
	 * @param name field name
	 * @return whether <code>obj</code> has the declared field <code>name</code>
	 */
	public static boolean hasDeclaredField(Object obj, String name) {
		return hasDeclaredField(obj.getClass(), name);
	}
}
