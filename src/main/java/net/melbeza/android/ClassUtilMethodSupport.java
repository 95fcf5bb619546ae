package net.melbeza.android;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * <h1>Reflection support for android.jar : MethodSupport</h1>
 * Methods support.
 */
public class ClassUtilMethodSupport extends ClassUtilDeclaredFieldSupport {
	/**
	 * get whether <code>clazz</code> has the method <code>name</code>
	 * @param clazz object class
	 * @param name method name
	 * @return whether <code>clazz</code> has the method <code>name</code>
	 */
	public static boolean hasMethod(Class clazz, String name) {
		if(clazz == null) {
			Logger.error(ClassUtilMethodSupport.class, "hasMethod", "clazz is null.");
			return false;
		}
		try{
			// A null parameter array means no parameters, so only the public zero-argument method
			// of that name counts.
			return clazz.getMethod(name, (Class[])null) != null;
		}catch(Exception ex) {
		}
		return false;
	}
	/**
	 * get whether <code>clazz</code> has the method <code>name</code>
	 * @param clazz object class
	 * @param name method name
	 * @param params_class method parameters class
	 * @return whether <code>clazz</code> has the method <code>name</code>
	 */
	public static boolean hasMethod(Class clazz, String name, Class[] params_class) {
		if(clazz == null) {
			Logger.error(ClassUtilMethodSupport.class, "hasMethod", "clazz is null.");
			return false;
		}
		try{
			// Public methods only, including inherited ones. Parameter types must match exactly.
			return clazz.getMethod(name, params_class) != null;
		}catch(Exception ex) {
		}
		return false;
	}
	/**
	 * get whether <code>clazz</code> has the method <code>name</code>
	 * @param clazz object class
	 * @param name method name
	 * @param params for getting class of each object to be param
	 * @return whether <code>clazz</code> has the method <code>name</code>
	 */
	public static boolean hasMethod(Class clazz, String name, Object[] params) {
		return hasMethod(clazz, name, getClasses(params));
	}
	/**
	 * get whether <code>obj</code> has the method <code>name</code>
	 * @param obj object object
	 * @param name method name
	 * @return whether <code>obj</code> has the method <code>name</code>
	 */
	public static boolean hasMethod(Object obj, String name) {
		// A null object reports false without logging, unlike a null Class.
		if(obj == null) {
			return false;
		}
		return hasMethod(obj.getClass(), name);
	}
	/**
	 * get whether <code>obj</code> has the method <code>name</code>
	 * @param obj object object
	 * @param name method name
	 * @param params_class method parameters class
	 * @return whether <code>obj</code> has the method <code>name</code>
	 */
	public static boolean hasMethod(Object obj, String name, Class[] params_class) {
		if(obj == null) {
			return false;
		}
		return hasMethod(obj.getClass(), name, params_class);
	}
	/**
	 * get whether <code>obj</code> has the method <code>name</code>
	 * @param obj object object
	 * @param name method name
	 * @param params for getting class of each object to be param
	 * @return whether <code>obj</code> has the method <code>name</code>
	 */
	public static boolean hasMethod(Object obj, String name, Object[] params) {
		// The null check happens in the overload this calls, after getClasses. A null params array
		// throws first.
		return hasMethod(obj, name, getClasses(params));
	}
	/**
	 * get the method.
	 * @param clazz object class
	 * @param name method name
	 * @return method object
	 */
	public static Method getMethod(Class clazz, String name) {
		// Checked first so a missing method is logged. The lookup below repeats the same query.
		if(!hasMethod(clazz, name)) {
			Logger.error(ClassUtilMethodSupport.class, "getMethod", "method is not exist.");
			return null;
		}
		try{
			return clazz.getMethod(name, (Class[])null);
		}catch(Exception ex) {
		}
		return null;
	}
	/**
	 * get the method.
	 * @param clazz object class
	 * @param name method name
	 * @param params_class method parameters class
	 * @return method object
	 */
	public static Method getMethod(Class clazz, String name, Class[] params_class) {
		if(!hasMethod(clazz, name, params_class)) {
			Logger.error(ClassUtilMethodSupport.class, "getMethod", "method is not exist.");
			return null;
		}
		try{
			return clazz.getMethod(name, params_class);
		}catch(Exception ex) {
		}
		return null;
	}
	/**
	 * get the method.
	 * @param clazz object class
	 * @param name method name
	 * @param params method parameters
	 * @return method object
	 */
	public static Method getMethod(Class clazz, String name, Object[] params) {
		return getMethod(clazz, name, getClasses(params));
	}
	/**
	 * get the method.
	 * @param obj object object
	 * @param name method name
	 * @return method object
	 */
	public static Method getMethod(Object obj, String name) {
		if(obj == null) {
			return null;
		}
		return getMethod(obj.getClass(), name);
	}
	/**
	 * get the method.
	 * @param obj object object
	 * @param name method name
	 * @param params_class method parameters class
	 * @return method object
	 */
	public static Method getMethod(Object obj, String name, Class[] params_class) {
		if(obj == null) {
			return null;
		}
		return getMethod(obj.getClass(), name, params_class);
	}
	/**
	 * get the method.
	 * @param obj object object
	 * @param name method name
	 * @param params for getting class of each object to be param
	 * @return method object
	 */
	public static Method getMethod(Object obj, String name, Object[] params) {
		return getMethod(obj, name, getClasses(params));
	}
	/**
	 * get details of each object to be param.
	 * @param params for getting class of each object to be param
	 * @return details array
	 */
	protected static Class[] getClasses(Object... params) {
		final String f = "buildParam";
		ArrayList<Class> list = new ArrayList<Class>();
		// params must be a non-null array. A bare null argument is passed as the array itself and
		// throws here.
		for(int i=0; i<params.length; i++) {
			// Null elements are skipped, so the result can be shorter than params and positions
			// shift. For example, (1, null, "x") gives [int, String]. To match a null argument,
			// pass an explicit Class[] instead.
			if(params[i] == null) {
				Logger.trace(ClassUtilMethodSupport.class, f, "object index '%d' is null.", new Object[]{i});
				continue;
			}
			// Wrapper objects map to primitive classes, so lookups match only primitive
			// parameters. An Integer finds m(int) but not m(Integer).
			if(params[i] instanceof Boolean) {
				list.add(boolean.class);
			}else if(params[i] instanceof Character) {
				list.add(char.class);
			}else if(params[i] instanceof Byte) {
				list.add(byte.class);
			}else if(params[i] instanceof Short) {
				list.add(short.class);
			}else if(params[i] instanceof Integer) {
				list.add(int.class);
			}else if(params[i] instanceof Long) {
				list.add(long.class);
			}else if(params[i] instanceof Float) {
				list.add(float.class);
			}else if(params[i] instanceof Double) {
				list.add(double.class);
			}else if(params[i] instanceof Void) {
				list.add(void.class);
			}else{
				// Any other value uses its exact runtime class. Since lookups match exactly, a
				// String argument will not find a parameter declared as Object.
				list.add(params[i].getClass());
			}
			Logger.trace(ClassUtilMethodSupport.class, f, "object '%d' is class of '%s'.", new Object[]{i, params[i].getClass().getName()});
		}
		// Empty or all-null params give an empty array, which selects the zero-argument member.
		return list.toArray(new Class[0]);
	}
}
