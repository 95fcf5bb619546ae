/*
 * Shortcuts for the standard EXTRA_STREAM and EXTRA_TEXT extras, each offering a presence check, a
 * getter and a getter with a default value. The getters check presence first and return the
 * default when the extra is missing; the overloads without a default use null.
 */
package net.melbeza.android;

import android.content.Intent;

public class IntentUtilExtrasConstantsSupport extends IntentUtilExtrasSupport {
	public static boolean hasExtrasStream(Intent intent) {
		return IntentUtil.hasExtras(intent, Intent.EXTRA_STREAM);
	}
	public static Object getExtrasStream(Intent intent) {
		return IntentUtil.getExtrasStream(intent, null);
	}
	public static Object getExtrasStream(Intent intent, Object default_value) {
		if (!IntentUtil.hasExtrasStream(intent)) {
			return default_value;
		}
		// The default is passed on as well, so getExtras decides what to return if the lookup
		// yields nothing.
		return IntentUtil.getExtras(intent, Intent.EXTRA_STREAM, default_value);
	}
	public static boolean hasExtrasText(Intent intent) {
		return IntentUtil.hasExtras(intent, Intent.EXTRA_TEXT);
	}
	public static Object getExtrasText(Intent intent) {
		return IntentUtil.getExtrasText(intent, null);
	}
	public static Object getExtrasText(Intent intent, Object default_value) {
		if (!IntentUtil.hasExtrasText(intent)) {
			return default_value;
		}
		return IntentUtil.getExtras(intent, Intent.EXTRA_TEXT, default_value);
	}
}
