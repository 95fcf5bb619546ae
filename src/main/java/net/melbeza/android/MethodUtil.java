/*
 * Calls a reflected Method, printing any exception and returning null; so a null result can also
 * mean failure.
 */
package net.melbeza.android;

import java.lang.reflect.Method;

public class MethodUtil {

	public static Object invoke(Method method, Object object, Object[] parameters) {
		if(method == null) {
			Logger.error(MethodUtil.class, "invoke", "method is null.");
			return null;
		}
	
		try {
			return method.invoke(object, parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
