/*
 * NetUtil sits at the end of a chain of support subclasses, so it carries all of their request
 * methods. It also defines the listener and callback interfaces that those classes call. Each call
 * passes in the NetUtil instance that did the work.
 */
package net.melbeza.android.net;

import java.io.File;
import java.net.Authenticator;
import java.net.PasswordAuthentication;

import net.melbeza.android.HashMapEX;

public class NetUtil extends NetUtilFetchSupport{
	/**
	 * This sets a process-wide default Authenticator, used by every later connection that asks for
	 * credentials until another one is set.
	 */
	public static void setBasicPasswordAuthentication(final String username, final String password){
		Authenticator.setDefault(new Authenticator(){
			@Override
			protected PasswordAuthentication getPasswordAuthentication(){
				return new PasswordAuthentication(username, password.toCharArray());
			}
		});
	}

	public static interface NetUtilListener{
		public void onStart(NetUtil util);
		public void onEnd(NetUtil util);
		/**
		 * progress is byteCount divided by totalByte, or -1 when the total is unknown.
		 */
		public void onProgress(NetUtil util, float progress, long byteCount, long totalByte);
	}
	
	public static interface NetUtilByteCallback{
		public void response(NetUtil util, byte[] bytes);
	}
	
	public static interface NetUtilStringCallback{
		public void response(NetUtil util, String response);
	}
	
	public static interface NetUtilJSONCallback{
		public void response(NetUtil util, HashMapEX json);
	}
	
	public static interface NetUtilSaveCallback{
		public void response(NetUtil util, File file);
	}
}
