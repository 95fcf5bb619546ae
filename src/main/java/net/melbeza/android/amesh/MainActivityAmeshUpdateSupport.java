/*
 * Keeps target and the picker in step and requests a single image for target; refresh picks the
 * latest time, update(Calendar) a given one, and both end in update(), which passes this as
 * listener.
 */
package net.melbeza.android.amesh;

import java.util.Calendar;

public class MainActivityAmeshUpdateSupport extends MainActivityAmeshListenerSupport {

	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Methods
	//////////////////////////////////////////////////////////////////////////////////////////////
	public void refresh() {
		target = Common.getLatest();
		setCalendar(target);

		update();
	}

	public void update(Calendar target) {
		this.target = target;

		update();
	}

	public void update() {
		Amesh.update(target, this);
	}
}
