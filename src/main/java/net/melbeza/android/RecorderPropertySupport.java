/*
 * Stores recording settings in static fields that the whole program shares. The defaults are
 * microphone input, 3GP output, two channels, bit rate 16 and 44100 Hz. Each named preset passes
 * its value to the generic setter for that setting. Every setter returns true, except the File
 * overload of setOutputFile, which returns false for null. No value is range-checked.
 */
package net.melbeza.android;

import android.media.MediaRecorder;

import java.io.File;

public class RecorderPropertySupport{
	protected static int audioSource = MediaRecorder.AudioSource.MIC;
	protected static int outputFormat = MediaRecorder.OutputFormat.THREE_GPP;
	/**
	 * Channel count: 1 for mono and 2 for stereo, as the presets below set it.
	 */
	protected static int audioChannels = 2;
	protected static int audioEncodingBitRate = 16;
	protected static int audioSamplingRate = 44100;
	protected static String outputFile;
	
	public static boolean setOutputFormat(int format){
		outputFormat = format;
		return true;
	}
	
	public static boolean setOutputFormat3gp(){
		return setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
	}
	
	public static boolean setOutputFormatMp4(){
		return setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
	}
	
	public static boolean setAudioSource(int source){
		audioSource = source;
		return true;
	}
	
	public static boolean setAudioSourceMic(){
		return setAudioSource(MediaRecorder.AudioSource.MIC);
	}

	public static boolean setAudioSourceVoiceCall(){
		return setAudioSource(MediaRecorder.AudioSource.VOICE_CALL);
	}
	
	public static boolean setAudioChannels(int channels){
		audioChannels = channels;
		return true;
	}

	public static boolean setAudioChannelsMono(){
		return setAudioChannels(1);
	}

	public static boolean setAudioChannelsStereo(){
		return setAudioChannels(2);
	}

	public static boolean setAudioEncodingBitRate(int bit_rate){
		audioEncodingBitRate = bit_rate;
		return true;
	}
	
	
	public static boolean setAudioEncodingBitRate8(){
		return setAudioEncodingBitRate(8);
	}
	
	public static boolean setAudioEncodingBitRate16(){
		return setAudioEncodingBitRate(16);
	}
	
	public static boolean setAudioSamplingRate(int sampling_rate){
		audioSamplingRate = sampling_rate;
		return true;
	}
	
	public static boolean setAudioSamplingRate44100(){
		return setAudioSamplingRate(44100);
	}

	public static boolean setAudioSamplingRate22050(){
		return setAudioSamplingRate(22050);
	}

	public static boolean setAudioSamplingRate11025(){
		return setAudioSamplingRate(11025);
	}

	/**
	 * @param file full path of output file
	 */
	public static boolean setOutputFile(String file){
		// Null or empty paths are stored as given, unlike in the File overload.
		outputFile = file;
		return true;
	}

	public static boolean setAudioSamplingRate8000(){
		return setAudioSamplingRate(8000);
	}
	
	public static boolean setOutputFile(File file){
		if(file == null) return false;
		// The absolute path is stored, so a relative File is resolved against the process's
		// working directory at the time of this call.
		return setOutputFile(file.getAbsolutePath());
	}
}
