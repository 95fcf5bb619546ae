/*
 * Declares the callback that receives the output lines of a netstat run.
 */
package net.melbeza.android;

public class SystemUtil extends SystemUtilNetstatSupport{
	public static interface NetstatListener{
		void onNetstat(String[] netstats);
	}
}
