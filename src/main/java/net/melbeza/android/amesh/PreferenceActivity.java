/*
 * Settings screen built from the "preference" resource, opened from the main screen's settings
 * menu item.
 */
package net.melbeza.android.amesh;

import android.os.Bundle;

import net.melbeza.android.activity.PreferenceActivityEX;

public class PreferenceActivity extends PreferenceActivityEX {

	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Event Handlers
	//////////////////////////////////////////////////////////////////////////////////////////////
	/** On Create */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource("preference");
	}
}
