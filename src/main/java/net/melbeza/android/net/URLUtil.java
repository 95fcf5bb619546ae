/*
 * Builds URL objects and HTTP connections from strings, turning every failure into null instead of
 * an exception.
 */
package net.melbeza.android.net;

import java.net.HttpURLConnection;
import java.net.URL;

public class URLUtil {
	public static URL get(String url){
		try{
			return new URL(url);
		}catch(Exception e){
			return null;
		}		
	}
	public static HttpURLConnection openConnection(String url){
		return openConnection(get(url));
	}
	public static HttpURLConnection openConnection(URL url){
		try{
			// A null URL from get and a scheme whose connection is not an HttpURLConnection both
			// end in a caught exception here, so callers see null rather than a throw.
			return (HttpURLConnection)url.openConnection();
		}catch(Exception e){
			return null;
		}
	}
}
