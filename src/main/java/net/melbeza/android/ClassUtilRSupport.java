package net.melbeza.android;

import android.content.Context;

import java.util.ArrayList;

/**
 * <h1>Reflection support for android.jar : RSupport</h1>
 * R (class) support.<br/>
 * Rスーパークラス
 */
public class ClassUtilRSupport extends ClassUtilConstructorSupport {
	/**
	 * get R class.<br/>
	 * for finding R class, context is needed.
	 * @param context android context
	 * @return R class
	 */
	public static Class getR(Context context) {
		if(context == null) {
			return null;
		}
		//package name from manifest
		String package_name = context.getPackageName();
		//get possible classes(full-qualified)
		String[] class_names = ClassUtil.getRClassNames(package_name);
		//search R class
		for(String class_name : class_names) {
			// The first candidate that loads wins, so the full package's R is preferred over a
			// parent package's.
			if(ClassUtil.hasClass(class_name)) {
				return ClassUtil.getClass(class_name);
			}
		}
		return null;
	}
	/**
	 * get R class names.
	 * @param package_name from manifest
	 * @return possible full-qualified R class names
	 */
	protected static String[] getRClassNames(String package_name) {
		String[] package_parts = StringUtil.preg_split("\\.", package_name);
		ArrayList<String> package_array = new ArrayList<String>();
		// Longest prefix first. For example, "a.b.c" yields "a.b.c.R", "a.b.R", "a.R".
		for(int i=package_parts.length; i>0; i--) {
			package_array.add(StringUtil.format("%s.R", ArrayUtil.join(".", ArrayUtil.slice(package_parts, 0, i))));
		}
		return ArrayUtil.toArrayString(package_array);
	}
}
