/*
 * Starts activities by class, by class name or by Intent, and reports the started activity to an
 * optional listener. Name overloads resolve the class with ClassUtil.getClass, and class overloads
 * build the Intent with IntentUtil.get from a HashMapEX of arguments. Every path calls the
 * framework start inside a try block that logs any exception and gives up. Each successful start
 * turns off the transition animation with overridePendingTransition(0, 0). Listener overloads
 * start the activity first and only then call notify, which polls on HandlerManager until
 * ContextUtil knows the new activity.
 */
package net.melbeza.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.melbeza.android.ClassUtil;
import net.melbeza.android.ContextUtil;
import net.melbeza.android.HandlerManager;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.IntentUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.RunnableEX;

public abstract class ActivityEXIntentSupport extends ActivityEXKeySupport {
	public boolean startActivity(Class clazz) {
		// Passes an empty argument map so IntentUtil.get gets a non-null map from this overload.
		return startActivity(clazz, new HashMapEX());
	}

	public boolean startActivity(Class clazz, StartActivityListener listener) {
		return startActivity(clazz, null, listener);
	}

	/**
	 * A null arguments map is replaced by an empty one. The listener is scheduled only after the
	 * start succeeds, and notify's result becomes the return value.
	 */
	public boolean startActivity(Class clazz, HashMapEX arguments, StartActivityListener listener) {
		if (startActivity(clazz, arguments == null ? new HashMapEX() : arguments) == false) {
			return false;
		}
		return notify(clazz, listener);
	}

	public boolean startActivity(Class clazz, HashMapEX arguments) {
		if (clazz == null) {
			Logger.error(this, "startActivity", "class is null.");
			return false;
		}
		// Calls the parent start directly, so this catch sees errors from building the intent
		// and from starting it.
		try {
			super.startActivity(IntentUtil.get(clazz, arguments));
			// The zero animation resources switch off the enter and exit transition for this
			// start.
			overridePendingTransition(0, 0);
		} catch (Exception e) {
			Logger.error(this, "startActivity", "activity '%s' is not allowed to start, check xml.", clazz.getSimpleName());
			return false;
		}
		return true;
	}

	@Override
	public void startActivity(Intent intent) {
		// A null intent is logged and ignored. This override returns nothing, so callers such as
		// the click handler in ActivityEX cannot tell whether the start failed.
		if (intent == null) {
			Logger.error(this, "startActivity", "intent is null.");
			return;
		}
		try {
			super.startActivity(intent);
			overridePendingTransition(0, 0);
		} catch (Exception e) {
			Logger.error(this, "startActivity", "activity '%s' is not allowed to start, check AndroidManifest.xml.", intent.toString());
			return;
		}
	}

	public boolean startActivity(String name) {
		return startActivity(name, new HashMapEX());
	}

	public boolean startActivity(String name, HashMapEX arguments) {
		// An unknown class name logs and returns false before any intent is built.
		Class clazz = ClassUtil.getClass(name);
		if (clazz == null) {
			Logger.error(this, "startActivity", "failed to start activity '%s'.", name);
			return false;
		}
		return startActivity(clazz, arguments);
	}

	public boolean startActivity(String name, StartActivityListener listener) {
		return startActivity(name, null, listener);
	}

	public boolean startActivity(String name, HashMapEX arguments, StartActivityListener listener) {
		if (startActivity(name, arguments == null ? new HashMapEX() : arguments) == false) {
			return false;
		}
		return notify(name, listener);
	}

	public boolean startActivityForResult(Class clazz) {
		// Uses request code 0 and an empty argument map.
		return startActivityForResult(clazz, 0);
	}

	public boolean startActivityForResult(Class clazz, int requestCode) {
		return startActivityForResult(clazz, requestCode, new HashMapEX());
	}

	public boolean startActivityForResult(Class clazz, int requestCode, HashMapEX arguments, StartActivityListener listener) {
		if (startActivityForResult(clazz, requestCode, arguments) == false) {
			return false;
		}
		return notify(clazz, listener);
	}

	public boolean startActivityForResult(Class clazz, int requestCode, StartActivityListener listener) {
		if (startActivityForResult(clazz, requestCode) == false) {
			return false;
		}
		return notify(clazz, listener);
	}

	/**
	 * Same flow as startActivity(Class, HashMapEX), but passes requestCode so the framework later
	 * delivers the result to onActivityResult.
	 */
	public boolean startActivityForResult(Class clazz, int requestCode, HashMapEX arguments) {
		if (clazz == null) {
			Logger.error(this, "startActivity", "intent is null.");
			return false;
		}
		try {
			// Calling super directly skips the Intent override below, so this try block is what
			// catches failures on this path.
			super.startActivityForResult(IntentUtil.get(clazz, arguments), requestCode);
			overridePendingTransition(0, 0);
		} catch (Exception e) {
			Logger.error(this, "startActivityForResult", "activity '%s' is not allowed to start, check AndroidManifest.xml.", clazz.getSimpleName());
			return false;
		}
		return true;
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		try {
			super.startActivityForResult(intent, requestCode);
			overridePendingTransition(0, 0);
		} catch (Exception e) {
			Logger.error(this, "startActivityForResult", "activity '%s' is not allowed to start, check AndroidManifest.xml.", intent.toString());
			return;
		}
	}

	public boolean startActivityForResult(String name, int requestCode) {
		return startActivityForResult(name, requestCode, new HashMapEX());
	}

	public boolean startActivityForResult(String name, int requestCode, StartActivityListener listener) {
		if (startActivityForResult(name, requestCode) == false) {
			return false;
		}
		return notify(name, listener);
	}

	public boolean startActivityForResult(String name, int requestCode, HashMapEX arguments, StartActivityListener listener) {
		if (startActivityForResult(name, requestCode, arguments) == false) {
			return false;
		}
		return notify(name, listener);
	}

	public boolean startActivityForResult(String name, int requestCode, HashMapEX arguments) {
		Class clazz = ClassUtil.getClass(name);
		if (clazz == null) {
			Logger.error(this, "startActivityForResult", "failed to start activity '%s'.", name);
			return false;
		}
		return startActivityForResult(clazz, requestCode, arguments);
	}
	
	/**
	 * Returns false only when the name cannot be resolved. Otherwise it returns what notify(Class)
	 * returns.
	 */
	protected boolean notify(String name, final StartActivityListener listener) {
		Class clazz = ClassUtil.getClass(name);
		if (clazz == null) {
			Logger.error(this, "onStartActivity", "failed to get activity '%s'.", name);
			return false;
		}
		return notify(clazz, listener);
	}

	// polls until the started activity is registered, then hands it to the listener
	protected boolean notify(final Class clazz, final StartActivityListener listener) {
		RunnableEX runnable = new RunnableEX() {
			@Override
			public void execute() {
				// After 3000 ms without seeing the activity, the listener receives null, so
				// listeners must accept a null activity.
				if (isElapsed(3000)) {
					if (listener != null) {
						listener.onStartActivity(null);
					}
					Logger.trace(this, "execute", "failed to start activity (is EX?).");
					// Every branch except the waiting one removes the callback to end the polling.
					// The waiting branch leaves it scheduled for the next run.
					HandlerManager.removeCallbacks(this);
					return;
				}
				// The new activity is not yet known to ContextUtil, so this run ends and the check
				// repeats.
				if (ContextUtil.hasActivity(clazz) == false) {
					Logger.trace(this, "execute", "waiting for start activity.");
					return;
				}
				Logger.trace(this, "execute", "activity is started.");
				if (listener == null) {
					Logger.trace(this, "execute", "listener is null.");
					HandlerManager.removeCallbacks(this);
					return;
				}
				listener.onStartActivity(ContextUtil.getActivity(clazz));
				HandlerManager.removeCallbacks(this);
			}
		};
		// Checks every 10 ms, so the 3000 ms limit allows roughly 300 checks.
		runnable.setIntervalMillis(10);
		HandlerManager.post(runnable);
		// Always true. The outcome reaches the caller later through the listener, not through this
		// value.
		return true;
	}

	/**
	 * Returns null, not an empty map, when there is no intent or no extras. Otherwise the extras
	 * Bundle is wrapped in a new HashMapEX.
	 */
	public HashMapEX getArguments() {
		if (getIntent() == null) {
			return null;
		}
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			return null;
		}
		return new HashMapEX(bundle);
	}

	public boolean hasArgument(String key) {
		if (getIntent() == null) {
			return false;
		}
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			return false;
		}
		// A key mapped to a null value counts as absent.
		return bundle.get(key) != null;
	}

	@Override
	public void finish() {
		// Also drops the closing animation, matching the starts above.
		super.finish();
		overridePendingTransition(0, 0);
	}

	public interface StartActivityListener {
		public void onStartActivity(Activity activity);
	}

	/**
	 * Driven by ActivityEXLifecycleSupport.onActivityResult. The general callback is called first,
	 * then the OK or Cancelled callback according to the result code.
	 */
	public interface OnActivityResultListener {
		public void onActivityResult(int requestCode, int resultCode, Intent data);
		public void onActivityResultCancelled(int requestCode, Intent data);
		public void onActivityResultOK(int requestCode, Intent data);
	}

}
