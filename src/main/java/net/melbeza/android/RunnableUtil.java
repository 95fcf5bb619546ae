/*
 * Null-or-empty checks for Runnable and RunnableEX: an array counts as empty when it is null or
 * has zero length, and a single instance counts as empty only when it is null.
 */
package net.melbeza.android;

public class RunnableUtil {
	
	public static boolean empty(Runnable[] runnables) {
		if (null == runnables) {
			return true;
		}
		
		if (0 == runnables.length) {
			return true;
		}
		
		return false;
	}
	
	public static boolean empty(RunnableEX[] runnables) {
		if (null == runnables) {
			return true;
		}
		
		if (0 == runnables.length) {
			return true;
		}
		
		return false;
	}
	
	public static boolean empty(Runnable runnable) {
		if (null == runnable) {
			return true;
		}
		
		return false;
	}
	
	public static boolean empty(RunnableEX runnable) {
		if (null == runnable) {
			return true;
		}
		
		return false;
	}
}
