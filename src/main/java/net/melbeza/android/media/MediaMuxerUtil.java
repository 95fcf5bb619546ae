package net.melbeza.android.media;

import android.media.MediaMuxer;

import java.io.IOException;

/**
 * MediaMuxer生成
 */
public class MediaMuxerUtil {

	/**
	 * {@link MediaMuxer#MediaMuxer(String, int)}対応
	 * @param path {String} 出力先パス
	 * @param outputFormat ({@link android.media.MediaMuxer.OutputFormat}指定)
	 * @return MediaMuxer
	 */
	public static MediaMuxer get(
			String path,
			int outputFormat
	) {
		// Returns null when the muxer cannot be opened on the path; the stack trace is only
		// printed.
		try {
			return new MediaMuxer(path, outputFormat);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
