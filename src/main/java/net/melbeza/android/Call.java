/*
 * A runnable holding a reflective call: a target instance or class, a method name, and optional
 * parameter types and arguments. execute hands these to ClassUtil.call, with an instance taking
 * precedence over a class, and discards the result. Without arguments the method is called with
 * none; with arguments but no types, the overload taking only arguments is used.
 */
package net.melbeza.android;

public class Call extends RunnableEX {
	/**
	 * Each constructor sets at most one of clazz and object; the setters can set both.
	 */
	protected Class clazz;
	protected Object object;
	protected String method;
	protected Class[] clazzez;
	protected Object[] params;

	public Call() {
		clazz = null;
		object = null;
		method = null;
		clazzez = null;
		params = null;
	}

	public Call(Class clazz, String method) {
		this.object = null;
		this.clazz = clazz;
		this.method = method;
		this.clazzez = null;
		this.params = null;
	}

	public Call(Class clazz, String method, Object... params) {
		this.object = null;
		this.clazz = clazz;
		this.method = method;
		this.clazzez = null;
		this.params = params;
	}

	public Call(Class clazz, String method, Class[] clazzez, Object... params) {
		this.object = null;
		this.clazz = clazz;
		this.method = method;
		this.clazzez = clazzez;
		this.params = params;
	}

	public Call(Object object, String method) {
		this.object = object;
		this.clazz = null;
		this.method = method;
		this.clazzez = null;
		this.params = null;
	}

	public Call(Object object, String method, Object... params) {
		this.object = object;
		this.clazz = null;
		this.method = method;
		this.clazzez = null;
		this.params = params;
	}

	public Call(Object object, String method, Class[] clazzez, Object... params) {
		this.object = object;
		this.clazz = null;
		this.method = method;
		this.clazzez = clazzez;
		this.params = params;
	}

	private void object() {
		if (object == null || method == null) {
			Logger.error(Call.class, "object", "activity or method is null.");
		}

		// Null params means a no-argument call; types are passed only when clazzez was given.
		if (params == null) {
			ClassUtil.call(object, method);
		}
		else if (clazzez == null) {
			ClassUtil.call(object, method, params);
		}
		else {
			ClassUtil.call(object, method, clazzez, params);
		}
	}

	private void clazz() {
		if (clazz == null || method == null) {
			Logger.error(Call.class, "clazz", "class or method is null.");
		}

		if (params == null) {
			ClassUtil.call(clazz, method);
		}
		else if (clazzez == null) {
			ClassUtil.call(clazz, method, params);
		}
		else {
			ClassUtil.call(clazz, method, clazzez, params);
		}
	}

	public void setClass(Class clazz) {
		this.clazz = clazz;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setParams(Object... params) {
		this.params = params;
	}

	/**
	 * Replaces the stored arguments, so later plain execute calls reuse them.
	 */
	public void execute(Object... params) {
		this.params = params;
		execute();
	}

	@Override
	public void execute() {
		// object is checked first, so a class set beside an instance is ignored.
		if (object != null) {
			object();
		}
		else if (clazz != null) {
			clazz();
		}
		else {
			Logger.error(Call.this, "execute", "object and clazz is null.");
		}
	}
}
