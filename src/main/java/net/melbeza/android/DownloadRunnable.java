/*
 * Fetches a URL's bytes with NetUtil.fetch on whichever thread calls execute, then delivers the
 * result to the Listener through HandlerManager.post. A null result is reported as null data with
 * success false. A null url returns early and never calls the listener. The listener is only
 * dereferenced inside the posted Runnable, so it must be non-null by the time that runs.
 */
package net.melbeza.android;

import net.melbeza.android.net.NetUtil;

public class DownloadRunnable extends RunnableEX {
	
	
	//------------------------------
	// variable
	//------------------------------
	// object
	protected Listener listener = null;
	
	// property
	protected String url = null;
	
	
	
	
	//------------------------------
	// constructor
	//------------------------------
	public DownloadRunnable(String url, Listener listener) {
		this.listener = listener;
		this.url = url;
	}
	
	
	
	
	//------------------------------
	// override RunnableEX
	//------------------------------
	@Override
	public void execute() {
		Logger.trace(this, "execute", String.format("starting download '%s'.", url));
		
		if (url == null) {
			Logger.error(this, "execute", "url is null.");
			return;
		}
		
		// download
		final byte[] data = NetUtil.fetch(url);
		if (data == null) {
			Logger.warn(this, "execute", "failed to download '%s'.", url);
			notifyDownload(data, false);
			return;
		}
		
		Logger.trace(this, "execute", String.format("finished download '%s'.", url));
		notifyDownload(data, true);
	}
	
	// notify next, listener specified action.
	protected void notifyDownload(final byte[] data, final boolean success) {
		HandlerManager.post(new Runnable() {
			@Override
			public void run() {
				listener.onDownload(data, success);
			}
		});
		
	}
	
	
	
	
	//------------------------------
	// interface Listener
	//------------------------------
	public interface Listener {
		public void onDownload(byte[] data, boolean success);
	}
	
	
}
