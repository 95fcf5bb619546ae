package net.melbeza.android;

import java.lang.reflect.Method;

/**
 * <h1>Reflection support for android.jar : DeclaredMethodSupport</h1>
 * Declared methods support.
 */
public class ClassUtilDeclaredMethodSupport extends ClassUtilMethodSupport {
	/**
	 * get the declared method (name only).
	 * @param clazz object class
	 * @param name method name
	 * @return declared method object
	 */
	public static Method getDeclaredMethod(Class clazz, String name) {
		// A missing method logs an error and returns null. The lookup below would otherwise fail
		// without any log.
		if(!hasDeclaredMethod(clazz, name)) {
			Logger.error(ClassUtilDeclaredMethodSupport.class, "getDeclaredMethod", "method is not exist.");
			return null;
		}
		try{
			// A null parameter array is treated as empty, so only the zero-argument method of that
			// name matches. Overloads with parameters are ignored.
			Method method = clazz.getDeclaredMethod(name, (Class[])null);
			// Needed so private or protected methods can be invoked through the returned object.
			method.setAccessible(true);
			return method;
		}catch(Exception ex) {
		}
		return null;
	}
	/**
	 * get the declared method.
	 * @param clazz object class
	 * @param name method name
	 * @param params_class method parameters class
	 * @return declared method object
	 */
	public static Method getDeclaredMethod(Class clazz, String name, Class[] params_class) {
		if(!hasDeclaredMethod(clazz, name, params_class)) {
			Logger.error(ClassUtilDeclaredMethodSupport.class, "getDeclaredMethod", "method is not exist.");
			return null;
		}
		try{
			// Matching is exact on parameter types and covers only methods declared by clazz, not
			// inherited ones.
			Method method = clazz.getDeclaredMethod(name, params_class);
			method.setAccessible(true);
			return method;
		}catch(Exception ex) {
		}
		return null;
	}
	/**
	 * get the declared method.
	 * @param clazz object class
	 * @param name method name
	 * @param params method parameters
	 * @return declared method object
	 */
	public static Method getDeclaredMethod(Class clazz, String name, Object... params) {
		// getClasses drops null arguments and turns boxed values into primitive classes. An
		// Integer argument therefore finds a method taking int, not Integer.
		return getDeclaredMethod(clazz, name, getClasses(params));
	}
	/**
	 * get the declared method (name only).
	 * @param obj object object
	 * @param name method name
	 * @return declared method object
	 */
	public static Method getDeclaredMethod(Object obj, String name) {
		// Overloads are chosen by static type. A Class held in an Object variable lands here and
		// searches java.lang.Class itself.
		return getDeclaredMethod(obj.getClass(), name);
	}
	/**
	 * get the declared method.
	 * @param obj object object
	 * @param name method name
	 * @param params_class method parameters class
	 * @return declared method object
	 */
	public static Method getDeclaredMethod(Object obj, String name, Class[] params_class) {
		return getDeclaredMethod(obj.getClass(), name, params_class);
	}
	/**
	 * get the declared method.
	 * @param obj object object
	 * @param name method name
	 * @param params method parameters
	 * @return declared method object
	 */
	public static Method getDeclaredMethod(Object obj, String name, Object... params) {
		return getDeclaredMethod(obj, name, getClasses(params));
	}
	/**
	 * get whether <code>clazz</code> has the declared method <code>name</code>
	 * @param clazz object class
	 * @param name method name
	 * @return whether <code>clazz</code> has the declared method <code>name</code>
	 */
	public static boolean hasDeclaredMethod(Class clazz, String name) {
		if(clazz == null) {
			Logger.error(ClassUtilDeclaredMethodSupport.class, "hasDeclaredMethod", "clazz is null.");
			return false;
		}
		try{
			Method m = clazz.getDeclaredMethod(name, (Class[])null);
			m.setAccessible(true);
			return m != null;
		}catch(Exception ex) {
		}
		return false;
	}
	/**
	 * get whether <code>clazz</code> has the declared method <code>name</code>
	 * @param clazz object class
	 * @param name method name
	 * @param params_class method parameters class
	 * @return whether <code>clazz</code> has the declared method <code>name</code>
	 */
	public static boolean hasDeclaredMethod(Class clazz, String name, Class[] params_class) {
		if(clazz == null) {
			Logger.error(ClassUtilDeclaredMethodSupport.class, "hasDeclaredMethod", "clazz is null.");
			return false;
		}
		try{
			Method m = clazz.getDeclaredMethod(name, params_class);
			m.setAccessible(true);
			return m != null;
		}catch(Exception ex) {
			// Unlike the name-only variant, a miss here prints a stack trace, so it is noisy when
			// absence is an expected answer.
			ex.printStackTrace();
		}
		return false;
	}
	/**
	 * get whether <code>clazz</code> has the declared method <code>name</code>
	 * @param clazz object class
	 * @param name method name
	 * @param params for getting class of each object to be param
	 * @return whether <code>clazz</code> has the declared method <code>name</code>
	 */
	public static boolean hasDeclaredMethod(Class clazz, String name, Object... params) {
		return hasDeclaredMethod(clazz, name, getClasses(params));
	}
	/**
	 * get whether <code>obj</code> has the declared method <code>name</code>
	 * @param obj object object
	 * @param name method name
	 * @return whether <code>obj</code> has the declared method <code>name</code>
	 */
	public static boolean hasDeclaredMethod(Object obj, String name) {
		// obj must be non-null.
		return hasDeclaredMethod(obj.getClass(), name);
	}
	/**
	 * get whether <code>obj</code> has the declared method <code>name</code>
	 * @param obj object object
	 * @param name method name
	 * @param params_class method parameters class
	 * @return whether <code>obj</code> has the declared method <code>name</code>
	 */
	public static boolean hasDeclaredMethod(Object obj, String name, Class[] params_class) {
		return hasDeclaredMethod(obj.getClass(), name, params_class);
	}
	/**
	 * get whether <code>obj</code> has the declared method <code>name</code>
	 * @param obj object object
	 * @param name method name
	 * @param params for getting class of each object to be param
	 * @return whether <code>obj</code> has the declared method <code>name</code>
	 */
	public static boolean hasDeclaredMethod(Object obj, String name, Object... params) {
		return hasDeclaredMethod(obj, name, getClasses(params));
	}
}
