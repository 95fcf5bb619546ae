package net.melbeza.android;

import android.media.MediaPlayer;

import java.io.File;

/**
 * Wraps one MediaPlayer shared by the whole process; status tracks only idle versus prepared, and
 * playing is read from the player itself.
 */
public class Player{
	/**
	 * Redeclares onCompletion so any Listener can be passed directly as a
	 * MediaPlayer.OnCompletionListener.
	 */
	public interface Listener extends MediaPlayer.OnCompletionListener{
		public void onCompletion(MediaPlayer mediaplayer);
	}
	
	protected static MediaPlayer mediaPlayer;
	protected static int STATUS_IDLE = 1;
	protected static int STATUS_PREPARED = 2;
	protected static int status = STATUS_IDLE;
	
	static{
		mediaPlayer = new MediaPlayer();
	}
	
	/**
	 * initialize player
	 * @param file target file to play
	 * @return true if success
	 */
	public static boolean initialize(File file){
		if(file == null) return false;
		return initialize(file.getAbsolutePath());
	}
	
	public static boolean initialize(String file){
		if(file == null){
			Logger.error(Player.class, "initialize", "file is null.");
			return false;
		}
		Logger.trace(Player.class, "initialize", "file is '%s'.", file);
		if(!FileUtil.isExist(file)){
			Logger.error(Player.class, "initialize", "file '%s' is not exist.", file);
			return false;
		}
		// reset returns the player to the idle state, where setDataSource is accepted; without it
		// a second file would be rejected.
		mediaPlayer.reset();
		status = STATUS_IDLE;
		try{
			mediaPlayer.setDataSource(file);
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		// Preparation is synchronous, so this blocks until the file is ready.
		if(!prepare()){
			Logger.error(Player.class, "initialize", "failed to initialize.");
			return false;
		}
		return true;
	}
	
	/**
	 * detect playing status
	 * @return true if playing
	 */
	public static boolean isPlaying(){
		return mediaPlayer.isPlaying();	
	}
	
	/**
	 * stop current audio playback
	 * @return false if player is idle or stopping failed
	 */
	public static boolean stop(){
		if(isIdle()){
			Logger.error(Player.class, "stop", "status is idle.");
			return false;
		}
		try{
			mediaPlayer.stop();
			// After stop the player must be prepared again, so status drops to idle and initialize
			// is needed before the next play.
			status = STATUS_IDLE;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	protected static boolean prepare(){
		try{
			mediaPlayer.prepare();
			status = STATUS_PREPARED;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * play audio file (non async)
	 * @return false if player is idle or already playing
	 */
	public static boolean play(){
		if(isIdle()){
			Logger.error(Player.class, "play", "status is idle.");
			return false;
		}
		if(isPlaying()){
			Logger.error(Player.class, "play", "status is playing.");
			return false;
		}
		try{
			mediaPlayer.start();
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * pause current audio playback
	 * @return false if player is not playing
	 */
	public static boolean pause(){
		if(isIdle()){
			Logger.error(Player.class, "pause", "status is idle.");
			return false;
		}
		if(!isPlaying()){
			Logger.error(Player.class, "pause", "status is not playing.");
			return false;
		}
		try{
			mediaPlayer.pause();
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * detect prepared status
	 * @return true if prepared
	 */
	public static boolean isPrepared(){
		return (status == STATUS_PREPARED);
	}

	/**
	 * detect idle status
	 * @return true if idle
	 */
	public static boolean isIdle(){
		return (status == STATUS_IDLE);
	}
	
	/**
	 * get duration of audio
	 * @return duration
	 */
	public static int getDuration(){
		// While idle, 0 is returned instead of querying the player.
		if(isIdle()) return 0;
		return mediaPlayer.getDuration();
	}
	
	/**
	 * get current position of audio
	 * @return position
	 */
	public static int getCurrentPosition(){
		if(isIdle()) return 0;
		return mediaPlayer.getCurrentPosition();
	}
	
	/**
	 * set completion listener
	 * @param listener listener to call
	 * @return always true
	 */
	public static boolean setOnCompletionListener(Listener listener){
		mediaPlayer.setOnCompletionListener(listener);
		return true;
	}
	
	/**
	 * seek to current position + arg msec
	 * @param msec msec to add
	 * @return seekTo result
	 */
	public static boolean seekToAdd(int msec){
		return seekTo(getCurrentPosition() + msec);
	}
	
	/**
	 * seek to last position
	 * @return seekTo result
	 */
	public static boolean seekToLast(){
		return seekTo(getDuration());
	}

	/**
	 * seek to position
	 * @param msec position msec
	 * @return false if player is idle or seeking failed
	 */
	public static boolean seekTo(int msec){
		if(isIdle()){
			Logger.error(Player.class, "seekTo", "status is idle.");
			return false;
		}
		// Clamps to the range 0 through duration; negative targets become 0.
		if(msec < 0) msec = 0;
		if(msec > getDuration()) msec = getDuration();
		try{
			mediaPlayer.seekTo(msec);
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
