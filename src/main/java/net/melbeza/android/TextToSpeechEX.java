/*
 * Keeps one shared TextToSpeech engine and a static queue of texts. speech(String) enqueues a text
 * and schedules a Runnable on a Handler after delayMillis. That Runnable speaks the next queued
 * text and reschedules itself while texts remain. initialize must run first because it creates
 * both the engine and that Runnable, and onInit sets English at normal rate once the engine
 * reports success.
 */
package net.melbeza.android;

import android.content.Context;
import android.os.Handler;
import android.speech.tts.TextToSpeech;

import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;

public class TextToSpeechEX implements
		TextToSpeech.OnInitListener,
		TextToSpeech.OnUtteranceCompletedListener{
	private static TextToSpeech     textToSpeech   = null;
	private static Queue<String>    queue          = new LinkedList<String>();
	//スピーチ開始用
	private static Runnable         speech         = null;
	/**
	 * Created when the class loads, so the Handler is bound to the Looper of the thread that first
	 * uses this class.
	 */
	private static Handler          handler        = new Handler();
	private static int              delayMillis    = 500/*ms*/;

	public static boolean initialize(Context context){
		Logger.trace(String.format("[%s::%s] begin.", "TextToSpeechEX", "initialize"));

		Logger.trace(String.format("[%s::%s] end.", "TextToSpeechEX", "initialize"));
		// This overload passes a fresh instance of this class as the init listener, so onInit
		// below applies the English locale.
		return initialize(context, new TextToSpeechEX());
	}
	public static boolean initialize(Context context, TextToSpeech.OnInitListener listener){
		Logger.trace(String.format("[%s::%s] begin.", "TextToSpeechEX", "initialize"));

		if(listener == null){
			listener = new TextToSpeechEX();
		}
		// Re-initializing shuts down the previous engine first, leaving one engine alive, while
		// the queue keeps its texts.
		if(textToSpeech != null){
			textToSpeech.shutdown();
			textToSpeech = null;
		}
		textToSpeech = new TextToSpeech(context, listener);
		speech = new Runnable(){
			@Override
			public void run(){
				//スピーチ
				speech();
				//スピーチキューが残っている場合は間隔を開けてからスピーチ
				if(queue.size() > 0){
					// Reposting this same runnable drains the queue one text per interval. While
					// the engine is still speaking, the text stays queued and is tried again 500
					// ms later.
					handler.postDelayed(this, delayMillis);
					Logger.trace(String.format("[%s::%s] queue has next text.", "TextToSpeechEX", "run"));
				}
			}
		};

		Logger.trace(String.format("[%s::%s] end.", "TextToSpeechEX", "initialize"));
		return true;
	}
	public static boolean isInitialized(){
		Logger.trace(String.format("[%s::%s] begin.", "TextToSpeechEX", "isInitialized"));

		Logger.trace(String.format("[%s::%s] end.", "TextToSpeechEX", "isInitialized"));
		return textToSpeech != null;
	}
	public static boolean isSpeaking(){
		Logger.trace(String.format("[%s::%s] begin.", "TextToSpeechEX", "isSpeaking"));

		Logger.trace(String.format("[%s::%s] end.", "TextToSpeechEX", "isSpeaking"));
		// textToSpeech is used without a null check here, so initialize must have run.
		return textToSpeech.isSpeaking();
	}
	public static boolean speech(String text){
		Logger.trace(String.format("[%s::%s] begin.", "TextToSpeechEX", "speech"));

		if(textToSpeech == null){
			Logger.error(String.format("[%s::%s] TextToSpeech is not initialized.", "TextToSpeech", "speech"));
			Logger.trace(String.format("[%s::%s] end.", "TextToSpeechEX", "speech"));
			return false;
		}
		queue.add(text);
		// Removing the pending callback restarts the delay. For example, three calls 200 ms apart
		// speak the first text 500 ms after the third call.
		handler.removeCallbacks(speech);
		handler.postDelayed(speech, delayMillis);

		Logger.trace(String.format("[%s::%s] end.", "TextToSpeechEX", "speech"));
		return true;
	}
	private static boolean speech(){
		Logger.trace(String.format("[%s::%s] begin.", "TextToSpeechEX", "speech"));

		//スピーチ中はスピーチさせない
		if(isSpeaking()){
			Logger.trace(String.format("[%s ::%s] text speech is now speaking.", "TextToSpeechEX", "speech"));
			return false;
		}
		//キューが無ければスピーチさせない
		String text = queue.poll();
		if(text == null){
			Logger.trace(String.format("[%s::%s] queue has no text.", "TextToSpeechEX", "speech"));
			Logger.trace(String.format("[%s::%s] end.", "TextToSpeechEX", "speech"));
			return false;
		}
		
		// QUEUE_FLUSH would cut off any current utterance, which is why the isSpeaking check above
		// comes first.
		textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);

		Logger.trace(String.format("[%s::%s] end.", "TextToSpeechEX", "speech"));
		return true;
	}
	@Override
	public void onInit(int status){
		Logger.trace(String.format("[%s::%s] begin.", "TextToSpeechEX", "onInit"));

		if(status != TextToSpeech.SUCCESS){
			Logger.error(String.format("[%s::%s] failed to init TextToSpeech.", "TextToSpeechEX", "onInit"));
			Logger.trace(String.format("[%s::%s] end.", "TextToSpeechEX", "onInit"));
			return;
		}
		//Locale に対応している言語がある事を確認する
		Locale locale = Locale.ENGLISH;
		// A negative result means the locale's data is missing or not supported, and then the
		// engine keeps its default language and rate.
		if(textToSpeech.isLanguageAvailable(locale) < 0){
			Logger.error(String.format("[%s::%s] failed to set locate to TextToSpeech.", "TextToSpeechEX", "onInit"));
			Logger.trace(String.format("[%s::%s] end.", "TextToSpeechEX", "onInit"));
			return;
		}

		textToSpeech.setLanguage(locale);
		textToSpeech.setSpeechRate(1.0f);

		Logger.trace(String.format("[%s::%s] end.", "TextToSpeechEX", "onInit"));
	}
	/**
	 * Only logs; the queue advances through the timed runnable, not through this callback.
	 */
	@Override
	public void onUtteranceCompleted(String uttId){
		Logger.trace(String.format("[%s::%s] begin.", "TextToSpeechEX", "onUtteranceCompleted"));

		Logger.trace(String.format("[%s::%s] end.", "TextToSpeechEX", "onUtteranceCompleted"));
	}
}
