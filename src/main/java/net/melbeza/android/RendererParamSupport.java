/*
 * Keeps one static parameter map that Renderer.execute(String) fills into templates; each set
 * overload stores a value under its key and returns true.
 */
package net.melbeza.android;

public class RendererParamSupport{
	protected static HashMapEX params = new HashMapEX();
	
	public static boolean set(String key, String value){
		params.set(key, value);
		return true;
	}
	public static boolean set(String key, int value){
		params.set(key, value);
		return true;
	}
	public static boolean set(String key, long value){
		params.set(key, value);
		return true;
	}
}
