/*
 * Asynchronous forms of the GET methods. Each one runs the blocking request on a ThreadManager
 * thread, then posts the result through HandlerManager, so the callback does not run on the worker
 * thread. The method returns before the request is made, so a failure only shows up in the value
 * the callback receives.
 */
package net.melbeza.android.net;

import net.melbeza.android.HandlerManager;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.RunnableEX;
import net.melbeza.android.ThreadManager;

public class NetUtilGetCallbackSupport extends NetUtilGetSupport{
	public boolean get(final String url, final NetUtil.NetUtilByteCallback callback){
		ThreadManager.start(new RunnableEX(){
			@Override
			public void execute(){
				// The one-argument get overload is chosen here, so this is the blocking request
				// and not a recursive call.
				final byte[] data = get(url);
				HandlerManager.post(new RunnableEX(){
					@Override
					public void execute(){
						// The object must really be a NetUtil. Otherwise this cast throws when the
						// posted task runs, not when get is called.
						callback.response((NetUtil)NetUtilGetCallbackSupport.this, data);
					}
				});
			}
		});
		// Returned as soon as the thread is started, whatever the request's outcome.
		return true;
	}

	public boolean get(final String url, final NetUtil.NetUtilStringCallback callback){
		ThreadManager.start(new RunnableEX(){
			@Override
			public void execute(){
				final String res = getString(url);
				HandlerManager.post(new RunnableEX(){
					@Override
					public void execute(){
						callback.response((NetUtil)NetUtilGetCallbackSupport.this, res);
					}
				});
			}
		});
		return true;
	}
	
	/**
	 * The parsed map or the failure result of getJSON is passed to the callback unchanged.
	 */
	public boolean get(final String url, final NetUtil.NetUtilJSONCallback callback){
		ThreadManager.start(new RunnableEX(){
			@Override
			public void execute(){
				final HashMapEX json = getJSON(url);
				HandlerManager.post(new RunnableEX(){
					@Override
					public void execute(){
						callback.response((NetUtil)NetUtilGetCallbackSupport.this, json);
					}
				});
			}
		});
		return true;
	}
}
