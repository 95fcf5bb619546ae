package net.melbeza.android.activity;

import android.content.Intent;

import net.melbeza.android.HashMapEX;
import net.melbeza.android.Logger;

public class ActivityEXSearchSupport extends ActivityEXIntentSupport {
	/**
	 * Handle on search when the activity was started with a VIEW intent.
	 */
	public void onSearch() {
		final Intent intent = getIntent();
		// Calling equals on the constant keeps an intent without an action from throwing. Only
		// VIEW intents are handled.
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			onSearch(intent);
		}
	}
	public void onSearch(HashMapEX items) {
		Logger.trace(this, "onSearch", "search data item count is '%d'.", items.size());
	}
	public void onSearch(Intent intent) {
		// The whole data string of the intent is handed to HashMapEX.
		final HashMapEX items = new HashMapEX(intent.getDataString());
		onSearch(items);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, so the latest intent is handled again each time the activity
		// returns to the foreground.
		onSearch();
	}
	@Override
	protected void onNewIntent(Intent intent) {
		Logger.trace(this, "onNewIntent", "begin.");
		// Kept as the activity's intent, so a later onStart handles this search and not the launch's.
		setIntent(intent);
		onSearch(intent);
		Logger.trace(this, "onNewIntent", "end.");
	}
}
