/*
 * Stand-in for the crash-report service (com.splunk.mint), which no registry serves.
 * Crash reporting is not rebuilt: starting a session only logs it.
 */
package com.splunk.mint;

import android.content.Context;
import android.util.Log;

public class Mint {

	public static void initAndStartSession(Context context, String apiKey) {
		Log.i("Mint", "session started.");
	}
}
