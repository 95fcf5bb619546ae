/*
 * Wraps InputStream and OutputStream calls so that failures come back as return values (null, -1,
 * 0 or false) with a log entry instead of exceptions. The whole-stream read pulls 65535-byte
 * chunks through StreamUtil.read(in, buffer) into a ByteArrayOutputStream. It stops at end of
 * stream, at a read that yields 0, or at a failed write.
 */
package net.melbeza.android.io;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;

import net.melbeza.android.Logger;

/**
 * InputStreamユーティリティクラス。<BR>
 */
public class StreamUtilBase {
	/**
	 * バイト配列を取得する。<BR>
	 * @param in InputStream
	 * @return byte[] バイト配列
	 */
	protected static byte[] read(InputStream in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[0xffff];
		while(true){
			int len = StreamUtil.read(in, buffer);
			if(len < 0){
				// Null comes back only when end of stream or a failure arrives before any byte was
				// collected; bytes gathered earlier are kept and returned.
				if(out.size() == 0){
					OutputStreamUtil.close(out);
					return null;
				}
				break;
			}
			// The two-argument read below gives 0 on a socket read timeout, so a quiet socket ends
			// the read with whatever has arrived so far.
			if(len == 0){
				break;
			}
			if(OutputStreamUtil.write(out, buffer, 0, len) == false){
				OutputStreamUtil.close(out);
				return null;
			}
		}
		byte[] data = out.toByteArray();
		OutputStreamUtil.close(out);
		return data;
	}
	/**
	 * バッファへ読み込む。<BR>
	 * @param in InputStream
	 * @param buffer バッファ
	 * @return 読み込んだバイト数
	 */
	protected static int read(InputStream in, byte[] buffer) {
		if(in == null){
			Logger.error(StreamUtilBase.class, "read", "stream is null.");
			return -1;
		}
		//コネクションの残りデータを取得する。
		try {
			// End of stream (-1 from in.read) and a caught failure both yield -1, so callers
			// cannot tell them apart; a timeout yields 0.
			return in.read(buffer);
		} catch (SocketTimeoutException e1) {
			//読み込みがタイムアウトした。
			return 0;
		} catch (Exception e2) {
			e2.printStackTrace();
			Logger.error(StreamUtilBase.class, "read", "read failed.");
		}
		return -1;
	}
	/**
	 * InputStreamが参照可能かどうかを判別する。<BR>
	 * @param in InputStream。
	 * @return InputStreamが取得可能かどうか。
	 */
	public static boolean isAvailable(InputStream in) {
		if(in == null){
			Logger.error(StreamUtilBase.class, "isAvailable", "stream is null.");
			return false;
		}
		int available = available(in);
		if(available > 0){
			return true;
		}
		return false;
	}
	/**
	 * 2つのInputStreamのいずれかが参照可能かどうかを取得する。<BR>
	 * @param request リクエストのInputStream。
	 * @param response レスポンスのInputStream。
	 * @return いずれかのInputStreamが参照可能かどうか。
	 */
	public static boolean isAvailableOR(InputStream request, InputStream response) {
		return isAvailable(request) || isAvailable(response);
	}
	/**
	 * 参照可能なバイト数を取得する。<BR>
	 * @param in InputStream。
	 * @return 参照可能なバイト数
	 */
	public static int available(InputStream in) {
		if(in == null){
			Logger.error(StreamUtilBase.class, "available", "stream is null.");
			// A null stream reports 0 bytes but a failing available() reports -1; isAvailable
			// treats both as not available.
			return 0;
		}
		try {
			return in.available();
		} catch (Exception e) {
			Logger.error(StreamUtilBase.class, "available", "failed to available.");
		}
		return -1;
	}
	/**
	 * フラッシュする。<BR>
	 * @param out OutputStream
	 * @return フラッシュ可否
	 */
	public static boolean flush(OutputStream out) {
		if(out == null){
			Logger.error(StreamUtilBase.class, "flush", "stream is null.");
			return false;
		}
		try {
			out.flush();
			return true;
		} catch (Exception e) {
			Logger.error(StreamUtilBase.class, "flush", "failed to flush.");
		}
		return false;
	}
}
