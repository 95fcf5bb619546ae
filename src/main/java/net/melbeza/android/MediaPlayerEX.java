/*
 * Plays sounds one after another from a FIFO queue; each entry names a file path or a raw
 * resource. Byte arrays are first written to a temporary file, which is deleted when its playback
 * stops. The public play methods enqueue an entry and then call the private play(), which starts
 * the head entry only when no MediaPlayer exists; when stopAndPlay is set, it cuts off the current
 * sound first. onCompletion calls stop() and then play(), which chains playback through the queue
 * until it is empty. player and tempFile hold the current sound; stop() releases the player and
 * deletes the temp file.
 */
package net.melbeza.android;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Queue;

public class MediaPlayerEX implements MediaPlayer.OnCompletionListener {

	/**
	 * These are the keys of each queue entry. PLAY_FILE holds the path or raw resource name to
	 * play, and TEMP_FILE holds the file to delete after playback, or an empty string when nothing
	 * should be deleted.
	 */
	protected static final String PLAY_FILE = "PLAY_FILE";
	protected static final String TEMP_FILE = "TEMP_FILE";

	protected MediaPlayer player = null;
	protected Queue<Hashtable<String, String>> queue = new LinkedList<Hashtable<String, String>>();
	protected String tempFile = null;
	/**
	 * When true, each new play call stops the current sound instead of waiting behind it, and the
	 * queue-size limit is not checked.
	 */
	protected boolean stopAndPlay = false;
	/**
	 * An add is refused only when the queue already holds more than this many entries, so with 5
	 * up to six entries can wait.
	 */
	protected int queueMaximumCount = 5;

	private boolean play() {
		Logger.trace(String.format("[%s::%s] begin.", getClass().getSimpleName(), "play"));
		if(player != null) {
			// A sound is still playing, so the queue is left alone; onCompletion will start the
			// next entry.
			if(stopAndPlay == false) {
				Logger.trace(String.format("[%s::%s] now playing, wait for finish.", getClass().getSimpleName(), "play"));
				Logger.trace(String.format("[%s::%s] end.", getClass().getSimpleName(), "play"));
				return true;
			}
			Logger.trace(String.format("[%s::%s] now playing, stopping this play .", getClass().getSimpleName(), "play"));
			stop();
		}
		// poll removes the head, so an entry is used up even if it then fails to load.
		Hashtable<String, String> map = queue.poll();
		if(map == null) {
			Logger.trace(String.format("[%s::%s] play list queue is empty, play is finished.", getClass().getSimpleName(), "play"));
			Logger.trace(String.format("[%s::%s] end.", getClass().getSimpleName(), "play"));
			return true;
		}
		player = new MediaPlayer();
		// This listener is what advances the queue: each completion runs onCompletion.
		player.setOnCompletionListener(this);
		String playFile = map.get(PLAY_FILE);
		Logger.trace(String.format("[%s::%s] play sound file is '%s'.", getClass().getSimpleName(), "play", playFile));
		// Both public play methods always set TEMP_FILE. An empty string marks a resource or a
		// caller's file that must not be deleted.
		if(map.get(TEMP_FILE).equals("") == true) {
			tempFile = null;
		} else {
			tempFile = map.get(TEMP_FILE);
		}
		try {
			// A path on disk takes precedence over a raw resource of the same name. When the name
			// is neither, no data source is set before prepare.
			if(FileUtil.isFile(playFile) == true) {
				player.setDataSource(playFile);
			} else if(Resource.hasRaw(playFile) == true) {
				AssetFileDescriptor afd = Resource.openRawResourceFd(playFile);
				player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
			}
		} catch(Exception e) {
			e.printStackTrace();
			// stop() must run first: it nulls player and deletes this entry's temp file, so the
			// recursive play() skips the early 'now playing' return and moves on to the next
			// entry. Each failing entry adds one level of recursion.
			stop();
			play();
			Logger.error(String.format("[%s::%s] failed to execute 'setDataSource'.", getClass().getSimpleName(), "play"));
			Logger.trace(String.format("[%s::%s] end.", getClass().getSimpleName(), "play"));
			return false;
		}
		try {
			player.prepare();
		} catch(Exception e) {
			e.printStackTrace();
			stop();
			play();
			Logger.error(String.format("[%s::%s] failed to execute 'prepare'.", getClass().getSimpleName(), "play"));
			Logger.trace(String.format("[%s::%s] end.", getClass().getSimpleName(), "play"));
			return false;
		}
		player.start();
		Logger.trace(String.format("[%s::%s] end.", getClass().getSimpleName(), "play"));
		return true;
	}

	public boolean isPlaying() {
		Logger.trace(String.format("[%s::%s] begin.", getClass().getSimpleName(), "isPlaying"));
		if(player == null) {
			Logger.trace(String.format("[%s::%s] end.", getClass().getSimpleName(), "isPlaying"));
			return false;
		}
		Logger.trace(String.format("[%s::%s] end.", getClass().getSimpleName(), "isPlaying"));
		return player.isPlaying();
	}

	public boolean play(byte[] media, String tempMediaFile) {
		Logger.trace(String.format("[%s::%s] begin.", getClass().getSimpleName(), "play"));
		// This check applies only in queueing mode, with the same limit as play(String).
		if(stopAndPlay == false && queue.size() > queueMaximumCount) {
			Logger.warn(String.format("[%s::%s] queue is full.", getClass().getSimpleName(), "play"));
			Logger.trace(String.format("[%s::%s] end.", getClass().getSimpleName(), "play"));
			return false;
		}
		if(media == null) {
			Logger.error(String.format("[%s::%s] buffer is null.", getClass().getSimpleName(), "play"));
			Logger.trace(String.format("[%s::%s] end.", getClass().getSimpleName(), "play"));
			return false;
		}
		Logger.trace(String.format("[%s::%s] buffer length is '%s'.", getClass().getSimpleName(), "play", media.length));
		Logger.trace(String.format("[%s::%s] temp file is '%s'.", getClass().getSimpleName(), "play", tempMediaFile));
		// Keeps an existing temp file, which may still be queued or playing, from being
		// overwritten. If 'a.mp3' and 'a.mp3.0' both exist, 'a.mp3.1' is used.
		if(FileUtil.isFile(tempMediaFile) == true){
			int i = 0;
			while(true) {
				String withNumberingName = String.format("%s.%d", tempMediaFile, i++);
				if(FileUtil.isFile(withNumberingName) != true) {
					tempMediaFile = withNumberingName;
					break;
				}
			}
		}
		if(FileUtil.write(media, tempMediaFile) == false) {
			Logger.error(String.format("[%s::%s] failed to write temp file.", getClass().getSimpleName(), "play"));
			Logger.trace(String.format("[%s::%s] end.", getClass().getSimpleName(), "play"));
			return false;
		}
		Logger.trace(String.format("[%s::%s] temp media file '%s' saved.", getClass().getSimpleName(), "play", tempMediaFile));
		Hashtable<String, String> map = new Hashtable<String, String>();
		map.put(PLAY_FILE, tempMediaFile);
		// The same path is both played and marked for deletion, so stop() or clear() removes it
		// afterwards.
		map.put(TEMP_FILE, tempMediaFile);
		queue.add(map);
		// The private play()'s result is ignored; true here only means the entry was queued.
		play();
		Logger.trace(String.format("[%s::%s] end.", getClass().getSimpleName(), "play"));
		return true;
	}

	public boolean play(String raw) {
		Logger.trace(String.format("[%s::%s] begin.", getClass().getSimpleName(), "play"));
		Logger.trace(String.format("[%s::%s] sound file is '%s'.", getClass().getSimpleName(), "play", raw));
		if(stopAndPlay == false && queue.size() > queueMaximumCount) {
			Logger.warn(String.format("[%s::%s] queue is full.", getClass().getSimpleName(), "play"));
			Logger.trace(String.format("[%s::%s] end.", getClass().getSimpleName(), "play"));
			return false;
		}
		// Checking now refuses a bad name before it is queued. The same file-first, then raw order
		// is applied again when the entry is played.
		if(FileUtil.isFile(raw) == true) {
			Logger.trace(String.format("[%s::%s] file is '%s'.", getClass().getSimpleName(), "play", raw));
		} else if(Resource.hasRaw(raw) == true) {
			Logger.trace(String.format("[%s::%s] raw id is '%s'.", getClass().getSimpleName(), "play", raw));
		} else {
			Logger.error(String.format("[%s::%s] file not found.", getClass().getSimpleName(), "play"));
			Logger.trace(String.format("[%s::%s] end.", getClass().getSimpleName(), "play"));
			return false;
		}
		Hashtable<String, String> map = new Hashtable<String, String>();
		map.put(PLAY_FILE, raw);
		map.put(TEMP_FILE, "");
		queue.add(map);
		play();
		Logger.trace(String.format("[%s::%s] end.", getClass().getSimpleName(), "play"));
		return true;
	}

	/**
	 * Discards the waiting entries and deletes their temp files. The current sound and its temp
	 * file are left for stop().
	 */
	public boolean clear() {
		Logger.trace(String.format("[%s::%s] begin.", getClass().getSimpleName(), "clear"));
		while(queue.size() > 0) {
			Hashtable<String, String> map = queue.poll();
			if(map.get(TEMP_FILE).equals("") != true) {
				String deleteFile = map.get(TEMP_FILE);
				FileUtil.delete(deleteFile);
				Logger.trace(String.format("[%s::%s] temp media file '%s' deleted.", getClass().getSimpleName(), "play", deleteFile));
			}
		}
		queue.clear();
		Logger.trace(String.format("[%s::%s] end.", getClass().getSimpleName(), "clear"));
		return true;
	}

	public boolean stop() {
		Logger.trace(String.format("[%s::%s] begin.", getClass().getSimpleName(), "stop"));
		if(player == null) {
			Logger.trace(String.format("[%s::%s] already stopped.", getClass().getSimpleName(), "stop"));
			Logger.trace(String.format("[%s::%s] end.", getClass().getSimpleName(), "stop"));
			return true;
		}
		// Dropping the player to null is what lets the next play() start a new entry. Calling
		// stop() with no player just returns true.
		player.stop();
		player.reset();
		player.release();
		player = null;
		if(tempFile != null) {
			FileUtil.delete(tempFile);
			Logger.trace(String.format("[%s::%s] temp media file '%s' deleted.", getClass().getSimpleName(), "play", tempFile));
			tempFile = null;
		}
		Logger.trace(String.format("[%s::%s] stopped playing.", getClass().getSimpleName(), "stop"));
		Logger.trace(String.format("[%s::%s] end.", getClass().getSimpleName(), "stop"));
		return true;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Logger.trace(String.format("[%s::%s] begin.", getClass().getSimpleName(), "onCompletion"));
		stop();
		play();
		Logger.trace(String.format("[%s::%s] end.", getClass().getSimpleName(), "onCompletion"));
	}

}
