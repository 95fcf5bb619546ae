/*
 * Typed accessors for the extras of the intent that started this activity. Each method passes
 * getIntent() and its key, and an optional default, straight to the matching IntentUtil method.
 * Handling of a missing key or null intent is therefore whatever IntentUtil does.
 */
package net.melbeza.android.activity;

import android.os.Bundle;

import net.melbeza.android.IntentUtil;

public class ActivityEXExtrasSupport extends ActivityEXLifecycleSupport {
	protected boolean hasExtras() {
		return IntentUtil.hasExtras(getIntent());
	}

	protected boolean hasExtras(String key) {
		return IntentUtil.hasExtras(getIntent(), key);
	}

	protected Bundle getExtras() {
		return IntentUtil.getExtras(getIntent());
	}

	protected Object getExtras(String key) {
		return IntentUtil.getExtras(getIntent(), key);
	}

	protected Object getExtras(String key, Object defaultObject) {
		return IntentUtil.getExtras(getIntent(), key, defaultObject);
	}

	protected int getExtrasInt(String key) {
		return IntentUtil.getExtrasInt(getIntent(), key);
	}

	/**
	 * The result type is int, so the fallback is an int default rather than null.
	 */
	protected int getExtrasInt(String key, int defaultObject) {
		return IntentUtil.getExtrasInt(getIntent(), key, defaultObject);
	}

	protected String getExtrasString(String key) {
		return IntentUtil.getExtrasString(getIntent(), key);
	}

	protected String getExtrasString(String key, String defaultObject) {
		return IntentUtil.getExtrasString(getIntent(), key, defaultObject);
	}
}
