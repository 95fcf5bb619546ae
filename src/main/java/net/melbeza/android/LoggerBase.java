package net.melbeza.android;

import android.util.Log;

/**
 * <h1>Logger : Base</h1>
 * Levels and the one method that writes every line through android.util.Log.<br/>
 * A line is written when its level is at or below the level given to setLevel:
 * 1 error, 2 warn, 3 notice, 4 trace, 5 vardump; 0 writes nothing.
 */
public class LoggerBase {
	public static final int NONE	= 0;
	public static final int ERROR	= 1;
	public static final int WARN	= 2;
	public static final int NOTICE	= 3;
	public static final int TRACE	= 4;
	public static final int VARDUMP	= 5;

	private static int level = ERROR;

	public static void setLevel(int level) {
		LoggerBase.level = level;
	}

	/**
	 * Formats message with args (left as it is when there are none) and writes it under tag.
	 * ERROR to VARDUMP map onto Log.ERROR down to Log.VERBOSE.
	 */
	public static void execute(int level, String tag, String message, Object... args) {
		if (level > LoggerBase.level) {
			return;
		}
		if (args.length > 0) {
			message = String.format(message, args);
		}
		Log.println(Log.ASSERT - level, tag, String.valueOf(message));
	}
}
