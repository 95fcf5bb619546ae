/*
 * Handles taps on the main screen's buttons, registering this listener for six views on each
 * resume and routing a tap by comparing the view with findViewById results. Play toggles playback
 * over the interval before the picker's time, refresh jumps to the latest time, and the legend
 * goes away after one tap.
 */
package net.melbeza.android.amesh;

import android.view.View;

import net.melbeza.android.AnimationUtil;
import net.melbeza.android.Config;
import net.melbeza.android.Logger;

public class MainActivityClickSupport extends MainActivityAmeshUpdateSupport implements View.OnClickListener {

	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Event Handlers
	//////////////////////////////////////////////////////////////////////////////////////////////
	/** On Resume */
	@Override
	public void onResume() {
		super.onResume();

		setOnClickListener(new String[]{"play", "refresh", "sns", "legend", "zoom_in", "zoom_out"}, this);
	}


	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Interface Implements
	//////////////////////////////////////////////////////////////////////////////////////////////
	/** On Click */
	@Override
	public void onClick(View view) {
		Logger.trace(this, "onClick", "'%s' is clicked.", view.toString());
		AnimationUtil.click(view);

		if (view == findViewById("refresh")) {
			onRefresh(view);
		}
		if (view == findViewById("play")) {
			onPlay(view);
		}
		if (view == findViewById("sns")) {
			onSNS(view);
		}
		if (view == findViewById("legend")) {
			onLegend(view);
		}
		if (view == findViewById("zoom_in")) {
			zoomIn();
		}
		if (view == findViewById("zoom_out")) {
			zoomOut();
		}
	}

	protected void onPlay(View view) {
		if (AmeshPlay.isPlaying()) {
			AmeshPlay.stop();
		} else {
			// Begin is the picker time minus the interval in hours and end is the picker time,
			// e.g. two hours back with the default interval.
			AmeshPlay.start(Common.getBegin(this.getCalendar()), Common.getEnd(this.getCalendar()), this);
		}
	}

	protected void onRefresh(View view) {
		AmeshPlay.stop();

		// Arms the success toast; setToast clears it after showing it once for the latest time.
		Config.set("toast", true);
		refresh();
	}

	protected void onSNS(View view) {
		Common.sns(getCalendar());
	}

	protected void onLegend(View view) {
		AnimationUtil.fadeOut(view);
		// Removing the listener keeps the faded legend from reacting to more taps.
		view.setOnClickListener(null);
	}
}
