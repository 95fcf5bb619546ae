/*
 * Downloads one URL into a file on an AsyncTask, optionally resuming by appending to an existing
 * partial file. execute(url, file, resume) runs on the caller's thread: it creates the directory,
 * sets a Range header, connects and checks the response code, then either finishes at once or
 * starts the AsyncTask, whose doInBackground streams HTTPUtil's buffer to disk. Every early finish
 * goes through the private doInBackground(boolean), which calls onPreExecute and onPostExecute
 * directly, so taskCompleted and taskResult end up set just as after a real run. Callers poll
 * isDownloading and isSuccessfullyCompleted, and subclasses receive progress through
 * onProgressUpdate(float).
 */
package net.melbeza.android;

import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;

import net.melbeza.android.net.HTTPUtil;

public class DownloadTask extends AsyncTask<Object, Integer, Boolean> {
	//------------------------------
	// variable
	//------------------------------
	// handler
	protected HTTPUtil httpUtil = null;
	
	// option
	protected String file = null;
	/**
	 * Size of the existing file when resuming. It is added to both the downloaded size and the
	 * content size, so progress covers the whole file.
	 */
	protected long resumeByte = 0;
	
	// status
	protected boolean resumed = false;
	/**
	 * Set only by onPostExecute or onCancelled. Until then isDownloading() is true, even before
	 * execute has been called.
	 */
	protected boolean taskCompleted = false;
	protected boolean taskResult = false;
	/**
	 * Bytes written in this run only; updated after each chunk on the background thread.
	 */
	protected long totalWroteByte = 0;

	
	//------------------------------
	// constructor
	//------------------------------
	public DownloadTask() {
		httpUtil = new HTTPUtil();
	}
	

	//------------------------------
	// public method
	//------------------------------
	//=============================
	// execute
	//=============================
	/**
	 * ファイルをダウンロードします。
	 * @param <p>url：ダウンロードするファイルのURL
	 * @param <p>file: ダウンロードしたファイルの保存先
	 */
	public boolean execute(String url, String file) {
		return execute(url, file, false);
	}
	
	/**
	 * ファイルをダウンロードします。
	 * @param <p>url：ダウンロードするファイルのURL
	 * @param <p>file：ダウンロードしたファイルの保存先
	 * @param <p>resume：既にダウンロードされているファイルに対して、この通信でダウンロードした内容を追加する場合<code>true</code>
	 */
	public boolean execute(final String url, final String file, final boolean resume) {
		// Resetting here makes isDownloading true for the whole synchronous setup below.
		taskCompleted = false;
		taskResult = false;
		
		// 確認
		// create directory
		if (httpUtil.isConnected()) {
			httpUtil.disconnect();
			Logger.trace(String.format("[%s::%s] httpUtil closed.", getClass().getSimpleName(), "execute"));
		}
		
		final String directory = FileUtil.dirname(file);
		if (!FileUtil.isDir(directory) && !FileUtil.mkdir(directory)) {
			Logger.error(String.format("[%s::%s] failed to create directory '%s'.", getClass().getSimpleName(), "execute", directory));
			doInBackground(false);
			Logger.trace(String.format("[%s::%s] end.", getClass().getSimpleName(), "execute"));
			return false;
		}
		
		// check resume
		if (resume) {
			if (FileUtil.isFile(file)) {
				// Example: a 1500-byte partial file produces the header "Range: bytes=1500-",
				// which asks the server for byte 1500 onward.
				resumeByte = FileUtil.sizeB(file);
				httpUtil.setRequestHeader("Range", String.format("bytes=%d-", resumeByte));
				resumed = true;
				Logger.trace(String.format("[%s::%s] resumed at '%d' byte.", getClass().getSimpleName(), "execute", resumeByte));
			} else {
				Logger.trace(String.format("[%s::%s] file is not exist, resume will not be supported.", getClass().getSimpleName(), "execute"));
			}
		}
		
		// connect
		if (!httpUtil.connect(url)) {
			// 接続失敗
			Logger.error(String.format("[%s::%s] failed to connect.", getClass().getSimpleName(), "execute"));
			httpUtil.disconnect();
			doInBackground(false);
			Logger.trace(String.format("[%s::%s] end.", getClass().getSimpleName(), "execute"));
			return false;
		}
		
		// response code 200
		if (!isExist(httpUtil.getResponseCode())) {
			// ファイルダウンロード処理ではエラー
			Logger.warn(String.format("[%s::%s] resource '%s' is not found.", getClass().getSimpleName(), "execute", url));
			httpUtil.disconnect();
			doInBackground(false);
			Logger.trace(String.format("[%s::%s] end.", getClass().getSimpleName(), "execute"));
			return false;
		}
		
		// A full response (200) to a range request carries the whole body, so the file is rewritten
		if (resumed && httpUtil.getResponseCode() == 200) {
			resumed = false;
			resumeByte = 0;
		}
		
		// start download
		this.file = file;
		totalWroteByte = 0;
		// When resuming, a negative content length is taken to mean nothing is left to fetch. The
		// task then completes with success without starting the AsyncTask.
		if (resumed && httpUtil.getContentLength() < 0) {
			// ダウンロード済み
			Logger.trace(String.format("[%s::%s] already downloaded '%s'.", getClass().getSimpleName(), "execute", httpUtil.getUrl()));
			doInBackground(true);
			Logger.trace(String.format("[%s::%s] end.", getClass().getSimpleName(), "execute"));
			return true;
		}
		
		// Starts the AsyncTask with no parameters; doInBackground reads from httpUtil and
		// this.file instead. An AsyncTask runs only once per instance, so each DownloadTask serves
		// a single download.
		execute();
		return true;
	}
	
	/**
	 * 現在のダウンロード進捗率を取得します。
	 * @return ダウンロード進捗率
	 */
	public float getProgress() {
		Logger.trace(String.format("[%s::%s] begin.", getClass().getSimpleName(), "getProgress"));
		float result = 0;
		
		// Result is a percentage from 0 to 100. Example: resumeByte 500 and 250 bytes written,
		// with a content length of 1000, give 750 of 1500, which is 50.0. With a content size of 0
		// the result stays 0.
		double downloaded = (double)getDownloadedSize();
		double content = (double)getContentSize();
		if (content > 0) {
			result = (float)(downloaded / content * 100D);
		}
		
		Logger.trace(String.format("[%s::%s] end.", getClass().getSimpleName(), "getProgress"));
		return result;
	}
	
	/**
	 * ダウンロード済みの容量を取得します。
	 * タスク実行中は逐次進行中の状態を取得します。
	 */
	public long getDownloadedSize() {
		return resumeByte + totalWroteByte;
	}
	
	/**
	 * ダウンロード対象の容量を取得します。
	 * コンテンツ長が取得できない場合、レジューム済みの容量を返します。
	 */
	public long getContentSize() {
		if (httpUtil.getContentLength() < 0) {
			// ダウンロード済み
			Logger.notice(String.format("[%s::%s] invalid content length, already downloaded?.", getClass().getSimpleName(), "getContentLength"));
			// With a resumed file and no new bytes written, getProgress then reports 100.
			return resumeByte;
		}
		
		return resumeByte + httpUtil.getContentLength();
	}
	
	/**
	 * ダウンロードタスクの状態を調査します。
	 * @return ダウンロード実行中の場合<code>true</code>
	 */
	public boolean isDownloading() {
		return !taskCompleted;
	}
	
	/**
	 * ダウンロードタスクの状態を調査します。
	 * @return ダウンロードタスク完了している場合true
	 */
	public boolean isCompleted() {
		return taskCompleted;
	}
	
	/**
	 * ダウンロードタスクの結果を調査します。
	 * @return ダウンロードが成功した場合<code>true</code>
	 */
	public boolean isSuccessfullyCompleted() {
		// Before completion this logs a warning but still returns taskResult, which is false at
		// that point.
		if (!taskCompleted) {
			Logger.warn(String.format("[%s::%s] download is not completed.", getClass().getSimpleName(), "isDownloadSuccessfullyCompleted"));
		}
		return taskResult;
	}
	
	//=============================
	// AsyncTask
	//=============================
	/**
	 * タスクを手動で完了させる場合の挙動を記載する。この場合もonPostExecuteが呼ばれるようにする。
	 * @param <p>result：タスクの結果
	 */
	private void doInBackground(boolean result) {
		
		// onPreExecuteを実行する
		onPreExecute();
		
		// onPostExecuteを呼び出す
		onPostExecute(result);
	}
	
	//------- override
	@Override
	protected Boolean doInBackground(Object... params) {
		// base check
		if (!httpUtil.isConnected()) {
			Logger.warn(String.format("[%s::%s] execute( url, file ) is not executed.", getClass().getSimpleName(), "doInBackground"));
			return false;
		}
		
		// ファイルを開く
		FileOutputStream write = null;
		try {
			// The second argument opens the file in append mode when resumed, so new bytes land
			// after the resumeByte already on disk; otherwise the file is truncated.
			write = new FileOutputStream(file, resumed);
			if (resumed) {
				Logger.trace(String.format("[%s::%s] file opened as append mode.", getClass().getSimpleName(), "doInBackground"));
			}
		}catch(IOException e) {
			Logger.warn(String.format("[%s::%s] failed to open write file '%s'", getClass().getSimpleName(), "doInBackground", file));
			return false;
		}
		Logger.trace(String.format("[%s] file '%s' is opend.", getClass().getSimpleName(), file));
		
		// データを読み込む
		Logger.trace(String.format("[%s::%s] begin download '%s' to '%s'.", getClass().getSimpleName(), "doInBackground", httpUtil.getUrl(), file));
		// The loop ends on cancellation, or when read returns zero or a negative count. All three
		// cases fall through to closing the file and returning true.
		while(true) {
			// タスクキャンセル
			if (isCancelled()) {
				Logger.notice(String.format("[%s::%s] download is cancelled.", getClass().getSimpleName(), "doInBackground"));
				break;
			}
			
			// 読み込み
			long read = httpUtil.read();
			if (read < 0) {
				break;
			}
			if (read == 0) {
				// 読み込み完了
				Logger.trace(String.format("[%s::%s] read() is '0', read finished.", getClass().getSimpleName(), "doInBackground"));
				break;
			}
			
			// 実際ファイルを作成する
			try {
				// Only the first read bytes of HTTPUtil's buffer belong to this chunk.
				write.write(httpUtil.getBuffer(), 0, (int)read);
			}catch(IOException e) {
				Logger.trace(String.format("[%s::%s] faild to write.", getClass().getSimpleName(), "doInBackground"));
				e.printStackTrace();
				try {
					write.close();
				} catch (IOException ce) {
					ce.printStackTrace();
				}
				// A write error closes the file and reports failure; bytes already written stay in
				// the file.
				return false;
			}
			
			// 書き込み完了を記録
			totalWroteByte += read;
			
			// 進捗率更新
			publishProgress((int)(getProgress() * 100));
			
			// 進捗ログ
			Logger.trace(String.format("[%s::%s] '%d' byte total read, '%d' byte total wrote, '%d' byte left.", getClass().getSimpleName(), "doInBackground", totalWroteByte, httpUtil.getTotalByte(), httpUtil.getContentRemain()));
		}
		
		// ファイルを閉じる
		try {
			write.close();
		} catch (IOException e) {
			Logger.error(String.format("[%s::%s] failed to close file '%s'.", getClass().getSimpleName(), "doInBackground", file));
			e.printStackTrace();
		}
		Logger.trace(String.format("[%s::%s] download finished.", getClass().getSimpleName(), "doInBackground"));
		
		return true;
	}
	
	@Override
	protected void onPreExecute() {
		taskCompleted = false;
		taskResult = false;
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		// publishProgress sends the percentage times 100, so 50.0% arrives as 5000. This line logs
		// 5000 / 100 = 50.00, and the next passes 5000 / 10000 = 0.5, so the float hook receives a
		// fraction from 0 to 1.
		Logger.trace(String.format("[%s::%s] '%.2f'%% completed.", getClass().getSimpleName(), "onProgressUpdate", (float)(values[0]/100.0F)));
		
		// 進捗率を登録
		onProgressUpdate((float)(values[0] / 10000.0F));
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (result) {
			// 完了メッセージ
			Logger.trace(String.format("[%s::%s] download successfully completed.", getClass().getSimpleName(), "onPostExecute"));
		}else {
			// 失敗メッセージ
			Logger.error(String.format("[%s::%s] download error.", getClass().getSimpleName(), "onPostExecute"));
		}
		
		// download finish
		httpUtil.disconnect();
		
		// taskCompleted is what ends isDownloading, for both real and manual completions.
		taskCompleted = true;
		taskResult = result;
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		Logger.notice(String.format("[%s::%s] download cancelled.", getClass().getSimpleName(), "onCancelled"));
		httpUtil.disconnect();
		// AsyncTask calls onCancelled instead of onPostExecute after a cancel, so completion must
		// be recorded here as well.
		taskCompleted = true;
		taskResult = false;
	}
	
	
	
	
	//------------------------------
	// protected method
	//------------------------------
	/**
	 * ダウンロード先のファイルが存在するか確認します。
	 * レスポンスコードが200, 202, 206, 416の場合に<code>true</code>とします。
	 * 各レスポンスコードの意味は以下の通りです。
	 * <p>=== resume code ===
	 * <p>206：一部分ダウンロードしたデータがある場合、resume状態
	 * <p>416：ダウンロードデータが容量に達している場合。データがダウンロード済み
	 */
	protected boolean isExist(int responseCode) {
		// 206 means the Range request is being honoured, and 416 that the requested range starts
		// at or past the end of the file. Any other code, such as a redirect or 404, fails the
		// download.
		switch(responseCode) {
		case 200:// ダウンロードデータがない場合、ダウンロード開始状態
		case 202:// not error
		case 206:// 一部分ダウンロードしたデータがある場合、resume状態
		case 416:// ダウンロードデータが容量に達している場合。データがダウンロード済み
			Logger.trace(this, "isExist", "file is exist.");
			return true;
		default:
			return false;
		}
	}
	
	/**
	 * ダウンロード進捗率を登録します。
	 * @param value
	 */
	protected void onProgressUpdate(float value) {
	}
	
	

}
