/*
 * Base of the main screen chain, holding the target time and the picker plus helpers that show a
 * time, a result toast and zoom steps. Subclasses set target and compare download results with it,
 * and the picker view is read and written through getCalendar and setCalendar.
 */
package net.melbeza.android.amesh;

import android.view.View;

import java.util.Calendar;

import net.melbeza.android.CalendarUtil;
import net.melbeza.android.Config;
import net.melbeza.android.DialogUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.Resource;
import net.melbeza.android.Util;
import net.melbeza.android.activity.ActivityEX;
import net.melbeza.android.amesh.view.DateTimePicker;
import net.melbeza.android.amesh.view.ImageView;
import net.melbeza.android.math.MathUtil;

public class MainActivityWidgetSupport extends ActivityEX {

	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Properties
	//////////////////////////////////////////////////////////////////////////////////////////////
	/** Target calendar */
	protected Calendar target = null;
	/** DateTimePicker UI */
	protected DateTimePicker picker = null;


	//////////////////////////////////////////////////////////////////////////////////////////////
	// SECTION: Methods
	//////////////////////////////////////////////////////////////////////////////////////////////
	protected Calendar getCalendar() {
		return ((DateTimePicker) findViewById("picker")).get();
	}

	protected void setCalendar(Calendar calendar) {
		((DateTimePicker) findViewById("picker")).set(calendar);
	}

	protected void setText(Calendar calendar, boolean result) {
		setVisibility("text", View.VISIBLE);
		if (result) {
			setHtml("text", CalendarUtil.getDate(calendar));
		} else {
			// Failure shows the date as dashes rather than the requested time.
			setHtml("text", "----/--/-- --:--");
		}
	}

	protected void setToast(Calendar calendar, boolean result) {
		if (!result) {
			// Failure toasts are limited by Util.isElapsed on the key "failed" with 5.0, so
			// repeated failures do not each show one.
			if ( !Util.isElapsed("failed", 5 * 1.0f) ) {
				return;
			}
			DialogUtil.toast(Resource.getString("message_refresh_failed"));
			return;
		}

		Logger.trace(this, "setToast", "latest is '%s', calendar is '%s'.", Common.getLatest(), calendar);
		// A success toast needs the latest time, recomputed here, and the toast flag; clearing the
		// flag limits this to one toast per refresh.
		if (!CalendarUtil.isEquals(Common.getLatest(), calendar)) {
			return;
		}
		if (!Config.getBoolean("toast", false)) {
			return;
		}
		Config.set("toast", false);
		DialogUtil.toast(Resource.getString("message_refresh_success"));
	}

	protected void zoomIn() {
		ImageView view = ((ImageView) findViewById("amesh"));
		// Steps the scale up by 1, capped at getMaxScale: with a maximum of 4 and scale 3.5, the
		// result is 4.
		view.setScale( MathUtil.min(view.getMaxScale(), view.getScale() + 1.0f) );
	}

	protected void zoomOut() {
		ImageView view = ((ImageView) findViewById("amesh"));
		// Steps down by 1 and floors at getMinScale the same way.
		view.setScale( MathUtil.max(view.getMinScale(), view.getScale() - 1.0f) );
	}
}
