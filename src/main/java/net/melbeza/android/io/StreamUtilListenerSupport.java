/*
 * Adds listener hooks to reading, copying and a two-way relay, replacing a null listener with a
 * pass-through dummy. read drains the stream and then hands all the bytes to the listener once.
 * copy passes each chunk through the listener before writing it. sync reads one chunk from each
 * side per round, lets read1 turn local input into data for remote and read2 turn remote input
 * into data for local, then writes both.
 */
package net.melbeza.android.io;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import net.melbeza.android.ArrayUtil;
import net.melbeza.android.Logger;

/**
 * InputStreamユーティリティクラス。<BR>
 */
public class StreamUtilListenerSupport extends StreamUtilBase{
	/**
	 * リスナつき読み込み
	 * @param in InputStream
	 * @param listener 読み込み時リスナ
	 * @return Byte配列
	 */
	public static byte[] read(InputStream in, ReadListener listener) {
		if(in == null){
			Logger.error(StreamUtilListenerSupport.class, "read", "stream is null.");
			return null;
		}
		if(listener == null){
			listener = new ReadDummyListener();
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		while(true){
			byte[] buffer = StreamUtil.read(in);
			if(buffer == null){
				// Null on the first read means nothing could be read, so null is returned; null
				// after some data keeps that data. A zero-length chunk also ends the loop.
				if(out.size() == 0){
					OutputStreamUtil.close(out);
					return null;
				}
				break;
			}
			if(buffer.length == 0){
				break;
			}
			if(OutputStreamUtil.write(out, buffer) == false){
				listener.error();
				OutputStreamUtil.close(out);
				return null;
			}
		}
		// The listener sees the complete data only once, after the loop, and its return value
		// becomes the result.
		byte[] data = listener.read(out.toByteArray());
		OutputStreamUtil.close(out);
		return data;
	}
	protected static class ReadDummyListener implements ReadListener{
		@Override
		public byte[] read(byte[] buffer) {
			return buffer;
		}
		@Override
		public void error() {
		}
	}
	/**
	 * InputStreamからOutputStreamへコピーする。<BR>
	 * @param in InputStream。
	 * @param out OutputStream。
	 * @return コピーしたバイト数。エラーの場合は -1 を返す。
	 */
	public static long copy(InputStream in, OutputStream out, CopyListener listener){
		if(in == null || out == null){
			Logger.error(StreamUtilListenerSupport.class, "copy", "stream is null.");
			return -1;
		}
		if(listener == null){
			listener = new CopyDummyListener();
		}
		long total = 0;
		while(true){
			byte[] buffer = StreamUtil.read(in);
			if(buffer == null){
				// Null on the first read gives -1, while a zero-length first chunk ends the loop
				// and returns 0.
				if(total == 0){
					return -1;
				}
				break;
			}
			if(buffer.length == 0){
				break;
			}
			buffer = listener.read(buffer);
			if(OutputStreamUtil.write(out, buffer) == false){
				listener.error();
				return -1;
			}
			// total counts bytes after the listener's change, so a 10-byte chunk returned as 12
			// bytes adds 12.
			total += buffer.length;
		}
		return total;
	}
	protected static class CopyDummyListener implements CopyListener{
		@Override
		public byte[] read(byte[] buffer) {
			return buffer;
		}
		@Override
		public void error() {
		}
	}
	/**
	 * InputStreamとOutputStreamの同期を取る。<BR>
	 * @param local_in ローカルからのレスポンス入力ストリーム。
	 * @param local_out ローカルへのリクエスト出力ストリーム。
	 * @param remote_in リモートからのレスポンス入力ストリーム。
	 * @param remote_out リモートへのリクエスト出力ストリーム。
	 * @return エラーの場合 false を返す。
	 */
	public static boolean sync(InputStream local_in, OutputStream local_out, InputStream remote_in, OutputStream remote_out, SyncListener listener) {
		if(local_in == null || local_out == null || remote_in == null || remote_out == null){
			Logger.error(StreamUtilListenerSupport.class, "sync", "stream is null.");
			return false;
		}
		if(listener == null){
			listener = new SyncDummyListener();
		}
		while(true){
			byte[] local_data = StreamUtil.read(local_in);
			byte[] remote_data = StreamUtil.read(remote_in);
			//buffer2はリモートへ、buffer1はローカルへ送信するデータ。
			byte[] buffer2 = listener.read1(local_data);
			byte[] buffer1 = listener.read2(remote_data);
			if(ArrayUtil.empty(buffer2) == false){
				// The write hooks are notified before the actual write, and their return value is
				// ignored.
				listener.write2(buffer2);
				if(OutputStreamUtil.write(remote_out, buffer2) == false){
					listener.error();
					return false;
				}
			}
			if(ArrayUtil.empty(buffer1) == false){
				listener.write1(buffer1);
				if(OutputStreamUtil.write(local_out, buffer1) == false){
					listener.error();
					return false;
				}
			}
			// A null from either read callback ends the relay with false, after the other side's
			// non-empty data has been written.
			if(buffer1 == null || buffer2 == null){
				Logger.trace(StreamUtilListenerSupport.class, "sync", "buffer is null.");
				return false;
			}
			//両ストリームがbufferなしの場合、終了する。
			if(ArrayUtil.emptyAND(buffer2, buffer1) == true){
				return true;
			}
		}
	}
	protected static class SyncDummyListener implements SyncListener{
		@Override
		public byte[] read1(byte[] buffer) {
			return buffer;
		}
		@Override
		public byte[] write1(byte[] buffer) {
			return buffer;
		}
		@Override
		public byte[] read2(byte[] buffer) {
			return buffer;
		}
		@Override
		public byte[] write2(byte[] buffer) {
			return buffer;
		}
		@Override
		public void error() {
		}
	}
	public interface ReadListener{
		byte[] read(byte[] buffer);
		void error();
	}
	public interface CopyListener{
		byte[] read(byte[] buffer);
		void error();
	}
	public interface SyncListener{
		byte[] read1(byte[] buffer);
		byte[] write1(byte[] buffer);
		byte[] read2(byte[] buffer);
		byte[] write2(byte[] buffer);
		void error();
	}
}
