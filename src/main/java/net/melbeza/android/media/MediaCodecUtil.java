/*
 * Wraps MediaCodec.createEncoderByType so a caller gets an encoder for a MIME type, or null after
 * an IOException's stack trace is printed.
 */
package net.melbeza.android.media;

import android.media.MediaCodec;

import java.io.IOException;

/**
 * エンコーダ生成
 */
public class MediaCodecUtil {

	/**
	 * {@link MediaCodec#createEncoderByType(String)}対応
	 * @param type {String}mime_type指定
	 * @return {MediaCodec}
	 */
	public static MediaCodec createEncoderByType(
			String type
	) {
		try {
			return MediaCodec.createEncoderByType(type);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	
}
