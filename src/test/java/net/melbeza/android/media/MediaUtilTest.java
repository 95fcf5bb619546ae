/*
 * Runs the media helpers against Robolectric's shadows for AudioRecord, MediaRecorder, MediaCodec
 * and MediaMuxer. Each helper either returns a working object or reports failure: AudioRecordUtil
 * tries a list of audio sources in turn, MediaRecorderUtil.prepare reports whether preparation
 * succeeded, and the codec and muxer factories return null when the platform refuses. A shadow
 * encoder has to be registered for the MIME type before the codec factory is asked for one.
 */
package net.melbeza.android.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaMuxer;
import android.media.MediaRecorder;

import java.io.File;

import net.melbeza.android.recorder.MediaRecorderUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaRecorder;

/** Recorder, microphone, encoder and muxer helpers on Robolectric's media shadows. */
@RunWith(RobolectricTestRunner.class)
public class MediaUtilTest {

	@Test
	public void microphoneFallsBackToNextSource() {
		// A buffer size taken from the platform keeps AudioRecord from refusing on size, so only
		// the audio source decides success.
		int size = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		// an unknown source is refused by AudioRecord; the microphone after it is taken
		AudioRecord record = AudioRecordUtil.get(new int[]{9999, MediaRecorder.AudioSource.MIC},
			44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
		assertNotNull(record);
		assertEquals(MediaRecorder.AudioSource.MIC, record.getAudioSource());
		assertEquals(AudioRecord.STATE_INITIALIZED, record.getState());
		record.startRecording();
		assertEquals(AudioRecord.RECORDSTATE_RECORDING, record.getRecordingState());
		record.release();
		// With no acceptable source left in the list, the helper gives null rather than a recorder
		// that failed to initialize.
		assertNull(AudioRecordUtil.get(new int[]{9999}, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size));
	}

	@Test
	public void recorderEncoderAndMuxerAreMadeOrNull() throws Exception {
		MediaRecorder recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		// MediaRecorder's state machine needs the source, then the format, then the output file
		// before prepare.
		recorder.setOutputFile(new File(RuntimeEnvironment.getApplication().getFilesDir(), "r.3gp").getAbsolutePath());
		assertTrue(MediaRecorderUtil.prepare(recorder));
		assertEquals(ShadowMediaRecorder.STATE_PREPARED, shadowOf(recorder).getState());
		assertFalse(MediaRecorderUtil.prepare(null));

		// The fake encoder has 64-byte input and output buffers and copies each input to its
		// output; without this registration createEncoderByType has no codec to create.
		ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
		MediaCodec codec = MediaCodecUtil.createEncoderByType("audio/mp4a-latm");
		assertNotNull(codec);
		codec.release();

		File out = new File(RuntimeEnvironment.getApplication().getFilesDir(), "m.mp4");
		MediaMuxer muxer = MediaMuxerUtil.get(out.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
		assertNotNull(muxer);
		assertTrue(out.exists());
		muxer.release();
		// This path lies under m.mp4, which is a file and not a directory, so the muxer cannot
		// open it and the helper returns null.
		assertNull(MediaMuxerUtil.get(new File(out, "no/dir/m.mp4").getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4));
	}
}
