/*
 * Runs a command or takes a started Process and hands three tasks to ThreadManager.start: one
 * reads stdout line by line, one reads stderr, and one waits for exit. Every line and the final
 * exit value go to a single RuntimeUtilListener. The caller gets true as soon as the tasks are
 * handed off, before any output is read.
 */
package net.melbeza.android;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.melbeza.android.io.BufferedReaderUtil;

public class RuntimeUtilPipeSupport {
	
	public static boolean exec(String command, RuntimeUtil.RuntimeUtilListener listener) {
		return RuntimeUtil.pipe(RuntimeUtil.exec(command), listener);
	}
	
	public static boolean exec(String[] command, RuntimeUtil.RuntimeUtilListener listener) {
		return RuntimeUtil.pipe(RuntimeUtil.exec(command), listener);
	}
	
	/**
	 * Returns false without starting anything if the process or the listener is null. This covers
	 * a failed RuntimeUtil.exec, which yields null.
	 */
	public static boolean pipe(final Process process, final RuntimeUtil.RuntimeUtilListener listener) {
		if (process == null) {
			Logger.error(RuntimeUtilPipeSupport.class, "pipe", "process is null.");
			return false;
		}
		if (listener == null) {
			Logger.error(RuntimeUtilPipeSupport.class, "pipe", "listener is null.");
			return false;
		}
		
		Logger.trace(RuntimeUtilPipeSupport.class, "pipe", "start tail.");
		
		// Reads stdout until end of stream or until the listener declines to tail, then closes the
		// reader.
		ThreadManager.start(new Runnable() {
			@Override
			public void run() {
				BufferedReader reader = null;
				reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
				
				while (true) {
					String line = BufferedReaderUtil.readLine(reader);
					if (line == null) {
						break;
					}
					
					listener.stdout(line);
					// tail is asked after every line, so a false answer stops this stream only.
					// The other stream and the exit wait keep running.
					if (listener.tail() == false) {
						break;
					}
				}
				BufferedReaderUtil.close(reader);
			}
		});
		
		ThreadManager.start(new Runnable() {
			@Override
			public void run() {
				BufferedReader reader = null;
				reader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
				
				while (true) {
					String line = BufferedReaderUtil.readLine(reader);
					if (line == null) {
						break;
					}
					
					listener.stderr(line);
					if (listener.tail() == false) {
						break;
					}
				}
				BufferedReaderUtil.close(reader);
			}
		});
		
		// done is called only after ProcessUtil.waitFor returns. Otherwise exitValue would throw
		// for a process that is still running.
		ThreadManager.start(new Runnable() {
			@Override
			public void run() {
				ProcessUtil.waitFor(process);
				
				listener.done(process.exitValue());
			}
		});
		
		Logger.trace(RuntimeUtilPipeSupport.class, "tail", "tail finished.");
		
		// true only means the tasks were handed off, not that the process succeeded.
		return true;
	}
}
