/*
 * Invokes a method by name through reflection, either statically on a class or on an instance.
 * Each single-target overload looks the method up with hasMethod/getMethod first and falls back to
 * the declared-method lookup. It then calls MethodUtil.invoke with a null receiver for classes, or
 * with the object itself for instances. When neither lookup finds the method, a tagged error [1]
 * to [4] names the failing overload and null is returned, the same as a method that returned null.
 * Array overloads repeat the call for each element and drop the results.
 */
package net.melbeza.android;

public class ClassUtilCallSupport extends ClassUtilDeclaredMethodSupport {
	public static Object call(Class clazz, String methodName) {
		if (hasMethod(clazz, methodName)) {
			return MethodUtil.invoke(getMethod(clazz, methodName), null, null);
		}
		else if (hasDeclaredMethod(clazz, methodName)) {
			return MethodUtil.invoke(getDeclaredMethod(clazz, methodName), null, null);
		}
		Logger.error(ClassUtilCallSupport.class, "call", "failed to call [1].");
		return null;
	}

	public static Object call(Class clazz, String methodName, Class[] clazzez, Object... params) {
		if (hasMethod(clazz, methodName, clazzez)) {
			return MethodUtil.invoke(getMethod(clazz, methodName, clazzez), null, params);
		}
		else if (hasDeclaredMethod(clazz, methodName, clazzez)) {
			return MethodUtil.invoke(getDeclaredMethod(clazz, methodName, clazzez), null, params);
		}
		Logger.error(ClassUtilCallSupport.class, "call", "failed to call [2].");
		return null;
	}

	public static Object call(Class clazz, String methodName, Object... params) {
		// Parameter types come from getClasses applied to the arguments, then the typed overload
		// does the lookup.
		return call(clazz, methodName, getClasses(params), params);
	}

	public static void call(Class[] clazzez, String methodName) {
		// Elements are called in order; iterating a null array throws NullPointerException.
		for(Class clazz : clazzez) {
			call(clazz, methodName);
		}
	}

	public static void call(Class[] clazzez, String methodName, Class[] clazzez2, Object... params) {
		for(Class clazz : clazzez) {
			call(clazz, methodName, clazzez2, params);
		}
	}

	public static void call(Class[] clazzez, String methodName, Object... params) {
		for(Class clazz : clazzez) {
			call(clazz, methodName, params);
		}
	}

	/**
	 * Overloads are chosen by static type, so a Class held in an Object variable lands here and is
	 * treated as an instance.
	 */
	public static Object call(Object object, String methodName) {
		if (hasMethod(object, methodName)) {
			return MethodUtil.invoke(getMethod(object, methodName), object, null);
		}
		else if (hasDeclaredMethod(object, methodName)) {
			return MethodUtil.invoke(getDeclaredMethod(object, methodName), object, null);
		}
		Logger.error(ClassUtilCallSupport.class, "call", "failed to call [3].");
		return null;
	}

	public static Object call(Object object, String methodName, Class[] clazzez, Object... params) {
		if (hasMethod(object, methodName, clazzez)) {
			return MethodUtil.invoke(getMethod(object, methodName, clazzez), object, params);
		}
		else if (hasDeclaredMethod(object, methodName, clazzez)) {
			return MethodUtil.invoke(getDeclaredMethod(object, methodName, clazzez), object, params);
		}
		Logger.error(ClassUtilCallSupport.class, "call", "failed to call [4].");
		return null;
	}

	public static Object call(Object object, String methodName, Object... params) {
		return call(object, methodName, ClassUtil.getClasses(params), params);
	}

	public static void call(Object[] objects, String methodName) {
		for(Object object : objects) {
			call(object, methodName);
		}
	}

	public static void call(Object[] objects, String methodName, Class[] clazzez, Object... params) {
		for(Object object : objects) {
			call(object, methodName, clazzez, params);
		}
	}

	public static void call(Object[] objects, String methodName, Object... params) {
		for(Object object : objects) {
			call(object, methodName, params);
		}
	}
}
