package net.melbeza.android.media;

import android.media.AudioRecord;

/**
 * 録音用クラス
 * @see android.media.AudioRecord
 */
public class AudioRecordUtil {
	
	/**
	 * インスタンス生成
	 * @param audioSource マイクを指定（MediaRecorder.AudioSource）
	 * @param sampleRate サンプリングレート
	 * @param channelConfig チャンネル数
	 * @param audioFormat ビット精度
	 * @param bufferSize バッファサイズ指定
	 * @return {AudioRecord}
	 */
	public static AudioRecord get(
			int	audioSource,
			int sampleRate,
			int channelConfig,
			int audioFormat,
			int bufferSize
	) {
		// Stays null when the constructor throws, so callers get null rather than an exception.
		AudioRecord audioRecord = null;
		try {
			audioRecord = new AudioRecord(
					audioSource,
					sampleRate,
					channelConfig,
					audioFormat,
					bufferSize
			);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return audioRecord;
	}
	
	/**
	 * インスタンス生成（複数のアクセス方法を一気に指定して生成）
	 * @param audioSources マイク配列（MediaRecorder.AudioSource）
	 * @param sampleRate サンプリングレート
	 * @param channelConfig チャンネル数
	 * @param audioFormat ビット精度
	 * @param bufferSize バッファサイズ指定
	 * @return {AudioRecord}
	 */
	public static AudioRecord get(
			int[] audioSources,
			int sampleRate,
			int channelConfig,
			int audioFormat,
			int bufferSize
	) {
		// Tries the sources in array order and returns the first one in STATE_INITIALIZED; null
		// when none qualifies or the array is empty.
		for (int i = 0; i < audioSources.length; i++) {
			AudioRecord r = get(audioSources[i], sampleRate, channelConfig, audioFormat, bufferSize);
			if (r == null) {
				continue;
			}
			if (r.getState() == AudioRecord.STATE_INITIALIZED) {
				return r;
			}
			r.release();
		}
		return null;
	}
	
}
