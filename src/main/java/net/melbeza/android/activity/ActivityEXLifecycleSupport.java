/*
 * Tracks the activity in shared helpers and funnels activity results. onCreate registers the
 * activity with Container and ContextUtil and presets a result, and onDestroy removes it from
 * Container. onResume re-initialises ContextUtil and sets onResumed one second later.
 * onActivityResult forwards every result to the optional listener, then routes OK and cancelled
 * codes to their own hooks, which forward again. Window focus changes end up in onSizeChanged.
 */
package net.melbeza.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.melbeza.android.Container;
import net.melbeza.android.ContextUtil;
import net.melbeza.android.HandlerManager;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.RunnableEX;
import net.melbeza.android.WindowUtil;

public abstract class ActivityEXLifecycleSupport extends ActivityEXSearchSupport {
	protected ActivityEXIntentSupport.OnActivityResultListener activityResultListener = null;
	/**
	 * Set to true one second after a resume and never set back to false in this class.
	 */
	protected boolean onResumed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Container.set(this);
		ContextUtil.initialize(this);
		// Code 0 is Activity.RESULT_CANCELED, so the caller gets a cancel carrying its own intent
		// unless setResult is called again.
		setResult(0, getIntent());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Container.remove(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ContextUtil.initialize(this);
		HandlerManager.postDelayed(new RunnableEX() {
			@Override
			public void execute() {
				onResumed = true;
			}
		}, 1000);
	}

	protected boolean onResumed() {
		return onResumed;
	}

	protected void setResult(int resultCode, HashMapEX arguments) {
		// A null map becomes an empty one, so getIntent is never called on null.
		if (arguments == null) {
			arguments = new HashMapEX();
		}
		setResult(resultCode, arguments.getIntent());
	}

	protected void onActivityResult(int requestCode, int resultCode, HashMapEX arguments) {
		if (arguments == null) {
			arguments = new HashMapEX();
		}
		onActivityResult(requestCode, resultCode, arguments.getIntent());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (activityResultListener != null) {
			activityResultListener.onActivityResult(requestCode, resultCode, data);
		}
		// Codes other than OK (-1) and CANCELED (0), such as RESULT_FIRST_USER (1), reach only the
		// general listener call above.
		if (resultCode == Activity.RESULT_OK) {
			onActivityResultOK(requestCode, data);
		} else if (resultCode == Activity.RESULT_CANCELED) {
			onActivityResultCancelled(requestCode, data);
		}
	}

	protected void onActivityResultCancelled(int requestCode, Intent data) {
		if (activityResultListener != null) {
			activityResultListener.onActivityResultCancelled(requestCode, data);
		}
	}

	protected void onActivityResultOK(int requestCode, Intent data) {
		if (activityResultListener != null) {
			activityResultListener.onActivityResultOK(requestCode, data);
		}
	}

	public void setOnActivityResultListener(ActivityEXIntentSupport.OnActivityResultListener listener) {
		activityResultListener = listener;
	}

	/**
	 * The size and focus values are dropped; subclasses override the no-argument onSizeChanged.
	 */
	protected void onSizeChanged(int w, int h, boolean hasFocus) {
		onSizeChanged();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Reports the display size from WindowUtil on every focus change, whether focus was gained
		// or lost.
		onSizeChanged(WindowUtil.getDisplayWidth(), WindowUtil.getDisplayHeight(), hasFocus);
	}

	protected void onSizeChanged() {
	}

}
