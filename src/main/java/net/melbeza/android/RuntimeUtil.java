/*
 * Starts external processes with ProcessBuilder and returns null when starting fails. From
 * RuntimeUtilPipeSupport it inherits the calls that stream a process's output to a
 * RuntimeUtilListener.
 */
package net.melbeza.android;

import java.io.IOException;

public class RuntimeUtil extends RuntimeUtilPipeSupport {
	
	/**
	 * Receives the lines read by pipe and the exit value. When tail returns false, pipe stops
	 * reading the stream that delivered the last line.
	 */
	public interface RuntimeUtilListener {
		void stdout(final String line);
		void stderr(final String line);
		void done(final int exitValue);
		boolean tail();
	}
	
	public static Process exec(String command) {
		Process process = null;
		try {
			// The whole string is the program name. ProcessBuilder does not split it on spaces, so
			// commands with arguments need the array overload.
			ProcessBuilder processBuilder = new ProcessBuilder(command);
			process = processBuilder.start();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		
		return process;
	}
	
	public static Process exec(String[] command) {
		Process process = null;
		try {
			// Each array element is one argument. The first element is the program.
			ProcessBuilder processBuilder = new ProcessBuilder(command);
			process = processBuilder.start();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		
		return process;
	}
}
