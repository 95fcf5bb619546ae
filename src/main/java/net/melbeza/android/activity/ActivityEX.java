/*
 * Holds string-id helpers for an activity. They wire click handlers that start activities, gray
 * out image views, pick layouts by name, collect ids of views by widget kind, build TabHost tabs
 * and toggle sliding drawers. Most overloads resolve a string id or name with findViewById or
 * Resource and then pass the result to one worker overload. That worker does the null checks, logs
 * through Logger and returns false on failure. avoidFocusable pairs with HandlerManager to restore
 * focus one second later.
 */
package net.melbeza.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.SlidingDrawer;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

import net.melbeza.android.HandlerManager;
import net.melbeza.android.ImageUtil;
import net.melbeza.android.IntentUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.Resource;
import net.melbeza.android.RunnableEX;
import net.melbeza.android.StringUtil;
import net.melbeza.android.ViewUtil;

public abstract class ActivityEX extends ActivityEXPermissionSupport {
	public boolean setOnClickIntent(String id, final Class clazz) {
		return setOnClickIntent(findViewById(id), clazz);
	}

	public boolean setOnClickIntent(String id, final Intent intent) {
		return setOnClickIntent(findViewById(id), intent);
	}

	/**
	 * Nothing is checked at setup here. A null clazz only shows up when the click fires, where
	 * startActivity(Class) logs it and starts nothing.
	 */
	public boolean setOnClickIntent(final View view, final Class clazz) {
		return ViewUtil.setOnClickListener(view, new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(clazz);
			}
		});
	}

	/**
	 * Both the view and the intent are checked up front, so a bad wiring is reported when the
	 * handler is set, not when it is clicked.
	 */
	public boolean setOnClickIntent(final View view, final Intent intent) {
		if (view == null) {
			Logger.error(String.format("[%s::%s] View is null.", getClass().getSimpleName(), "setOnClickIntent"));
			return false;
		}
		if (intent == null) {
			Logger.error(String.format("[%s::%s] Intent is null.", getClass().getSimpleName(), "setOnClickIntent"));
			return false;
		}
		return ViewUtil.setOnClickListener(view, new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(intent);
			}
		});
	}

	/**
	 * A failure for one id is logged by setGray(String) but does not stop the loop or change the
	 * result. So true only means the array was non-null.
	 */
	public boolean setGray(String[] ids) {
		if (ids == null) {
			Logger.error(this, "setGray", "views is null.");
			return false;
		}
		for (String id : ids) {
			setGray(id);
		}
		return true;
	}

	/**
	 * Runs the view's bitmap through ImageUtil.copy and then ImageUtil.gray, and sets the result
	 * back on the same id. setImage's return value becomes this method's result.
	 */
	public boolean setGray(String id) {
		if (StringUtil.empty(id)) {
			Logger.error(this, "setGray", "view is null.");
			return false;
		}
		View view = findViewById(id);
		if (ViewUtil.hasBitmap(view) == false) {
			Logger.error(this, "setGray", "'%s' does not have bitmap.", id);
			return false;
		}
		return setImage(id, ImageUtil.gray(ImageUtil.copy(ViewUtil.getBitmap(view))));
	}

	public void setContentView(int layoutResource) {
		// A layout id of 0 or below is logged and ignored rather than passed to the framework.
		if (layoutResource <= 0) {
			Logger.error(this, "setContentView", "layout resource id not valid.");
			return;
		}
		super.setContentView(layoutResource);
	}
	
	public boolean setContentView(String name) {
		// An unknown layout name returns false before the int overload is reached.
		if (Resource.hasLayout(name) == false) {
			Logger.error(this, "setContentView", "view '%s' is not found.", name);
			return false;
		}
		setContentView(Resource.getLayout(name));
		return true;
	}

	public boolean registerForContextMenu(String id) {
		View view = findViewById(id);
		if (view == null) {
			return false;
		} else {
			registerForContextMenu(view);
		}
		return true;
	}

	/**
	 * Looks up every id that Resource.fetchId returns in the current layout and keeps those whose
	 * view ViewUtil classifies as a check box. The three methods below repeat this scan for radio
	 * groups, seek bars and buttons.
	 */
	public String[] findCheckBox() {
		List<String> checkBoxes = new ArrayList<String>();
		for (String id : Resource.fetchId()) {
			if (ViewUtil.isCheckBox(findViewById(id))) {
				checkBoxes.add(id);
			}
		}
		return (String[])checkBoxes.toArray(new String[0]);
	}

	public String[] findRadioGroup() {
		List<String> radios = new ArrayList<String>();
		for (String id : Resource.fetchId()) {
			if (ViewUtil.isRadioGroup(findViewById(id))) {
				radios.add(id);
			}
		}
		return (String[])radios.toArray(new String[0]);
	}

	public String[] findSeekBar() {
		List<String> seekBars = new ArrayList<String>();
		for (String id : Resource.fetchId()) {
			if (ViewUtil.isSeekBar(findViewById(id))) {
				seekBars.add(id);
			}
		}
		return (String[])seekBars.toArray(new String[0]);
	}

	public String[] findButton() {
		List<String> seekBars = new ArrayList<String>();
		for (String id : Resource.fetchId()) {
			if (ViewUtil.isButton(findViewById(id))) {
				seekBars.add(id);
			}
		}
		return (String[])seekBars.toArray(new String[0]);
	}

	public boolean addTab(String tag, String indicatorViewId, String contentViewId) {
		return addTab(tag, findViewById(indicatorViewId), contentViewId);
	}

	public boolean addTab(String tag, View indicatorView, String contentViewId) {
		// The content id is resolved by name here, so an undefined name is reported before the
		// TabHost is touched.
		if (Resource.has("id", contentViewId) == false) {
			Logger.error(this, "addTab", "content '%s' is not defined.", contentViewId);
			return false;
		}
		return addTab(tag, indicatorView, Resource.get("id", contentViewId));
	}

	/**
	 * Needs a TabHost under the id 'tabhost' in the current layout.
	 */
	public boolean addTab(String tag, View indicatorView, int contentViewId) {
		TabHost tabHost = (TabHost)findViewById("tabhost");
		if (tabHost == null) {
			Logger.error(this, "addTab", "id 'tabhost' is not set in layout.");
			return false;
		}

		// A TabHost found by id must have setup() called before tabs are added. It runs on every
		// add, before the indicator and content checks, so it happens even when this call then
		// returns false.
		tabHost.setup();
		
		if (indicatorView == null) {
			Logger.error(this, "addTab", "indicator is null.");
			return false;
		}
		// An id of 0 is treated as no content.
		if (contentViewId == 0) {
			Logger.error(this, "addTab", "content is zero.");
			return false;
		}

		TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
		tabSpec.setIndicator(indicatorView);
		tabSpec.setContent(contentViewId);
		tabHost.addTab(tabSpec);

		return true;
	}

	public boolean animateToggle(String id) {
		SlidingDrawer slider = (SlidingDrawer)findViewById(id);
		// A missing view returns false and nothing is animated.
		if (slider == null) {
			return false;
		} else {
			slider.animateToggle();
		}
		return true;
	}
	
	/**
	 * Both focus flags are turned off at once and restored after 1000 ms, so the view cannot take
	 * focus for about a second. The result is always true.
	 */
	public boolean avoidFocusable(final String id) {
		setFocusable(id, false);
		setFocusableInTouchMode(id, false);
		HandlerManager.postDelayed(new RunnableEX() {
			@Override
			public void execute() {
				setFocusable(id, true);
				setFocusableInTouchMode(id, true);
			}
		}, 1000);
		return true;
	}

	/**
	 * Asks IntentUtil whether the intent that started this activity is a send action.
	 */
	protected boolean isActionSend() {
		return IntentUtil.isActionSend(getIntent());
	}

}
