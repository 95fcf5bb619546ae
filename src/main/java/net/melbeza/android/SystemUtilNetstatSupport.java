/*
 * Runs the netstat binary through RuntimeUtil and collects each standard output line. Once the
 * process finishes, the lines go to a NetstatListener as an array, and error output is dropped.
 */
package net.melbeza.android;

import java.util.ArrayList;

public class SystemUtilNetstatSupport{
	protected static String[]      getNetstatProc(){
		return new String[]{SystemUtil.getNetstat()};
	}
	public static boolean   isNetstatEnabled(){
		return FileUtil.isFile(SystemUtil.getNetstat());
	}
	/**
	 * A null listener returns false without starting any process; otherwise the result is whatever
	 * RuntimeUtil.exec reports.
	 */
	public static boolean   netstat(final SystemUtil.NetstatListener listener){
		if(listener == null){
			return false;
		}
		final ArrayList<String> lines = new ArrayList<String>();
		return RuntimeUtil.exec(getNetstatProc(), new RuntimeUtil.RuntimeUtilListener(){
			@Override
			public void stdout(String line){
				//標準出力を結果として加算する
				lines.add(line);
			}
			@Override
			public void stderr(String line){
				//エラーは無視
			}
			@Override
			public void done(int exitValue){
				//プロセス終了後にリスナーへ結果を渡す
				listener.onNetstat(ArrayUtil.toArrayString(lines));
			}
			@Override
			public boolean tail(){
				return true;
			}
		});
	}
	protected static String getNetstat(){
		return "/system/bin/netstat";
	}
}
