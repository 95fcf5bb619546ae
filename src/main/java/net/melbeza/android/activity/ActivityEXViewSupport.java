/*
 * Gives an Activity view helpers addressed by resource name strings instead of int ids. Each name
 * goes through findViewById(String), which checks Resource.hasId, maps the name with
 * Resource.getId and calls the platform lookup, returning null after logging on failure. The
 * resulting view is then handed to a ViewUtil method whose boolean or value is returned unchanged.
 * Array overloads loop over names, most of them rejecting a null array with a logged false. A few
 * helpers work on views directly, such as hasViewById and removeContentView.
 */
package net.melbeza.android.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.util.Calendar;

import net.melbeza.android.Logger;
import net.melbeza.android.Resource;
import net.melbeza.android.ViewUtil;

/**
 * Help developers manipulate views.
 * It has no member variables.
 */
public class ActivityEXViewSupport extends Activity {
	/**
	 * The setImage overloads differ only in the image source passed on. The view lookup is the
	 * same for each.
	 */
	public boolean setImage(String strId, Bitmap bitmap) {
		return ViewUtil.setImage(findViewById(strId), bitmap);
	}
	public boolean setImage(String strId, Drawable drawable) {
		return ViewUtil.setImage(findViewById(strId), drawable);
	}
	public boolean setImage(String strId, File file) {
		return ViewUtil.setImage(findViewById(strId), file);
	}
	public boolean setImage(String strId, int pixels[]) {
		return ViewUtil.setImage(findViewById(strId), pixels);
	}
	public boolean setImage(String strId, String url) {
		return ViewUtil.setImage(findViewById(strId), url);
	}
	public boolean setImageURI(String strId, Uri.Builder uriBuilder) {
		return ViewUtil.setImage(findViewById(strId), uriBuilder);
	}
	public boolean setImageURL(String strId, String url) {
		return ViewUtil.setImageURL(findViewById(strId), url);
	}
	public boolean setImageURL(String strId, String url, Runnable readyCallback) {
		return ViewUtil.setImageURL(findViewById(strId), url, readyCallback);
	}
	/**
	 * Failure yields null in two logged ways. An unregistered name is reported as not found, and
	 * any exception from resolving the id or finding the view is caught and logged with the setup
	 * hint. A registered name whose view is absent from the current layout returns null with no
	 * log.
	 */
	public View findViewById(String strId) {
		if (!Resource.hasId(strId)) {
			Logger.error(this, "findViewById", "view '%s' is not found.", strId);
			return null;
		}
		View v = null;
		try {
			v = findViewById(Resource.getId(strId));
		} catch (Exception e) {
			Logger.error(this, "findViewById", 
				"failed to findViewById, if MainActivity.class is extended, call Container.set(\"net.melbeza.android.<base package name = super>.MainActivity.class\", this) on onCreate() function.");
			return null;
		}
		return v;
	}
	public boolean setAlpha(String strId, float alpha) {
		return ViewUtil.setAlpha(findViewById(strId), alpha);
	}
	public boolean setAlpha(String strId, int alpha) {
		return ViewUtil.setAlpha(findViewById(strId), alpha);
	}
	public boolean setAlpha(String strIds[], float alpha) {
		if (strIds == null) {
			Logger.error(this, "setAlpha", "views is null.");
			return false;
		}
		// Names are handled one at a time. A name that fails neither stops the loop nor changes
		// the true result.
		for (String strId : strIds) {
			setAlpha(strId, alpha);
		}
		return true;
	}
	public boolean setAlpha(String strIds[], int alpha) {
		if (strIds == null) {
			Logger.error(this, "setAlpha", "views is null.");
			return false;
		}
		for (String strId : strIds) {
			setAlpha(strId, alpha);
		}
		return true;
	}
	public boolean setHint(String strId, String strHint) {
		return ViewUtil.setHint(findViewById(strId), strHint);
	}
	public boolean setFocusable(String strId, boolean flag) {
		return ViewUtil.setFocusable(findViewById(strId), flag);
	}
	public boolean setFocusableInTouchMode(String strId, boolean flag) {
		return ViewUtil.setFocusableInTouchMode(findViewById(strId), flag);
	}
	public boolean setEnabled(String strId, boolean flag) {
		return ViewUtil.setEnabled(findViewById(strId), flag);
	}
	public boolean setEnabled(String strIds[], boolean flag) {
		if (strIds == null) {
			Logger.error(this, "setEnabled", "views is null.");
			return false;
		}
		for (String strId : strIds) {
			setEnabled(strId, flag);
		}
		return true;
	}
	/**
	 * Takes the view itself, so no name lookup or not-found logging happens.
	 */
	public boolean setEnabled(View v, boolean flag) {
		return ViewUtil.setEnabled(v, flag);
	}
	public boolean setBackgroundColor(String strId, int colorResource) {
		return ViewUtil.setBackgroundColor(findViewById(strId), colorResource);
	}
	/**
	 * The drawable is resolved from resName through Resource.getDrawable before the view is looked
	 * up by strId.
	 */
	public boolean setBackground(String strId, String resName) {
		return ViewUtil.setBackground(findViewById(strId), Resource.getDrawable(resName));
	}
	public boolean setChecked(String strId, boolean flag) {
		return ViewUtil.setChecked(findViewById(strId), flag);
	}
	public boolean setChecked(String strIds[], boolean flag) {
		if (strIds == null) {
			Logger.error(this, "setChecked", "views is null.");
			return false;
		}
		for (String strId : strIds) {
			setChecked(strId, flag);
		}
		return true;
	}
	/**
	 * Unlike most array forms here, there is no null check, so a null array throws
	 * NullPointerException.
	 */
	public boolean setClickable(String strIds[], boolean flag) {
		for (String strId : strIds) {
			setClickable(strId, flag);
		}
		return true;
	}
	public boolean setClickable(String strId, boolean flag) {
		return ViewUtil.setClickable(findViewById(strId), flag);
	}
	public boolean setText(String strId, CharSequence s) {
		return ViewUtil.setText(findViewById(strId), s);
	}
	public boolean setText(String strId, int intValue) {
		return ViewUtil.setText(findViewById(strId), intValue);
	}
	public boolean setText(String strId, long longValue) {
		return ViewUtil.setText(findViewById(strId), longValue);
	}
	public boolean setText(String strId, String str) {
		return ViewUtil.setText(findViewById(strId), str);
	}
	public boolean setText(String strId, String strLines[]) {
		return ViewUtil.setText(findViewById(strId), strLines);
	}
	public boolean setText(TextView tv, CharSequence s) {
		return ViewUtil.setText(tv, s);
	}
	public boolean setText(TextView tv, String str) {
		return ViewUtil.setText(tv, str);
	}
	public boolean setText(TextView tv, String strLines[]) {
		return ViewUtil.setText(tv, strLines);
	}
	public boolean setTextColor(String strId, int colorResource) {
		return ViewUtil.setTextColor(findViewById(strId), colorResource);
	}
	public boolean setTextColor(String strId, String strHexColor) {
		return ViewUtil.setTextColor(findViewById(strId), strHexColor);
	}
	public boolean setTextSize(String strId, int textSize) {
		return ViewUtil.setTextSize(findViewById(strId), textSize);
	}
	public boolean setMax(String strId, int max) {
		return ViewUtil.setMax(findViewById(strId), max);
	}
	/**
	 * true maps to VISIBLE and false to GONE rather than INVISIBLE, so a hidden view gives up its
	 * layout space.
	 */
	public boolean setVisibility(String strId, boolean flag) {
		return setVisibility(strId, flag ? View.VISIBLE : View.GONE);
	}
	public boolean setVisibility(String strId, int visibility) {
		return ViewUtil.setVisibility(findViewById(strId), visibility);
	}
	/**
	 * Applies the same true-to-VISIBLE, false-to-GONE mapping to each name.
	 */
	public boolean setVisibility(String strIds[], boolean flag) {
		if (strIds == null) {
			Logger.error(this, "setVisibility", "views is null.");
			return false;
		}
		for (String strId : strIds) {
			setVisibility(strId, flag ? View.VISIBLE : View.GONE);
		}
		return true;
	}
	public boolean setVisibility(String strIds[], int visibility) {
		if (strIds == null) {
			Logger.error(this, "setVisibility", "views is null.");
			return false;
		}
		for (String strId : strIds) {
			setVisibility(strId, visibility);
		}
		return true;
	}
	/**
	 * Fractions are scaled by 100 and truncated toward zero. For example, 0.756 becomes 75 and 1.0
	 * becomes 100, so the bar's max must suit a 0 to 100 scale.
	 */
	public boolean setProgress(String strId, double progressDouble) {
		return setProgress(strId, (int)(progressDouble * 100));
	}
	/**
	 * The float form uses the same scale-by-100 truncation as the double form.
	 */
	public boolean setProgress(String strId, float progressFloat) {
		return setProgress(strId, (int)(progressFloat * 100));
	}
	public boolean setProgress(String strId, int progressInt) {
		return ViewUtil.setProgress(findViewById(strId), progressInt);
	}
	public boolean setCurrentHour(String strId, int hour) {
		return ViewUtil.setCurrentHour(findViewById(strId), hour);
	}
	public boolean setCurrentMinute(String strId, int minute) {
		return ViewUtil.setCurrentMinute(findViewById(strId), minute);
	}
	/**
	 * The log names the method setHTML. The ViewUtil result is passed through unchanged either
	 * way.
	 */
	public boolean setHtml(String strId, String str) {
		boolean	result = ViewUtil.setHtml(findViewById(strId), str);
		if (!result) {
			Logger.error(this, "setHTML", String.format("'%s' is not valid.", strId));
		}
		return result;
	}
	public boolean setTag(String strId, Object tag) {
		return ViewUtil.setTag(findViewById(strId), tag);
	}
	public boolean setWebViewClient(String strId, WebViewClient client) {
		return ViewUtil.setWebViewClient(findViewById(strId), client);
	}
	public boolean updateDate(String strId, Calendar c) {
		return ViewUtil.updateDate(findViewById(strId), c);
	}
	/**
	 * The hour comes from HOUR_OF_DAY (0 to 23, so 3 PM becomes 15), then the minute is set. Each
	 * failure is logged separately, and true is returned even if both fail. A null Calendar throws
	 * NullPointerException.
	 */
	public boolean updateTime(String strId, Calendar c) {
		if (!ViewUtil.setCurrentHour(findViewById(strId), c.get(Calendar.HOUR_OF_DAY))) {
			Logger.error(this, "updateTime", "failed to set hour.");
		}
		if (!ViewUtil.setCurrentMinute(findViewById(strId), c.get(Calendar.MINUTE))) {
			Logger.error(this, "updateTime", "failed to set minute.");
		}
		return true;
	}
	public boolean setId(String strId, int resId) {
		return ViewUtil.setId(findViewById(strId), resId);
	}
	/**
	 * Like every getter here, an unresolved name sends null to ViewUtil, so the value returned is
	 * whatever ViewUtil gives for null.
	 */
	public int getMonth(String strId) {
		return ViewUtil.getMonth(findViewById(strId));
	}
	public int getProgress(String strId) {
		return ViewUtil.getProgress(findViewById(strId));
	}
	public Object getTag(String strId) {
		return ViewUtil.getTag(findViewById(strId));
	}
	public String getText(String strId) {
		return ViewUtil.getText(findViewById(strId));
	}
	public int getVisibility(String strId) {
		return ViewUtil.getVisibility(findViewById(strId));
	}
	/**
	 * Returns true at the first checked view, so later names are not read. An empty array gives
	 * false.
	 */
	public boolean isChecked(String strIds[]) {
		for (String strId : strIds) {
			if (isChecked(strId)) {
				return true;
			}
		}
		return false;
	}
	public boolean isChecked(String strId) {
		return ViewUtil.isChecked(findViewById(strId));
	}
	public int getCurrentHour(String strId) {
		return ViewUtil.getCurrentHour(findViewById(strId));
	}
	public int getCurrentMinute(String strId) {
		return ViewUtil.getCurrentMinute(findViewById(strId));
	}
	public int getDayOfMonth(String strId) {
		return ViewUtil.getDayOfMonth(findViewById(strId));
	}
	public int getYear(String strId) {
		return ViewUtil.getYear(findViewById(strId));
	}
	public boolean check(String strId, int id) {
		return ViewUtil.check(findViewById(strId), id);
	}
	public boolean loadUrl(String strId, String url) {
		return ViewUtil.loadUrl(findViewById(strId), url);
	}
	public Object getId(String strId) {
		return ViewUtil.getId(findViewById(strId));
	}
	public Bitmap getImage(String strId) {
		return ViewUtil.getImage(findViewById(strId));
	}
	public boolean isVisible(String strId) {
		return ViewUtil.isVisible(findViewById(strId));
	}
	public boolean isGone(String strId) {
		return ViewUtil.isGone(findViewById(strId));
	}
	public boolean setPadding(String strId, int left, int top, int right, int bottom) {
		return ViewUtil.setPadding(findViewById(strId), left, top, right, bottom);
	}
	/**
	 * Same as checking if view is null or not.
	 *
	 * <pre>
	 * return hasId(strId) && findViewById(strId) != null;
	 * </pre>
	 * @param strId
	 * @return
	 */
	public boolean hasViewById(String strId) {
		// Does the same lookup as findViewById(String) but silently. An unknown name, a thrown
		// exception or a view missing from the layout all give false with nothing logged.
		if (!Resource.hasId(strId)) {
			return false;
		}
		boolean result = false;
		try {
			result = (findViewById(Resource.getId(strId)) != null);
		} catch (Exception e) {
			
		}
		return result;
	}
	public boolean clearFocus(String strId) {
		return ViewUtil.clearFocus(findViewById(strId));
	}

	public boolean setOnItemSelectedListener(String strId, AdapterView.OnItemSelectedListener listener) {
		return ViewUtil.setOnItemSelectedListener(findViewById(strId), listener);
	}

	/**
	 * Finds the window's content container through the int lookup of android.R.id.content and
	 * removes all its children. Afterwards, names from the removed layout resolve to null. The
	 * error log names ViewUtil as its source.
	 */
	public boolean removeContentView() {
		final View view = findViewById(android.R.id.content);
		if (!ViewUtil.isViewGroup(view)) {
			Logger.error(ViewUtil.class, "removeContentView", "android.R.id.content is not ViewGroup.");
			return false;
		}
		final ViewGroup gp = (ViewGroup)view;
		gp.removeAllViews();
		return true;
	}
}
