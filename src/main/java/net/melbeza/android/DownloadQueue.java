/*
 * Downloads queued URL and file pairs one after another by posting itself to HandlerManager every
 * 1000 ms. add stores each pair in a HashMapEX under two private keys. execute clears the status
 * flags and schedules the first run; each run then either waits on the current DownloadTask or
 * starts the next one. isCompleted becomes true only when the queue is empty. cancel stops the
 * next run but not a transfer already started. The resume option is passed to every DownloadTask
 * this creates.
 */
package net.melbeza.android;

import java.util.LinkedList;

/**
 * ダウンロードタスクを順次実行する。
 *
 */
public class DownloadQueue implements Runnable {
	//------------------------------
	// variable
	//------------------------------
	// const
	private final int DOWNLOAD_QUEUE_INTERVAL = 1000;
	private final String DOWNLOAD_QUEUE_URL = "DOWNLOAD_QUEUE_URL";
	private final String DOWNLOAD_QUEUE_FILE = "DOWNLOAD_QUEUE_FILE";
	
	// 
	private DownloadTask downloadTask = null;
	private java.util.Queue<HashMapEX> tasks = null;
	private HashMapEX task = null;
	
	// status
	private boolean isCancelled = false;
	private boolean isCompleted = false;
	
	// option
	private boolean resume = true;
	
	
	//------------------------------
	// method
	//------------------------------
	public DownloadQueue() {
		tasks = new LinkedList<HashMapEX>();
	}
	
	public boolean add(String url, String file) {
		Logger.trace(String.format("[%s] url is '%s', file is '%s' added.", getClass().getSimpleName(), url, file));
		HashMapEX item = new HashMapEX();
		item.set(DOWNLOAD_QUEUE_URL, url);
		item.set(DOWNLOAD_QUEUE_FILE, file);
		return tasks.add(item);
	}
	
	/**
	 * Each call posts one more run, so repeated calls while the queue is running leave several
	 * chains polling the same task and downloadTask fields.
	 */
	public void execute() {
		isCompleted = false;
		isCancelled = false;
		HandlerManager.postDelayed(this, DOWNLOAD_QUEUE_INTERVAL);
	}
	
	public boolean isCompleted() {
		return isCompleted;
	}
	
	public void cancel() {
		isCancelled = true;
	}
	
	public void resume(boolean state) {
		resume = state;
	}
	
	public void run() {
		if (isCancelled) {
			Logger.trace(String.format("[%s] download task is cancelled.", getClass().getSimpleName()));
			return;
		}
		
		// isDownloading stays true until the task's onPostExecute or onCancelled sets
		// taskCompleted, so the queue keeps re-checking every 1000 ms until then.
		if ((task != null) && (downloadTask != null)) {
			// check task
			if (downloadTask.isDownloading()) {
				Logger.trace(String.format("[%s] download task is existing.", getClass().getSimpleName()));
				HandlerManager.postDelayed(this, DOWNLOAD_QUEUE_INTERVAL);
				return;
			}
		}
		
		if (task != null) {
			Logger.trace(String.format("[%s] download task '%s' is finished.", getClass().getSimpleName(), task.getString(DOWNLOAD_QUEUE_URL)));
			// A failed download is only logged, and the queue moves on to the next item.
			if (!downloadTask.isSuccessfullyCompleted()) {
				Logger.warn(String.format("[%s] download task '%s' is not successfully finished.", getClass().getSimpleName(), task.getString(DOWNLOAD_QUEUE_URL)));
			}
			task = null;
		}
		else {
			Logger.trace(String.format("[%s] initial download task is starting.", getClass().getSimpleName()));
		}
		
		// task is completed. next task
		task = tasks.poll();
		
		// all task is finished.
		if (task == null) {
			Logger.trace(String.format("[%s] no more download task is exist, all download task is finished.", getClass().getSimpleName()));
			isCompleted = true;
			return;
		}
		
		Logger.trace(String.format("[%s] download url is '%s', download file is '%s'.",
			getClass().getSimpleName(), task.get(DOWNLOAD_QUEUE_URL), task.get(DOWNLOAD_QUEUE_FILE))
		);
		
		downloadTask = new DownloadTask();
		// On failure the loop is not posted again, so the remaining items stay queued and
		// isCompleted stays false. The failure path has already marked downloadTask completed, so
		// calling execute again skips this item and continues with the next one.
		if (!downloadTask.execute(task.get(DOWNLOAD_QUEUE_URL), task.get(DOWNLOAD_QUEUE_FILE), resume)) {
			// 初期化に失敗した場合は終了
			Logger.error(String.format("[%s] failed to execute download task.", getClass().getSimpleName()));
			return;
		}
		Logger.trace(String.format("[%s] download task is set.", getClass().getSimpleName()));
		
		// taskをセットしたので次のループへ
		HandlerManager.postDelayed(this, DOWNLOAD_QUEUE_INTERVAL);
	}
	
}
