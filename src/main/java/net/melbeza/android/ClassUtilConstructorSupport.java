package net.melbeza.android;

import java.lang.reflect.Constructor;

/**
 * <h1>Reflection support for android.jar : ConstructorSupport</h1>
 * Constructor support.
 */
public class ClassUtilConstructorSupport extends ClassUtilObjectSupport {
	/**
	 * create instance of clazz.
	 * @param clazz object class
	 * @param params constructor parameters
	 * @return instance
	 */
	public static Object newInstance(Class clazz, Object... params) {
		// Parameter classes come from getClasses, so null arguments are dropped and boxed values
		// match only primitive parameters. Use the Class[] overload to match a null or a
		// wrapper-typed parameter.
		return ClassUtil.newInstance(ClassUtil.getConstructor(clazz, ClassUtil.getClasses(params)), params);
	}
	/**
	 * create instance of clazz.
	 * @param clazz object class
	 * @param params_class constructor parameters class
	 * @param params constructor parameters
	 * @return instance
	 */
	public static Object newInstance(Class clazz, Class[] params_class, Object... params) {
		// The Class[] must name the declared parameter types exactly, because Class.getConstructor
		// applies no boxing or widening.
		return ClassUtil.newInstance(ClassUtil.getConstructor(clazz, params_class), params);
	}
	/**
	 * create instance from constructor.
	 * @param constructor constructor
	 * @return instance
	 */
	public static Object newInstance(Constructor constructor) {
		try{
			// Any failure ends as null, including an exception thrown by the constructor itself,
			// so null does not tell the causes apart.
			return constructor.newInstance();
		}catch(Exception ex) {
			Logger.error(ClassUtilConstructorSupport.class, "newInstance", "failed to create instance, %s.", ex);
		}
		return null;
	}
	/**
	 * create instance from constructor.
	 * @param constructor constructor
	 * @param params constructor parameters
	 * @return instance
	 */
	public static Object newInstance(Constructor constructor, Object... params) {
		try{
			return constructor.newInstance(params);
		}catch(Exception ex) {
			Logger.error(ClassUtilConstructorSupport.class, "newInstance", "failed to create instance, %s.", ex);
		}
		return null;
	}
	/**
	 * get constructor from class.
	 * @param clazz object class
	 * @return constructor
	 */
	public static Constructor getConstructor(Class clazz) {
		try{
			// Only public constructors are found. A private or package-private one gives null.
			return clazz.getConstructor();
		}catch(Exception ex) {
		}
		return null;
	}
	/**
	 * get constructor from class.
	 * @param clazz object class
	 * @param params constructor parameters
	 * @return constructor
	 */
	public static Constructor getConstructor(Class clazz, Object... params) {
		try{
			return clazz.getConstructor(ClassUtil.getClasses(params));
		}catch(Exception ex) {
		}
		return null;
	}
	/**
	 * get constructor from class.<br/>
	 * this method is needed when pass <code>null</code>.
	 * @param clazz object class
	 * @param params_class constructor parameters class
	 * @return constructor
	 */
	public static Constructor getConstructor(Class clazz, Class[] params_class) {
		try{
			return clazz.getConstructor(params_class);
		}catch(Exception ex) {
		}
		return null;
	}
	/**
	 * create instance of class_name.
	 * @param class_name object class name
	 * @param params constructor parameters
	 * @return instance
	 */
	public static Object newInstance(String class_name, Object...params) {
		return ClassUtil.newInstance(ClassUtil.getClass(class_name), params);
	}
	/**
	 * create instance of class_name.
	 * @param class_name object class name
	 * @param params_class constructor parameters class
	 * @param params constructor parameters
	 * @return instance
	 */
	public static Object newInstance(String class_name, Class[] params_class, Object...params) {
		return ClassUtil.newInstance(ClassUtil.getClass(class_name), params_class, params);
	}
}
