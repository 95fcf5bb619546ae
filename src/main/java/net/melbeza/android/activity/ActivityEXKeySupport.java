/*
 * Hooks the back and home keys. onCreate registers this activity with HomeButtonReceiver and
 * onDestroy unregisters it, each after the super call. onKeyDown gives onBack the first chance at
 * the back key; onBack returns false and onHome does nothing unless a subclass overrides them.
 */
package net.melbeza.android.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import net.melbeza.android.HomeButtonReceiver;

public class ActivityEXKeySupport extends ActivityEXLayoutSupport {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires this object to be an ActivityEX at run time.
		HomeButtonReceiver.register((ActivityEX) this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		HomeButtonReceiver.unregister((ActivityEX) this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only when onBack returns true. Any other key goes to the framework.
		if (keyCode == KeyEvent.KEYCODE_BACK && onBack()) {
			return true;
		}
        return super.onKeyDown(keyCode, event);
	}

	public boolean onBack() {
		return false;
	}

	public void onHome() {
	}
}
