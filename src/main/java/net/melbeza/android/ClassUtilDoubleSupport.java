package net.melbeza.android;

import java.lang.reflect.Field;

/**
 * <h1>Reflection support for android.jar : DoubleSupport</h1>
 * Double support.
 */
public class ClassUtilDoubleSupport extends ClassUtilCallSupport {
	/**
	 * get whether <code>clazz</code> has the double <code>field</code>.
	 * @param clazz object class
	 * @param field field object
	 * @return whether <code>clazz</code> has the double <code>field</code>
	 */
	public static boolean hasDouble(Class clazz, Field field) {
		try{
			// Field.getDouble ignores its argument for static fields, so passing the Class works
			// only for static fields; an instance field throws and gives false. getDouble widens,
			// so any numeric primitive field (byte, short, char, int, long, float, double) reports
			// true. Boolean and reference fields report false.
			field.getDouble(clazz);
			return true;
		}catch(Exception ex) {
		}
		return false;
	}
	/**
	 * get whether <code>clazz</code> has the double <code>field</code>.
	 * @param clazz object class
	 * @param name field name
	 * @return whether <code>clazz</code> has the double <code>name</code>
	 */
	public static boolean hasDouble(Class clazz, String name) {
		// Public fields, including inherited ones, are tried before fields declared by clazz
		// itself.
		if(hasField(clazz, name)) {
			return hasDouble(clazz, getField(clazz, name));
		}
		if(hasDeclaredField(clazz, name)) {
			return hasDouble(clazz, getDeclaredField(clazz, name));
		}
		Logger.error(ClassUtilDoubleSupport.class, "get", "failed to get key '%s'.", new Object[]{name});
		return false;
	}
	/**
	 * get whether <code>obj</code> has the double <code>field</code>.
	 * @param obj object object
	 * @param field field object
	 * @return whether <code>obj</code> has the double <code>field</code>
	 */
	public static boolean hasDouble(Object obj, Field field) {
		try{
			// Also true for any primitive field that widens to double, not only double fields.
			field.getDouble(obj);
			return true;
		}catch(Exception ex) {
		}
		return false;
	}
	/**
	 * get whether <code>obj</code> has the double <code>name</code>.
	 * @param obj object object
	 * @param name field name
	 * @return whether <code>obj</code> has the double <code>name</code>
	 */
	public static boolean hasDouble(Object obj, String name) {
		if(hasField(obj, name)) {
			return hasDouble(obj, getField(obj, name));
		}
		if(hasDeclaredField(obj, name)) {
			return hasDouble(obj, getDeclaredField(obj, name));
		}
		return false;
	}
	/**
	 * set-value to the double <code>field</code>.
	 * @param clazz object class
	 * @param field field object
	 * @param value set-value
	 * @return whether set was successful
	 */
	public static boolean setDouble(Class clazz, Field field, double value) {
		try{
			// Field.setDouble stores only into double fields.
			field.setDouble(clazz, value);
			return true;
		}catch(Exception ex) {
			ex.printStackTrace();
			Logger.error(ClassUtilDoubleSupport.class, "getDouble", "failed to get int");
		}
		return false;
	}
	/**
	 * set-value to the double <code>name</code>.
	 * @param clazz object class
	 * @param name field name
	 * @param value set-value
	 * @return whether set was successful
	 */
	public static boolean setDouble(Class clazz, String name, double value) {
		// When no public field matches, getField logs an error and returns null. hasDouble then
		// catches the exception and returns false, so control falls through to the declared
		// lookup.
		if(hasDouble(clazz, getField(clazz, name))) {
			return setDouble(clazz, getField(clazz, name), value);
		}
		if(hasDouble(clazz, getDeclaredField(clazz, name))) {
			return setDouble(clazz, getDeclaredField(clazz, name), value);
		}
		return false;
	}
	/**
	 * set-value to the double <code>field</code>.
	 * @param obj object object
	 * @param field field object
	 * @param value set-value
	 * @return whether set was successful
	 */
	public static boolean setDouble(Object obj, Field field, double value) {
		try{
			field.setDouble(obj, value);
			return true;
		}catch(Exception ex) {
			ex.printStackTrace();
			Logger.error(ClassUtilDoubleSupport.class, "getDouble", "failed to get int");
		}
		return false;
	}
	/**
	 * set-value to the double <code>name</code>.
	 * @param obj object object
	 * @param name field name
	 * @param value set-value
	 * @return whether set was successful
	 */
	public static boolean setDouble(Object obj, String name, double value) {
		if(hasDouble(obj, getField(obj, name))) {
			return setDouble(obj, getField(obj, name), value);
		}
		if(hasDouble(obj, getDeclaredField(obj, name))) {
			return setDouble(obj, getDeclaredField(obj, name), value);
		}
		return false;
	}
	/**
	 * get the double <code>field</code>
	 * @param clazz object class
	 * @param field field object
	 * @return value
	 */
	public static double getDouble(Class clazz, Field field) {
		try{
			// Returns 0 on failure, which cannot be told apart from a stored 0. Use hasDouble to
			// check.
			Double value = field.getDouble(clazz);
			return value;
		}catch(Exception ex) {
			ex.printStackTrace();
			Logger.error(ClassUtilDoubleSupport.class, "getDouble", "failed to get int");
		}
		return 0;
	}
	/**
	 * get the double <code>name</code>
	 * @param clazz object class
	 * @param name field name
	 * @return value
	 */
	public static double getDouble(Class clazz, String name) {
		if(hasField(clazz, name)) {
			return getDouble(clazz, getField(clazz, name));
		}
		if(hasDeclaredField(clazz, name)) {
			return getDouble(clazz, getDeclaredField(clazz, name));
		}
		// Neither a public nor a declared field was found: 0 without logging.
		return 0;
	}
	/**
	 * get the double <code>field</code>
	 * @param obj object object
	 * @param field field object
	 * @return value
	 */
	public static double getDouble(Object obj, Field field) {
		try{
			Double value = field.getDouble(obj);
			return value;
		}catch(Exception ex) {
			ex.printStackTrace();
			Logger.error(ClassUtilDoubleSupport.class, "getDouble", "failed to get int");
		}
		return 0;
	}
	/**
	 * get the double <code>name</code>
	 * @param obj object object
	 * @param name field name
	 * @return value
	 */
	public static double getDouble(Object obj, String name) {
		if(hasField(obj, name)) {
			return getDouble(obj, getField(obj, name));
		}
		if(hasDeclaredField(obj, name)) {
			return getDouble(obj, getDeclaredField(obj, name));
		}
		return 0;
	}
}
