/*
 * Looks up file extras on the launching intent through IntentUtil. The listener overload returns
 * IntentUtil's boolean result instead of a file string.
 */
package net.melbeza.android.activity;

import net.melbeza.android.IntentUtil;

public class ActivityEXExtrasFileSupport extends ActivityEXExtrasConstantSupport {
	protected String getExtrasFile() {
		return IntentUtil.getExtrasFile(getIntent());
	}

	protected boolean getExtrasFile(IntentUtil.IntentUtilExtrasFileListener listener) {
		return IntentUtil.getExtrasFile(getIntent(), listener);
	}

	protected boolean hasExtrasFile() {
		return IntentUtil.hasExtrasFile(getIntent());
	}
}
