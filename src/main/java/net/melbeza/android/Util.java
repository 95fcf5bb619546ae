package net.melbeza.android;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Util {
	protected static PowerManager.WakeLock wakeLock = null;
	protected static PointF onDown = null;
	protected static long lastTap = -1;
	
	/**
	 * Taps less than 500 ms apart count as a double tap.
	 */
	public static boolean isDoubleTap() {
		if (DateUtil.unixtimeMillis() - lastTap < 500) {
			// Resetting to 0 stops a third quick tap from counting as another double tap.
			lastTap = 0;
			return true;
		} else {
			lastTap = DateUtil.unixtimeMillis();
			return false;
		}
	}
	
	/**
	 * Returns total/max, which is heap reserved rather than used. For example, total 64 MB and max
	 * 256 MB gives 0.25 whatever is free.
	 */
	public static float getMemoryUsage() {
		Runtime runtime = Runtime.getRuntime();
		long total = runtime.totalMemory();
		long max = runtime.maxMemory();
		long free = runtime.freeMemory();
		float usage = (float)total / max;
		Logger.trace(Util.class, "getMemoryUsage", "total is '%d', max is '%d', free is '%d', used us '%d', usage is '%f'.",
			total,
			max,
			free,
			total - free,
			usage
		);
		return usage;
	}
	
	/**
	 * Truncates to whole milliseconds, so 1.5 becomes 1500 and 0.0005 becomes 0.
	 */
	public static boolean sleep(float sec) {
		return sleep((long)(sec * 1000));
	}
	
	public static boolean sleep(int msec) {
		return sleep((long)msec);
	}
	
	/**
	 * Returns false if interrupted. The caught exception has already cleared the thread's
	 * interrupt flag.
	 */
	public static boolean sleep(long msec) {
		boolean result = false;
		try {
			Thread.sleep(msec);
			result = true;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static void hideKeyboard(View view) {
		InputMethodManager inputMethodManager = ContextUtil.getInputMethodManager();
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	public static void switchMessage(boolean isToast, String toast, String message) {
		if (isToast) {
			DialogUtil.toast(toast);
		} else {
			DialogUtil.message(message);
		}
	}
	
	public static boolean mediaMounted(final File file) {
		if (file == null) return false;
		return mediaMounted(file.getAbsolutePath());
	}
	
	public static boolean mediaMounted(final String path) {
		if (!ContextUtil.hasContext()) {
			Logger.error(Util.class, "mediaMounted", "context is null.");
			return false;
		}
		try {
			MediaScannerConnection.scanFile(
				ContextUtil.getContext(),
				new String[] {path},
				new String[] {"*/*"},
				null
			);
		} catch (Exception e) {
			Logger.error(Util.class, "mediaMounted", "failed to media mount.");
			return false;
		}
		// True only means the scan request was accepted, not that it finished.
		return true;
	}
	
	public static boolean mediaMounted() {
		if (!ContextUtil.hasContext()) {
			Logger.error(Util.class, "mediaMounted", "context is null.");
			return false;
		}
		try {
			ContextUtil.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + ExternalStorage.getPath())));
		} catch (Exception e) {
			Logger.error(Util.class, "mediaMounted", "failed to media mount.");
			return false;
		}
		return true;
	}
	
	/**
	 * Only ACTION_DOWN sets the origin, so a gesture must start with ACTION_DOWN before later
	 * events are passed in.
	 */
	public static PointF getDelta(final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) onDown = new PointF(event.getX(), event.getY());
		return new PointF(event.getX() - onDown.x, event.getY() - onDown.y);
	}
	
	public static boolean copy(String text) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboard = (ClipboardManager)ContextUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(text);
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager)ContextUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			// The text doubles as the clip label.
			ClipData clip = ClipData.newPlainText(text, text);
			clipboard.setPrimaryClip(clip);
		}
		return true;
	}
	
	protected static HashMapEX elapsed = new HashMapEX();
	
	public static void dumpStackTrace() {
		for (StackTraceElement element : new Exception().getStackTrace()) {
			Logger.trace(Util.class, "dumpStackTrace", "stack trace '%s'.", element.getClassName());
		}
	}
	
	public static boolean setClipboard(String str) {
		if (str == null) {
			Logger.error(Util.class, "setClipboard", "text is null.");
			return false;
		}
		if (!ContextUtil.hasContext()) {
			Logger.error(Util.class, "setClipboard", "context is null.");
			return false;
		}
		ClipboardManager clipboard = (ClipboardManager)ContextUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(str);
		return true;
	}
	
	public static String getToken() {
		if (!ContextUtil.hasContext()) {
			Logger.error(Util.class, "getToken", "failed to get context.");
			return null;
		}
		TelephonyManager manager = (TelephonyManager)ContextUtil.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		List<String> token = new ArrayList<String>();
		try {
			// Field order determines the hash. Any exception, such as a missing READ_PHONE_STATE
			// permission, yields null.
			token.add(manager.getLine1Number());
			token.add(manager.getDeviceId());
			token.add(manager.getSimCountryIso());
			token.add(manager.getSimOperator());
			token.add(manager.getSimOperatorName());
			token.add(manager.getSimSerialNumber());
			token.add(manager.getVoiceMailNumber());
		} catch (Exception e) {
			Logger.error(Util.class, "getToken", "check 'READ_PHONE_STATE'.");
			return null;
		}
		// Prefixing the package name makes the token differ between apps on the same device.
		return Hash.toString(Hash.md5(ArrayUtil.join(PackageManagerUtil.getPackageName(), token)));
	}
	
	public static boolean wakeLock(boolean wake) {
		return wakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, wake);
	}
	
	public static boolean wakeLock(int flag, boolean wake) {
		if (!ContextUtil.hasContext()) {
			Logger.error(Util.class, "wakeLock", "failed to get context.");
			return false;
		}
		if (wake) {
			// Any held lock is released first, so at most one lock is ever held.
			if (wakeLock != null) {
				wakeLock.release();
				wakeLock = null;
			}
			PowerManager powerManager = (PowerManager)ContextUtil.getContext().getSystemService(Context.POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(flag, ContextUtil.getContext().toString());
			wakeLock.acquire();
			return true;
		} else {
			// Releasing when no lock is held logs and returns false.
			if (wakeLock == null) {
				Logger.error(Util.class, "wakeLock", "wake is not locked.");
				return false;
			}
			wakeLock.release();
			wakeLock = null;
			return true;
		}
	}
	
	public static boolean isElapsed(String name, float sec) {
		if (!elapsed.has(name)) {
			// The first call for a name always returns true and records the time.
			elapsed.set(name, DateUtil.unixtime());
			Logger.trace(Util.class, "isElapsed", "this is first time.");
			return true;
		} else {
			float diff = (float)(DateUtil.unixtimeMillis() / 1000.0 - elapsed.getLong(name));
			Logger.trace(Util.class, "isElapsed", "diff is '%.2f'.", diff);
			// The timestamp only advances when the interval has passed.
			if (diff >= sec) elapsed.set(name, DateUtil.unixtime());
			return diff >= sec;
		}
	}
	
	public static boolean setFlagKeepScreenOn(boolean keep) {
		if (!ContextUtil.hasActivity()) {
			Logger.error(Util.class, "setFlagKeepScreenOn", "failed to get activity.");
			return false;
		}
		if (keep) {
			ContextUtil.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			Logger.trace(Util.class, "setFlagKeepScreenOn", "flag is added.");
		} else {
			ContextUtil.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			Logger.trace(Util.class, "setFlagKeepScreenOn", "flag is cleared.");
		}
		return true;
	}
}
