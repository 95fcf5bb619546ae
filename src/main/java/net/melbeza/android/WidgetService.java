/*
 * Receives started intents from widget buttons and forwards clicks. onStart drops intents that are
 * null, lack extras, have no action or carry an action other than BUTTON_CLICK_ACTION. Otherwise
 * it calls onStart on the AppWidgetProviderEX held by Container, passing the intent's "view"
 * extra.
 */
package net.melbeza.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * @memo
 * ウィジェットのボタンクリックを受け取るサービス
 */
public class WidgetService extends Service {
	public static final String BUTTON_CLICK_ACTION = "net.melbeza.android.WidgetService.BUTTON_CLICK_ACTION";
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so the service is reached only through started
		// intents.
		return null; //バインド機能不要
	}
	
	@Override
    public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Logger.trace(this, "onStart", "onStart is called.");
		Logger.trace(this, "onStart", "intent is '%s'.", intent);
		if(intent == null){
			Logger.trace(this, "onStart", "intent is null.");
			return;
		}
		if(intent.getExtras() == null){
			Logger.trace(this, "onStart", "intent extra is null.");
			return;
		}
		if(intent.getAction() == null){
			Logger.trace(this, "onStart", "action is null.");
			return;
		}
		if(!intent.getAction().equals(BUTTON_CLICK_ACTION)){
			Logger.trace(this, "onStart", "action is not 'BUTTON_CLICK_ACTION'.");
			return;
		}
		Logger.trace(this, "onStart", "appWidgetId is '%d'.", intent.getExtras().getInt("appWidgetId"));
		Logger.trace(this, "onStart", "view is '%s'.", intent.getExtras().getString("view"));
		ClassUtil.call(Container.get(AppWidgetProviderEX.class), "onStart", intent.getExtras().getString("view"));
	}
}
