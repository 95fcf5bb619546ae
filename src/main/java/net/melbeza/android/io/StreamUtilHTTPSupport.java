/*
 * Reads HTTP requests and responses with a timeout, and relays traffic between a local side and a
 * remote side, reporting each stage to a listener. The read methods pass one object that both
 * buffers each chunk and tells the timed read to stop once a complete message is buffered.
 * syncHTTP holds local bytes until a whole request is buffered and remote bytes until a whole
 * response is, forwarding each in one piece. Byte counters drive the start and complete callbacks.
 * syncHTTPS forwards every chunk unchanged and only records both directions for the listener.
 */
package net.melbeza.android.io;

import java.io.InputStream;
import java.io.OutputStream;

import net.melbeza.android.ArrayUtil;
import net.melbeza.android.Logger;

public class StreamUtilHTTPSupport extends StreamUtilTimeoutSupport{
	/**
	 * Returned by the relay callbacks to mean nothing to forward yet; the sync loop skips empty
	 * buffers but ends on null, so EMPTY keeps relaying while a message is incomplete.
	 */
	public static final byte[] EMPTY = new byte[0];
	/**
	 * HTTPリクエストを読み込む。<BR>
	 * @param in InputStream。
	 * @param timeoutMillis リクエスト受信のタイムアウトミリ秒。
	 * @return HTTPリクエストデータ
	 */
	public static byte[] readHTTPRequest(InputStream in, long timeoutMillis) {
		if(in == null){
			Logger.error(StreamUtilHTTPSupport.class, "readHTTPRequest", "stream is null.");
			return null;
		}
		// The same object is given as read listener and exit listener, so exit() sees the bytes
		// read() has buffered and stops the timed read once a full request is present.
		ReadHTTPRequestListener listener = new ReadHTTPRequestListener();
		return StreamUtil.read(in, timeoutMillis, listener, listener);
	}
	/**
	 * タイムアウトリスナ兼書き込みリスナ。
	 */
	protected static class ReadHTTPRequestListener implements ReadListener, TimeoutListener{
		protected HTTPRequestByteArrayOutputStream buffer = new HTTPRequestByteArrayOutputStream();
		@Override
		public boolean exit() {
			//HTTPリクエストが取得できたら終了とする。
			return buffer.hasHTTPRequest();
		}
		@Override
		public byte[] read(byte[] data) {
			buffer.write(data);
			return data;
		}
		@Override
		public void error() {
		}
	}
	/**
	 * HTTPレスポンスを読み込む。<BR>
	 * @param in InputStream。
	 * @param timeoutMillis リクエスト受信のタイムアウトミリ秒。
	 * @return HTTPレスポンスデータ
	 */
	public static byte[] readHTTPResponse(InputStream in, long timeoutMillis) {
		if(in == null){
			Logger.error(StreamUtilHTTPSupport.class, "readHTTPResponse", "stream is null.");
			return null;
		}
		ReadHTTPResponseListener listener = new ReadHTTPResponseListener();
		return StreamUtil.read(in, timeoutMillis, listener, listener);
	}
	/**
	 * タイムアウトリスナ兼書き込みリスナ。
	 */
	protected static class ReadHTTPResponseListener implements ReadListener, TimeoutListener{
		protected HTTPResponseByteArrayOutputStream buffer = new HTTPResponseByteArrayOutputStream();
		@Override
		public boolean exit() {
			//HTTPレスポンスが取得できたら終了とする。
			return buffer.hasHTTPResponse();
		}
		@Override
		public byte[] read(byte[] data) {
			OutputStreamUtil.write(buffer, data);
			return data;
		}
		@Override
		public void error() {
		}
	}
	/**
	 * HTTP同期リスナ。
	 */
	public interface SyncHTTPListener{
		/**
		 * Start and complete pairs cover each leg: request in from local, request out to remote,
		 * response in from remote, response out to local. The recv and send calls report each
		 * chunk, and error reports a failed write.
		 */
		void reqLocalStart();
		void reqLocalComplete(HTTPRequestByteArrayOutputStream req);
		void reqRemoteStart(HTTPRequestByteArrayOutputStream req);
		void reqRemoteComplete(HTTPRequestByteArrayOutputStream req);
		void resRemoteStart();
		void resRemoteComplete(HTTPRequestByteArrayOutputStream req, HTTPResponseByteArrayOutputStream res);
		void resLocalStart(HTTPRequestByteArrayOutputStream req, HTTPResponseByteArrayOutputStream res);
		void resLocalComplete(HTTPRequestByteArrayOutputStream req, HTTPResponseByteArrayOutputStream res);
		void recvLocal(byte[] data);
		void recvRemote(byte[] data);
		void sendLocal(byte[] data);
		void sendRemote(byte[] data);
		void error(HTTPRequestByteArrayOutputStream req, HTTPResponseByteArrayOutputStream res);
	}
	/**
	 * 初回リクエストなしでHTTP同期を実行する。<BR>
	 */
	public static boolean syncHTTP(InputStream local_in, OutputStream local_out, InputStream remote_in, OutputStream remote_out, long timeoutMillis, final SyncHTTPListener listener) {
		// Passing null for first means the whole request is read from local_in.
		return syncHTTP(local_in, local_out, remote_in, remote_out, timeoutMillis, listener, null);
	}
	/**
	 * HTTP同期を実行する。<BR>
	 * @param local_in ローカルからのレスポンス入力ストリーム。
	 * @param local_out ローカルへのリクエスト出力ストリーム。
	 * @param remote_in リモートからのレスポンス入力ストリーム。
	 * @param remote_out リモートへのリクエスト出力ストリーム。
	 * @param timeoutMillis リクエスト待ちを行うタイムアウトミリ秒。
	 * @param listener リクエスト/レスポンスの同期タイミングを処理する。
	 * @param first 初回のブラウザリクエスト。
	 * @return エラーの場合 false を返す。
	 */
	public static boolean syncHTTP(InputStream local_in, OutputStream local_out, InputStream remote_in, OutputStream remote_out, long timeoutMillis, final SyncHTTPListener listener, byte[] first) {
		if(local_in == null || local_out == null || remote_in == null || remote_out == null){
			Logger.error(StreamUtilHTTPSupport.class, "syncHTTP", "stream is null.");
			return false;
		}
		//自前でHTTPリクエスト・レスポンス別に格納するためのバッファ。
		final HTTPRequestByteArrayOutputStream local = new HTTPRequestByteArrayOutputStream();
		final HTTPResponseByteArrayOutputStream remote = new HTTPResponseByteArrayOutputStream();
		//request/responseは送信済みのバイト数を保持する。
		final SyncListener sync = new SyncListener(){
			// request counts bytes sent to remote and response counts bytes sent to local; each is
			// reset to 0 when the opposite message completes, so the next write fires its start
			// callback.
			protected int request = 0;
			protected int response = 0;
			@Override
			public byte[] read1(byte[] data) {
				//ローカルからのデータを読み込む。
				if(ArrayUtil.empty(data)){
					return data;
				}
				//HTTPレスポンスを受信済の場合は、続くリクエストを無視する。
				if(remote.hasHTTPResponse()){
					return EMPTY;
				}
				if(local.size() == 0){
					listener.reqLocalStart();
				}
				listener.recvLocal(data);
				local.write(data);
				//リクエストが完了していない場合はデータを返さない。
				if(local.hasRequest() == false){
					return EMPTY;
				}
				response = 0;
				listener.reqLocalComplete(local);
				// The whole buffered request is returned at once, not just this chunk: chunks of
				// 100 and then 50 bytes give EMPTY, then all 150 bytes.
				return local.toByteArray();
			}
			@Override
			public byte[] write1(byte[] data) {
				//ローカルへデータを書き込む。
				Logger.trace(this, "write1", "data is '%d'.", ArrayUtil.size(data));
				if(ArrayUtil.empty(data)){
					return data;
				}
				if(response == 0){
					listener.resLocalStart(local, remote);
				}
				listener.sendLocal(data);
				response += data.length;
				// Completion is reached when bytes sent equal the buffered response size; a
				// 300-byte response sent in one 300-byte write fires start and complete in the
				// same call.
				if(response == remote.size()){
					listener.resLocalComplete(local, remote);
				}
				return data;
			}
			@Override
			public byte[] read2(byte[] data) {
				//リモートからのデータを読み込む。
				if(ArrayUtil.empty(data)){
					return data;
				}
				if(remote.size() == 0){
					listener.resRemoteStart();
				}
				listener.recvRemote(data);
				remote.write(data);
				//レスポンスが完了していない場合はデータを返さない。
				if(remote.hasHTTPResponse() == false){
					return EMPTY;
				}
				request = 0;
				listener.resRemoteComplete(local, remote);
				return remote.toByteArray();
			}
			@Override
			public byte[] write2(byte[] data) {
				//リモートへデータを書き込む。
				Logger.trace(this, "write2", "data is '%d'.", ArrayUtil.size(data));
				if(ArrayUtil.empty(data)){
					return data;
				}
				if(request == 0){
					listener.reqRemoteStart(local);
				}
				listener.sendRemote(data);
				request += data.length;
				if(request == local.size()){
					listener.reqRemoteComplete(local);
				}
				return data;
			}
			@Override
			public void error() {
				// Failed writes in the relay loop arrive here, and the listener receives both
				// buffers holding the partial exchange.
				listener.error(local, remote);
			}
		};
		// A request the caller has already read is fed through read1, so it lands in the local
		// buffer and fires the local-request callbacks. The returned bytes are then written
		// straight to remote_out before relaying starts.
		if(first != null){
			first = sync.read1(first);
			listener.reqRemoteStart(local);
			if(OutputStreamUtil.write(remote_out, first) == false){
				Logger.trace(StreamUtilHTTPSupport.class, "syncHTTP", "first write is error.");
				listener.error(local, remote);
				return false;
			}
			listener.reqRemoteComplete(local);
		}
		// This exit listener stops the timed relay as soon as a complete response is buffered.
		boolean success = StreamUtil.sync(local_in, local_out, remote_in, remote_out, timeoutMillis, sync, new TimeoutListener(){
			@Override
			public boolean exit() {
				return remote.hasHTTPResponse();
			}
		});
		//リクエスト・レスポンス完全処理を確認する。
		boolean isComplete = remote.hasHTTPResponse();
		// With no complete response, the remaining completion callbacks fire first so the listener
		// sees every stage end, and then the partial response buffered so far is written to local.
		if(isComplete == false){
			Logger.trace(StreamUtilHTTPSupport.class, "syncHTTP", "hasResponse is false.");
			Logger.trace(StreamUtilHTTPSupport.class, "syncHTTP", "local '%d', remote '%d' left.", local.size(), remote.size());
			//受信済みのレスポンスデータをローカルへ送信する。
			listener.resRemoteComplete(local, remote);
			listener.resLocalStart(local, remote);
			listener.resLocalComplete(local, remote);
			if(OutputStreamUtil.write(local_out, remote.toByteArray()) == false){
				Logger.trace(StreamUtilHTTPSupport.class, "syncHTTP", "final write is error.");
				listener.error(local, remote);
				return false;
			}
		}
		OutputStreamUtil.close(local);
		OutputStreamUtil.close(remote);
		// A failed final write has already returned false above; otherwise the result is the relay
		// loop's own.
		return success;
	}
	/**
	 * HTTPS同期リスナ。
	 */
	public interface SyncHTTPSListener{
		void sessionStart();
		void sessionComplete(HTTPRequestByteArrayOutputStream req, HTTPResponseByteArrayOutputStream res);
		void recvLocal(byte[] data);
		void recvRemote(byte[] data);
		void sendLocal(byte[] data);
		void sendRemote(byte[] data);
	}
	/**
	 * HTTPS同期を実行する。<BR>
	 * HTTPS（CONNECT）コマンド後の同期処理を行う。
	 * @param local_in ローカルからのレスポンス入力ストリーム。
	 * @param local_out ローカルへのリクエスト出力ストリーム。
	 * @param remote_in リモートからのレスポンス入力ストリーム。
	 * @param remote_out リモートへのリクエスト出力ストリーム。
	 * @param timeoutMillis リクエスト待ちを行うタイムアウトミリ秒。
	 * @param listener リクエスト/レスポンスの同期タイミングを処理する。
	 * @return エラーの場合 false を返す。
	 */
	public static boolean syncHTTPS(InputStream local_in, OutputStream local_out, InputStream remote_in, OutputStream remote_out, long timeoutMillis, final SyncHTTPSListener listener) {
		if(local_in == null || local_out == null || remote_in == null || remote_out == null){
			Logger.error(StreamUtilHTTPSupport.class, "syncHTTPS", "stream is null.");
			return false;
		}
		//自前でHTTPリクエスト・レスポンス別に格納するためのバッファ。
		final HTTPRequestByteArrayOutputStream local = new HTTPRequestByteArrayOutputStream();
		final HTTPResponseByteArrayOutputStream remote = new HTTPResponseByteArrayOutputStream();
		// Each chunk passes through unchanged in both directions; the buffers only record what
		// each side sent so sessionComplete can see it.
		final SyncListener sync = new SyncListener(){
			@Override
			public byte[] read1(byte[] data) {
				//ローカルからのデータを読み込む。
				if(ArrayUtil.empty(data)){
					return data;
				}
				listener.recvLocal(data);
				local.write(data);
				return data;
			}
			@Override
			public byte[] write1(byte[] data) {
				//ローカルへデータを書き込む。
				if(ArrayUtil.empty(data)){
					return data;
				}
				listener.sendLocal(data);
				return data;
			}
			@Override
			public byte[] read2(byte[] data) {
				//リモートからのデータを読み込む。
				if(ArrayUtil.empty(data)){
					return data;
				}
				listener.recvRemote(data);
				remote.write(data);
				return data;
			}
			@Override
			public byte[] write2(byte[] data) {
				//リモートへデータを書き込む。
				if(ArrayUtil.empty(data)){
					return data;
				}
				listener.sendRemote(data);
				return data;
			}
			@Override
			public void error() {
			}
		};
		listener.sessionStart();
		// Null is passed as the exit listener, so no check on the content ends the relay.
		boolean success = StreamUtil.sync(local_in, local_out, remote_in, remote_out, timeoutMillis, sync, null);
		listener.sessionComplete(local, remote);
		//バッファの初期化処理。
		local.reset();
		remote.reset();
		OutputStreamUtil.close(local);
		OutputStreamUtil.close(remote);
		return success;
	}
}
