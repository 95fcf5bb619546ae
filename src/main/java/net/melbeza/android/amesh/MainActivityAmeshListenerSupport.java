/*
 * Receives single-image and playback callbacks and updates the screen from them. Playback progress
 * moves target to the frame being fetched, and results for any other time are ignored, so only the
 * result for the current target changes the text, toast and image.
 */
package net.melbeza.android.amesh;

import android.graphics.Bitmap;

import java.util.Calendar;

import net.melbeza.android.AnimationUtil;
import net.melbeza.android.CalendarUtil;
import net.melbeza.android.DialogUtil;
import net.melbeza.android.ImageUtil;
import net.melbeza.android.Logger;

public class MainActivityAmeshListenerSupport extends MainActivityWidgetSupport
implements Amesh.Listener, AmeshPlay.Listener {

	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Interface Implements
	//////////////////////////////////////////////////////////////////////////////////////////////
	/** Amesh Download */
	@Override
	public void onAmeshDownload(Bitmap bitmap, boolean result, Calendar calendar) {
		Logger.trace(this, "onDownload", "success is '%s'.", result);

		// Drops results for older targets, e.g. a download still running after the picker moved
		// on.
		if (!CalendarUtil.isEquals(target, calendar)) {
			return;
		}

		DialogUtil.dismissProgress();

		setText(calendar, result);
		setToast(calendar, result);

		// On failure the text and toast still update but the previous image stays.
		if (bitmap == null) {
			return;
		}
		Logger.trace(this, "onAmeshDownload", "bitmap size is ( %d, %d ).", ImageUtil.getWidth(bitmap), ImageUtil.getHeight(bitmap));
		setImage("amesh", bitmap);
	}

	/** Event for Amesh Play Progress */
	@Override
	public void onAmeshPlayProgress(Calendar target, float progress) {
		this.target = target;
		setCalendar(this.target);
		setProgress("progress", progress);
	}

	/** Event for Amesh Play Start */
	@Override
	public void onAmeshPlayStart() {
		setImage("play", "icon_pause");
		setText("begin", String.format("%dh", Common.getInterval()));
		// Integer division: an interval of 3 labels the midpoint 1h.
		setText("intermediate", String.format("%dh", Common.getInterval() / 2));
		AnimationUtil.fadeIn(findViewById("timeline"));
		// The picker stays disabled during playback until onAmeshPlayStop enables it.
		picker.setEnabled(false);
	}

	/** Event for Amesh Play Stop */
	@Override
	public  void onAmeshPlayStop() {
		setImage("play", "icon_play");
		AnimationUtil.fadeOut(findViewById("timeline"));
		picker.setEnabled(true);
	}
}
