/*
 * Top of the main screen's class chain, wiring Android lifecycle events to the helpers below it.
 * onCreate initializes Common, loads the layout, hooks the date picker and shows a progress dialog
 * that the first download result for the current target dismisses, then refreshes and counts the
 * launch for the review prompt. Pausing stops playback; home, back and destroy also clear queued
 * handler and thread callbacks, and each resume refreshes to the latest time.
 */
package net.melbeza.android.amesh;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.util.Calendar;

import net.melbeza.android.CalendarUtil;
import net.melbeza.android.DialogUtil;
import net.melbeza.android.HandlerManager;
import net.melbeza.android.Logger;
import net.melbeza.android.Resource;
import net.melbeza.android.ThreadManager;
import net.melbeza.android.amesh.view.DateTimePicker;

public class MainActivity extends MainActivityLocationSupport implements DateTimePicker.Listener {

	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Event Handlers
	//////////////////////////////////////////////////////////////////////////////////////////////
	/** On Create */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the refresh below so the config defaults and logging are already set when
		// the interval and toast flags are read.
		Common.initialize(this);

		setContentView("main");

		picker = (DateTimePicker) findViewById("picker");
		picker.setListener(this);

		DialogUtil.setCancelable(true);
		DialogUtil.progress(Resource.getString("message_progress"));

		onRefresh(null);

		// Counts one launch per onCreate toward the review prompt.
		Review.execute();
	}

	/** On Create Options Menu */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/** On Resume */
	@Override
	public void onResume() {
		super.onResume();
		onRefresh(null);
	}

	/** On Pause */
	@Override
	public void onPause() {
		super.onPause();
		// Stopping playback here re-enables the picker through onAmeshPlayStop.
		AmeshPlay.stop();
	}

	/** On Home */
	@Override
	public void onHome() {
		super.onHome();
		AmeshPlay.stop();
		HandlerManager.removeCallbacks();
		ThreadManager.removeCallbacks();
	}

	/** On Back */
	@Override
	public boolean onBack() {
		// Cleanup happens before super.onBack, so it runs whatever the superclass returns.
		AmeshPlay.stop();
		HandlerManager.removeCallbacks();
		ThreadManager.removeCallbacks();
		return super.onBack();
	}

	/** On Destroy */
	@Override
	public void onDestroy() {
		super.onDestroy();
		AmeshPlay.stop();
		HandlerManager.removeCallbacks();
		ThreadManager.removeCallbacks();
	}

	/** On Option Item Sselected */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			startActivity(PreferenceActivity.class);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDateTimePickerChanged(Calendar calendar) {
		Logger.trace(this, "onDateTimePickerChanged", "date is '%s'.", CalendarUtil.getDate(calendar));
		// A picked time replaces target and downloads that single image.
		update(calendar);
	}
}
