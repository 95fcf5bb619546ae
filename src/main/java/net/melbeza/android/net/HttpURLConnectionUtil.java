/*
 * Wraps HttpURLConnection calls so that any exception becomes a return value instead: false for
 * the actions, 0 for the response code and null for the streams. getInputOrErrorStream and
 * hasInputOrErrorStream try the normal response body first and fall back to the error body.
 */
package net.melbeza.android.net;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class HttpURLConnectionUtil {
	public static boolean setRequestMethod(final HttpURLConnection conn, final String method){
		try{
			conn.setRequestMethod(method);
		}catch(Exception e){
			return false;
		}
		return true;
	}

	public static boolean disconnect(final HttpURLConnection conn){
		try{
			conn.disconnect();
		}catch(Exception e){
			return false;
		}
		return true;
	}
	
	public static boolean connect(final HttpURLConnection conn){
		try{
			conn.connect();
		}catch(Exception e){
			return false;
		}
		return true;
	}
	
	/**
	 * 0 marks failure here, since it is never a real HTTP status code.
	 */
	public static int getResponseCode(final HttpURLConnection conn){
		int res = 0;
		try{
			res = conn.getResponseCode();
		}catch(Exception e){
			return 0;
		}
		return res;
	}
	
	/**
	 * getInputStream throws for error statuses, so the error stream is tried next. The result can
	 * still be null when neither stream can be obtained.
	 */
	public static InputStream getInputOrErrorStream(final HttpURLConnection conn){
		if(hasInputStream(conn)){
			return getInputStream(conn);
		}
		return getErrorStream(conn);
	}
	
	public static boolean hasInputOrErrorStream(final HttpURLConnection conn){
		if(hasInputStream(conn)){
			return true;
		}
		return hasErrorStream(conn);
	}
	
	public static InputStream getInputStream(final HttpURLConnection conn){
		InputStream in = null;
		try{
			in = conn.getInputStream();
		}catch(Exception e){}
		return in;
	}
	
	/**
	 * True only when getInputStream neither throws nor returns null.
	 */
	public static boolean hasInputStream(final HttpURLConnection conn){
		InputStream in = null;
		try{
			in = conn.getInputStream();
		}catch(Exception e){
			return false;
		}
		if(in == null){
			return false;
		}
		return true;
	}
	
	public static InputStream getErrorStream(final HttpURLConnection conn){
		InputStream in = null;
		try{
			in = conn.getErrorStream();
		}catch(Exception e){}
		return in;
	}
	
	public static boolean hasErrorStream(final HttpURLConnection conn){
		InputStream in = null;
		try{
			in = conn.getErrorStream();
		}catch(Exception e){
			return false;
		}
		if(in == null){
			return false;
		}
		return true;
	}
	
	/**
	 * Null when the connection refuses or fails to open an output stream.
	 */
	public static OutputStream getOutputStream(final HttpURLConnection conn){
		OutputStream out = null;
		try{
			out = conn.getOutputStream();
		}catch(Exception e){}
		return out;
	}
}
