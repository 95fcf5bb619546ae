/*
 * Runs a download-to-file on a worker thread, then hands the result to a callback on the UI thread
 * through HandlerManager. The caller gets true as soon as the thread is started, so the return
 * value says nothing about the download itself.
 */
package net.melbeza.android.net;

import java.io.File;

import net.melbeza.android.FileUtil;
import net.melbeza.android.HandlerManager;
import net.melbeza.android.Logger;
import net.melbeza.android.RunnableEX;
import net.melbeza.android.ThreadManager;

public class NetUtilSaveCallbackSupport extends NetUtilSaveSupport{
	/* コールバック付きバージョン */
	public boolean save(final String url, final String output, final NetUtil.NetUtilSaveCallback callback){
		return save(url, new File(output), callback);
	}
	public boolean save(final String url, final File output, final NetUtil.NetUtilSaveCallback callback){
		// Rejecting an empty target here means no thread is started and the callback is never
		// called.
		if(FileUtil.empty(output)){
			Logger.error(this, "save", "file is null.");
			return false;
		}
		ThreadManager.start(new RunnableEX() {
			/* スレッド内で処理 */
			public void execute() {
				if(! NetUtilSaveCallbackSupport.this.save(url, output)){
					Logger.error(this, "execute", "failed to save file '%s'.", output.getAbsolutePath());
				}

				/* コールバックを呼び出し */
				HandlerManager.post(new RunnableEX() {
					/* UIスレッドで処理 */
					public void execute() {
						callback.response((NetUtil) NetUtilSaveCallbackSupport.this, output);
					}
				});
			}
		});
		return true;
	}
}
