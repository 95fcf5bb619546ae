package net.melbeza.android;

/**
 * <h1>Logger</h1>
 * error, warn, notice and trace lines, and the vardump helpers of the chain.<br/>
 * The sender form writes "[Sender::method] message", where the sender is a class, an instance
 * (its class is named) or a name.
 */
public class Logger extends LoggerDumpSupport {

	public static void error(String message) {
		execute(ERROR, "error", message);
	}
	public static void error(Object sender, String method, String format, Object... args) {
		write(ERROR, "error", sender, method, format, args);
	}

	public static void warn(String message) {
		execute(WARN, "warn", message);
	}
	public static void warn(Object sender, String method, String format, Object... args) {
		write(WARN, "warn", sender, method, format, args);
	}

	public static void notice(String message) {
		execute(NOTICE, "notice", message);
	}
	public static void notice(Object sender, String method, String format, Object... args) {
		write(NOTICE, "notice", sender, method, format, args);
	}

	public static void trace(String message) {
		execute(TRACE, "trace", message);
	}
	public static void trace(Object sender, String method, String format, Object... args) {
		write(TRACE, "trace", sender, method, format, args);
	}

	private static void write(int level, String tag, Object sender, String method, String format, Object... args) {
		final String name = (sender instanceof Class) ? ((Class<?>)sender).getSimpleName()
				: (sender instanceof String) ? (String)sender : sender.getClass().getSimpleName();
		execute(level, tag, "[" + name + "::" + method + "] " + format, args);
	}
}
