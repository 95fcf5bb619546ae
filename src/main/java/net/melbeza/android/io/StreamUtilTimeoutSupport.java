package net.melbeza.android.io;

import java.io.InputStream;
import java.io.OutputStream;

import net.melbeza.android.ArrayUtil;
import net.melbeza.android.DateUtil;
import net.melbeza.android.Logger;

public class StreamUtilTimeoutSupport extends StreamUtilListenerSupport{
	/**
	 * タイムアウト付読み込み
	 * @param in InputStream
	 * @param timeoutMillis タイムアウト(ミリ秒)
	 * @return Byte配列
	 */
	public static byte[] read(InputStream in, long timeoutMillis){
		return StreamUtil.read(in, timeoutMillis, null);
	}
	/**
	 * タイムアウト付読み込み
	 * @param in InputStream
	 * @param timeoutMillis タイムアウト(ミリ秒)
	 * @param listener 読み込み時リスナ
	 * @return Byte配列
	 */
	public static byte[] read(InputStream in, long timeoutMillis, ReadListener listener){
		return StreamUtil.read(in, timeoutMillis, listener, null);
	}
	/**
	 * タイムアウト付読み込み
	 * @param in InputStream
	 * @param timeoutMillis タイムアウト(ミリ秒)
	 * @param listener 読み込み時リスナ
	 * @param toListener タイムアウトリスナ。
	 * @return Byte配列
	 */
	public static byte[] read(InputStream in, long timeoutMillis, ReadListener listener, TimeoutListener toListener){
		if(in == null){
			Logger.error(StreamUtilTimeoutSupport.class, "read", "stream is null.");
			return null;
		}
		if(toListener == null){
			toListener = new TimeoutDummyListener();
		}
		ByteArrayOutputStreamEX out = new ByteArrayOutputStreamEX();
		// The deadline counts idle time and is reset after each chunk, e.g. with timeoutMillis
		// 5000 and a chunk at 3000 ms, reading goes on until at least 8000 ms.
		long timeout = DateUtil.unixtimeMillis();
		while(true){
			if(DateUtil.isTimeoutMillis(timeout + timeoutMillis)){
				break;
			}
			// exit() is checked before each read, so a listener that is done stops the loop
			// without another read.
			if(toListener.exit()){
				Logger.trace(StreamUtilTimeoutSupport.class, "read", "listener exit.");
				break;
			}
			byte[] buffer = StreamUtil.read(in, listener);
			if(buffer == null){
				break;
			}
			// An empty chunk is an idle round; keep waiting until the deadline.
			if(buffer.length == 0){
				continue;
			}
			if(OutputStreamUtil.write(out, buffer) == false){
				break;
			}
			timeout = DateUtil.unixtimeMillis();
		}
		// Never null for a non-null stream; an empty array when nothing came.
		byte[] data = out.toByteArray();
		OutputStreamUtil.close(out);
		return data;
	}
	protected static class TimeoutDummyListener implements TimeoutListener{
		@Override
		public boolean exit() {
			return false;
		}
	}
	/**
	 * タイムアウトつきでInputStreamからOutputStreamへコピーする。<BR>
	 * @param in InputStream。
	 * @param out OutputStream。
	 * @return コピーしたバイト数。
	 */
	public static long copy(InputStream in, OutputStream out, int timeoutMillis){
		return StreamUtil.copy(in, out, timeoutMillis, null);
	}
	/**
	 * タイムアウトつきでInputStreamからOutputStreamへコピーする。<BR>
	 * @param in InputStream。
	 * @param out OutputStream。
	 * @param listener コピー時リスナ。
	 * @return コピーしたバイト数。
	 */
	public static long copy(InputStream in, OutputStream out, int timeoutMillis, CopyListener listener){
		return StreamUtil.copy(in, out, timeoutMillis, listener, null);
	}
	/**
	 * タイムアウトつきでInputStreamからOutputStreamへコピーする。<BR>
	 * @param in InputStream。
	 * @param out OutputStream。
	 * @param timeoutMillis タイムアウト(ミリ秒)
	 * @param listener コピー時リスナ。
	 * @param toListener タイムアウトリスナ。
	 * @return コピーしたバイト数。ストリームがnullの場合は -1 を返す。
	 */
	public static long copy(InputStream in, OutputStream out, int timeoutMillis, CopyListener listener, TimeoutListener toListener){
		if(in == null || out == null){
			Logger.error(StreamUtilTimeoutSupport.class, "copy", "stream is null.");
			return -1;
		}
		if(toListener == null){
			toListener = new TimeoutDummyListener();
		}
		long timeout = (long) timeoutMillis;
		// With timeoutMillis 3000 started at t the cutoff is t+3000; each successful copy moves it
		// to 3000 ms past that moment.
		long cutoff = DateUtil.unixtimeMillis() + timeout;
		long total = 0;
		while(true){
			if(DateUtil.isTimeoutMillis(cutoff)){
				break;
			}
			if(toListener.exit()){
				break;
			}
			long result = StreamUtil.copy(in, out, listener);
			// Both -1 (end or failure) and 0 (nothing copied) stop the loop, so total is 0, not
			// -1, when the first copy yields nothing.
			if(result <= 0){
				break;
			}
			//コピーできた場合はタイムアウト期限を延長する。
			cutoff = DateUtil.unixtimeMillis() + timeout;
			total += result;
		}
		return total;
	}
	/**
	 * タイムアウトつきInputStreamとOutputStreamの同期を取る。<BR>
	 * @param local_in ローカルからのレスポンス入力ストリーム。
	 * @param local_out ローカルへのリクエスト出力ストリーム。
	 * @param remote_in リモートからのレスポンス入力ストリーム。
	 * @param remote_out リモートへのリクエスト出力ストリーム。
	 * @return エラーの場合 false を返す。
	 */
	public static boolean sync(InputStream local_in, OutputStream local_out, InputStream remote_in, OutputStream remote_out, long timeoutMillis) {
		return StreamUtil.sync(local_in, local_out, remote_in, remote_out, timeoutMillis, null);
	}
	/**
	 * タイムアウトつきInputStreamとOutputStreamの同期を取る。<BR>
	 * @param local_in ローカルからのレスポンス入力ストリーム。
	 * @param local_out ローカルへのリクエスト出力ストリーム。
	 * @param remote_in リモートからのレスポンス入力ストリーム。
	 * @param remote_out リモートへのリクエスト出力ストリーム。
	 * @param timeoutMillis リクエスト待ちを行うタイムアウトミリ秒。
	 * @param listener 同期タイミングリスナ。
	 * @return エラーの場合 false を返す。
	 */
	public static boolean sync(InputStream local_in, OutputStream local_out, InputStream remote_in, OutputStream remote_out, long timeoutMillis, SyncListener listener) {
		return StreamUtil.sync(local_in, local_out, remote_in, remote_out, timeoutMillis, listener, null);
	}
	/**
	 * タイムアウトつきInputStreamとOutputStreamの同期を取る。<BR>
	 * @param local_in ローカルからのレスポンス入力ストリーム。
	 * @param local_out ローカルへのリクエスト出力ストリーム。
	 * @param remote_in リモートからのレスポンス入力ストリーム。
	 * @param remote_out リモートへのリクエスト出力ストリーム。
	 * @param timeoutMillis リクエスト待ちを行うタイムアウトミリ秒。
	 * @param listener 同期タイミングリスナ。
	 * @param toListener タイムアウトリスナ。
	 * @return ストリームがnullの場合 false を返す。
	 */
	public static boolean sync(InputStream local_in, OutputStream local_out, InputStream remote_in, OutputStream remote_out, long timeoutMillis, SyncListener listener, TimeoutListener toListener) {
		if(local_in == null || local_out == null || remote_in == null || remote_out == null){
			Logger.error(StreamUtilTimeoutSupport.class, "sync", "stream is null.");
			return false;
		}
		if(toListener == null){
			toListener = new TimeoutDummyListener();
		}
		if(listener == null){
			listener = new SyncDummyListener();
		}
		// Notes whether a round read anything, as the inner sync's result does not tell.
		final SyncListener inner = listener;
		final boolean[] synced = {false};
		SyncListener watcher = new SyncListener(){
			@Override
			public byte[] read1(byte[] buffer) {
				synced[0] |= !ArrayUtil.empty(buffer);
				return inner.read1(buffer);
			}
			@Override
			public byte[] write1(byte[] buffer) {
				return inner.write1(buffer);
			}
			@Override
			public byte[] read2(byte[] buffer) {
				synced[0] |= !ArrayUtil.empty(buffer);
				return inner.read2(buffer);
			}
			@Override
			public byte[] write2(byte[] buffer) {
				return inner.write2(buffer);
			}
			@Override
			public void error() {
				inner.error();
			}
		};
		long timeout = DateUtil.unixtimeMillis();
		while(true){
			if(DateUtil.isTimeoutMillis(timeout + timeoutMillis)){
				break;
			}
			if(toListener.exit()){
				break;
			}
			// true means the inner sync ended on a round where both sides were idle; false means a
			// stream ended, failed, or a write failed.
			synced[0] = false;
			boolean result = StreamUtil.sync(local_in, local_out, remote_in, remote_out, watcher);
			if(result == false){
				break;
			}
			//同期できた場合はタイムアウト期限を延長する。
			if(synced[0]){
				timeout = DateUtil.unixtimeMillis();
			}
		}
		// Returns true for any non-null streams, even after a failed round.
		return true;
	}
	/**
	 * exit() returning true stops a timeout loop before its next read, copy or sync round.
	 */
	public interface TimeoutListener{
		boolean exit();
	}
}
