package net.melbeza.android;

import java.lang.reflect.Field;

/**
 * <h1>Reflection support for android.jar : IntegerSupport</h1>
 * Integer support.
 */
public class ClassUtilIntegerSupport extends ClassUtilDoubleSupport {
	/**
	 * get whether <code>clazz</code> has the int <code>field</code>.
	 * @param clazz object class
	 * @param field field object
	 * @return whether <code>clazz</code> has the int <code>field</code>
	 */
	public static boolean hasInt(Class clazz, Field field) {
		try{
			// Field.getInt ignores its argument for static fields, so the Class overloads work
			// only for static fields. getInt accepts int, short, byte and char fields by widening.
			// Long, float, double and boolean fields report false.
			field.getInt(clazz);
			return true;
		}catch(Exception ex) {
		}
		return false;
	}
	/**
	 * get whether <code>clazz</code> has the int <code>field</code>.
	 * @param clazz object class
	 * @param name field name
	 * @return whether <code>clazz</code> has the int <code>name</code>
	 */
	public static boolean hasInt(Class clazz, String name) {
		if(hasField(clazz, name)) {
			return hasInt(clazz, getField(clazz, name));
		}
		if(hasDeclaredField(clazz, name)) {
			return hasInt(clazz, getDeclaredField(clazz, name));
		}
		// Logged only in the Class overload. The Object overload below returns false without
		// logging.
		Logger.error(ClassUtilIntegerSupport.class, "get", "failed to get key '%s'.", new Object[]{name});
		return false;
	}
	/**
	 * get whether <code>obj</code> has the int <code>field</code>.
	 * @param obj object object
	 * @param field field object
	 * @return whether <code>obj</code> has the int <code>field</code>
	 */
	public static boolean hasInt(Object obj, Field field) {
		try{
			// obj must be an instance of the declaring class, or this returns false.
			field.getInt(obj);
			return true;
		}catch(Exception ex) {
		}
		return false;
	}
	/**
	 * get whether <code>obj</code> has the int <code>name</code>.
	 * @param obj object object
	 * @param name field name
	 * @return whether <code>obj</code> has the int <code>name</code>
	 */
	public static boolean hasInt(Object obj, String name) {
		if(hasField(obj, name)) {
			return hasInt(obj, getField(obj, name));
		}
		if(hasDeclaredField(obj, name)) {
			return hasInt(obj, getDeclaredField(obj, name));
		}
		return false;
	}
	/**
	 * set-value to the int <code>field</code>.
	 * @param clazz object class
	 * @param field field object
	 * @param value set-value
	 * @return whether set was successful
	 */
	public static boolean setInt(Class clazz, Field field, int value) {
		try{
			// setInt widens the value, so it also succeeds on long, float and double fields, but
			// not on byte, short or char.
			field.setInt(clazz, value);
			return true;
		}catch(Exception ex) {
			ex.printStackTrace();
			Logger.error(ClassUtilIntegerSupport.class, "getInt", "failed to get int");
		}
		return false;
	}
	/**
	 * set-value to the int <code>name</code>.
	 * @param clazz object class
	 * @param name field name
	 * @param value set-value
	 * @return whether set was successful
	 */
	public static boolean setInt(Class clazz, String name, int value) {
		// When no public field matches, getField logs its error and returns null. hasInt then
		// returns false through the caught exception, and the declared lookup runs.
		if(hasInt(clazz, getField(clazz, name))) {
			return setInt(clazz, getField(clazz, name), value);
		}
		if(hasInt(clazz, getDeclaredField(clazz, name))) {
			return setInt(clazz, getDeclaredField(clazz, name), value);
		}
		return false;
	}
	/**
	 * set-value to the int <code>field</code>.
	 * @param obj object object
	 * @param field field object
	 * @param value set-value
	 * @return whether set was successful
	 */
	public static boolean setInt(Object obj, Field field, int value) {
		try{
			field.setInt(obj, value);
			return true;
		}catch(Exception ex) {
			ex.printStackTrace();
			Logger.error(ClassUtilIntegerSupport.class, "getInt", "failed to get int");
		}
		return false;
	}
	/**
	 * set-value to the int <code>name</code>.
	 * @param obj object object
	 * @param name field name
	 * @param value set-value
	 * @return whether set was successful
	 */
	public static boolean setInt(Object obj, String name, int value) {
		if(hasInt(obj, getField(obj, name))) {
			return setInt(obj, getField(obj, name), value);
		}
		if(hasInt(obj, getDeclaredField(obj, name))) {
			return setInt(obj, getDeclaredField(obj, name), value);
		}
		return false;
	}
	/**
	 * get the int <code>field</code>
	 * @param clazz object class
	 * @param field field object
	 * @return value
	 */
	public static int getInt(Class clazz, Field field) {
		try{
			// 0 on failure cannot be told apart from a stored 0. Check hasInt first.
			int value = field.getInt(clazz);
			return value;
		}catch(Exception ex) {
			ex.printStackTrace();
			Logger.error(ClassUtilIntegerSupport.class, "getInt", "failed to get int");
		}
		return 0;
	}
	/**
	 * get the int <code>name</code>
	 * @param clazz object class
	 * @param name field name
	 * @return value
	 */
	public static int getInt(Class clazz, String name) {
		if(hasField(clazz, name)) {
			return getInt(clazz, getField(clazz, name));
		}
		if(hasDeclaredField(clazz, name)) {
			return getInt(clazz, getDeclaredField(clazz, name));
		}
		// Returns 0 without logging when neither lookup finds the field.
		return 0;
	}
	/**
	 * get the int <code>field</code>
	 * @param obj object object
	 * @param field field object
	 * @return value
	 */
	public static int getInt(Object obj, Field field) {
		try{
			int value = field.getInt(obj);
			return value;
		}catch(Exception ex) {
			ex.printStackTrace();
			Logger.error(ClassUtilIntegerSupport.class, "getInt", "failed to get int");
		}
		return 0;
	}
	/**
	 * get the int <code>name</code>
	 * @param obj object object
	 * @param name field name
	 * @return value
	 */
	public static int getInt(Object obj, String name) {
		if(hasField(obj, name)) {
			return getInt(obj, getField(obj, name));
		}
		if(hasDeclaredField(obj, name)) {
			return getInt(obj, getDeclaredField(obj, name));
		}
		return 0;
	}
}
