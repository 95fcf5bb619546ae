/*
 * Reads the stream and text extras of the intent that started the activity. Each method passes
 * getIntent() to the matching IntentUtil method. The overloads that take a defaultObject hand it
 * along unchanged.
 */
package net.melbeza.android.activity;

import net.melbeza.android.IntentUtil;

public class ActivityEXExtrasConstantSupport extends ActivityEXExtrasSupport {
	protected boolean hasExtrasStream() {
		return IntentUtil.hasExtrasStream(getIntent());
	}

	protected Object getExtrasStream() {
		return IntentUtil.getExtrasStream(getIntent());
	}

	protected Object getExtrasStream(Object defaultObject) {
		return IntentUtil.getExtrasStream(getIntent(), defaultObject);
	}

	protected boolean hasExtrasText() {
		return IntentUtil.hasExtrasText(getIntent());
	}

	protected Object getExtrasText() {
		return IntentUtil.getExtrasText(getIntent());
	}

	protected Object getExtrasText(Object defaultObject) {
		return IntentUtil.getExtrasText(getIntent(), defaultObject);
	}
}
