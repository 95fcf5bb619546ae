/*
 * POST counterparts of the asynchronous GET helpers. Each post(url, callback) runs the blocking
 * post, postString or postJSON on a ThreadManager thread, then hands the result to the callback
 * through HandlerManager. The overload is picked by the callback's type, which fixes whether
 * bytes, text or a parsed map is delivered.
 */
package net.melbeza.android.net;

import net.melbeza.android.HandlerManager;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.RunnableEX;
import net.melbeza.android.ThreadManager;

public class NetUtilPostCallbackSupport extends NetUtilPostSupport{
	
	public boolean post(final String url, final NetUtil.NetUtilByteCallback callback){
		ThreadManager.start(new RunnableEX(){
			@Override
			public void execute(){
				// Resolves to the one-argument blocking post, not back to this method.
				final byte[] data = post(url);
				HandlerManager.post(new RunnableEX(){
					@Override
					public void execute(){
						// The cast throws when the posted task runs unless the object is a
						// NetUtil.
						callback.response((NetUtil)NetUtilPostCallbackSupport.this, data);
					}
				});
			}
		});
		// True only means the worker was started, not that the request succeeded.
		return true;
	}
	
	public boolean post(final String url, final NetUtil.NetUtilStringCallback callback){
		ThreadManager.start(new RunnableEX(){
			@Override
			public void execute(){
				final String res = postString(url);
				HandlerManager.post(new RunnableEX(){
					@Override
					public void execute(){
						callback.response((NetUtil)NetUtilPostCallbackSupport.this, res);
					}
				});
			}
		});
		return true;
	}
	
	public boolean post(final String url, final NetUtil.NetUtilJSONCallback callback){
		ThreadManager.start(new RunnableEX(){
			@Override
			public void execute(){
				// A failed or non-JSON response reaches the callback as whatever postJSON returns
				// for it.
				final HashMapEX json = postJSON(url);
				HandlerManager.post(new RunnableEX(){
					@Override
					public void execute(){
						callback.response((NetUtil)NetUtilPostCallbackSupport.this, json);
					}
				});
			}
		});
		return true;
	}
}
