package net.melbeza.android;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.Hashtable;

/**
 * 
 * AppWidgetProvider拡張クラスです。
 * 
 */
public abstract class AppWidgetProviderEX extends AppWidgetProvider {
	/**
	 * リスナです。
	 * 
	 */
	public interface OnClickListener {
		/**
		 * クリック時に呼び出されます。
		 * 
		 * @param name View名
		 */
		void onClick(String name);
	}

	/** クリックされるコンポーネントのリスナです。 */
	protected Hashtable<String, OnClickListener> clickables = new Hashtable<String, OnClickListener>();
	/** AppWidgetId. Static, as the system makes a new provider for each broadcast. */
	protected static int appWidgetId = -1;

	/**
	 * クリック待ち受けを設定します。
	 * アプリ側でクリックされた際の処理を受け取る場合に設定します。
	 * 
	 * @param name 名前
	 * @param listener リスナ
	 * @return 常にtrue
	 */
	protected boolean setOnClickListener(String name, AppWidgetProviderEX.OnClickListener listener) {
		// Hashtable rejects null, so a null name or listener throws NullPointerException at the
		// put; registering the same name again replaces the earlier listener.
		Logger.trace(this, "setOnClickListener", "view '%s', listener '%s' is set.", name, listener);
		clickables.put(name, listener);
		setOnClickListener(name);

		return true;
	}

	/**
	 * Handles a click reported for the named view: calls its registered listener if there is one,
	 * then registers the click intent again and returns that result.
	 */
	public boolean onStart(String name) {
		// リスナの登録を確認する
		if (clickables.containsKey(name)) {
			clickables.get(name).onClick(name);
		} else {
			Logger.warn(this, "onStart", "listener for view '%s' is not found.", name);
		}

		return setOnClickListener(name);
	}

	/**
	 * AppWidgetProviderInfoを取得します。
	 * 
	 * @return AppWidgetProviderInfo
	 */
	private AppWidgetProviderInfo getAppWidgetProviderInfo() {
		// コンテキストを取得する
		if (!ContextUtil.hasContext()) {
			Logger.error(this, "getLayout", "failed to get context.");
			return null;
		}

		// ウィジットIDを取得する
		if (appWidgetId < 0) {
			Logger.error(this, "getLayout", "failed to get appWidgetId.");

			return null;
		}

		// ウィジットマネージャ取得
		AppWidgetManager wm = AppWidgetManager.getInstance(ContextUtil.getContext());
		// ウィジットの情報を取得する
		return wm.getAppWidgetInfo(appWidgetId);
	}

	/**
	 * レイアウトを取得します。
	 * 
	 * @return レイアウト
	 */
	private int getLayout() {
		// AppWidgetProviderInfoを取得する
		AppWidgetProviderInfo wi = getAppWidgetProviderInfo();
		if (wi == null) {
			Logger.error(this, "getLayout", "failed to get AppWidgetProviderInfo.");
			// -1 is returned when the provider info is unavailable; getRemoteViews passes it on as
			// the layout id.
			return -1;
		}

		// layoutを取得する
		return wi.initialLayout;
	}

	/**
	 * ウィジットのリモートビューを取得します。
	 * 
	 * @return リモートビュー
	 */
	protected RemoteViews getRemoteViews() {
		// ウィジットのパッケージを取得する
		String pkg = ContextUtil.getContext().getPackageName();
		// ウィジットのレイアウトを取得する
		final int res = getLayout();
		// レイアウトを取得する
		return new RemoteViews(pkg, res);
	}

	/**
	 * クリック待ち受けを設定します。
	 * アプリ側でクリックされた際の処理を受け取る場合に設定します。
	 * 
	 * @param name 名前
	 * @return 成功ならtrue
	 */
	private boolean setOnClickListener(String name) {
		Logger.trace(this, "setOnClickListener", "view name is '%s'.", name);

		// コンテキストを取得する
		if (!ContextUtil.hasContext()) {
			Logger.error(this, "setOnClickListener", "context is not available.");
			return false;
		}

		// インテントを生成する
		Intent i = new Intent(ContextUtil.getContext(), WidgetService.class);
		// アクションを設定する
		i.setAction("net.melbeza.android.WidgetService.BUTTON_CLICK_ACTION");
		// プロバイダを設定する
		i.putExtra("this", this.toString());
		// Viewを設定する
		i.putExtra("view", name);
		// ウィジットIDを設定する
		i.putExtra("appWidgetId", appWidgetId);
		// Extras do not take part in PendingIntent matching; the view id is used as the request
		// code so that each view keeps its own PendingIntent and extras.
		Logger.trace(this, "setOnClickListener", "appWidgetId '%d' is set.", appWidgetId);

		// フラグを設定する
		final int flags = PendingIntent.FLAG_UPDATE_CURRENT;
		// 保留インテント（＝インテントの代行を取得する（後でインテントは実行してもらう））
		PendingIntent p = PendingIntent.getService(ContextUtil.getContext(), Resource.getId(name), i, flags);

		// リモートビューを生成する
		RemoteViews v = getRemoteViews();
		// クリックリスナを設定する
		// Viewにインテントを設定する
		v.setOnClickPendingIntent(Resource.getId(name), p);
		Logger.trace(this, "setOnClickListener", "listener is set to '%d'.", Resource.getId(name));

		// Each setter builds a fresh RemoteViews from the initial layout and pushes it through
		// updateAppWidet.
		return updateAppWidet(v);
	}

	/**
	 * テキストを設定します。
	 * 
	 * @param name View名
	 * @param value テキスト
	 * @return 成功ならtrue
	 */
	protected boolean setText(String name, String value) {
		// リモートビューを生成する
		RemoteViews v = getRemoteViews();
		// テキストを設定する
		v.setTextViewText(Resource.getId(name), value);

		return updateAppWidet(v);
	}

	/**
	 * 表示画像を設定します。
	 * 
	 * @param name View名
	 * @param image Bitmap
	 * @return 成功ならtrue
	 */
	protected boolean setImage(String name, Bitmap image) {
		// The bitmap is rejected before its size is logged, so the trace below never sees null.
		if (image == null) {
			Logger.error(this, "setImage", "bitmap is null.");
			return false;
		}
		Logger.trace(this, "setImage", "bitmap size is ( %d, %d ).", image.getWidth(), image.getHeight());
		// リモートビューを生成する
		RemoteViews v = getRemoteViews();
		// 画像を設定する
		v.setImageViewBitmap(Resource.getId(name), image);

		return updateAppWidet(v);
	}

	/**
	 * 表示画像を設定します。
	 * 
	 * @param name View名
	 * @param drawable ドローアブル名
	 * @return 成功ならtrue
	 */
	protected boolean setImage(String name, String drawable) {
		Logger.trace(this, "setImage", "view is '%s', drawable is '%s'.", name, drawable);

		// リモートビューを生成する
		RemoteViews v = getRemoteViews();
		// 画像リソースを設定する
		v.setImageViewResource(Resource.getId(name), Resource.get("drawable", drawable));

		return updateAppWidet(v);
	}

	/**
	 * ウィジットを更新します。
	 * 
	 * @param v リモートビュー
	 * @return 成功ならtrue
	 */
	private boolean updateAppWidet(RemoteViews v) {
		// ウィジットマネージャ取得
		AppWidgetManager wm = AppWidgetManager.getInstance(ContextUtil.getContext());
		// ウィジットを更新する
		wm.updateAppWidget(appWidgetId, v);

		// Always true; this path reports no failure.
		return true;
	}

	/**
	 * 有効になった際に呼び出されます。
	 * 
	 * @see android.appwidget.AppWidgetProvider#onEnabled(android.content.Context)
	 */
	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);

		Logger.trace(this, "onEnabled", "begin.");

		Logger.trace(this, "onEnabled", "end.");
	}

	/**
	 * ウィジットが更新された際に呼び出されます。
	 * 
	 * @param context コンテキスト
	 * @param manager ウィジットマネージャ
	 * @param appWidgetIds ウィジットID配列
	 * 
	 * @see android.appwidget.AppWidgetProvider#onUpdate(android.content.Context, android.appwidget.AppWidgetManager, int[])
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
		super.onUpdate(context, manager, appWidgetIds);

		Logger.trace(this, "onUpdate", "begin.");

		// The context is initialized on every update, before the first-call check, because the
		// helpers below read it through ContextUtil.
		ContextUtil.initialize(context);

		// 2回目以降は初期化しない
		if (appWidgetId > -1) {
			// ユーザ定義のアップデート処理を呼び出す
			onUpdate();
			// Later updates, on this or a new provider, skip the setup; appWidgetId stays the id
			// from the first call, which reads appWidgetIds[0] and throws
			// ArrayIndexOutOfBoundsException on an empty array. onCreate therefore runs only on
			// the first call.
			return;
		}

		// ウィジットIDをフィールドに保持する
		appWidgetId = appWidgetIds[0];
		Logger.trace(this, "onUpdate", "appWidgetId is '%d'.", appWidgetId);
		// クラス情報をコンテナに格納する
		Container.set(AppWidgetProviderEX.class, this);

		// サービスを起動する
		Intent intent = new Intent(context, WidgetService.class);
		// Started once on the first update; onDisabled stops it.
		context.startService(intent);

		// ユーザ定義の処理を呼び出す
		onCreate();
		// onCreate always runs before the first user onUpdate.
		onUpdate();

		Logger.trace(this, "onUpdate", "end.");
	}

	/**
	 * ウィジットが削除された際に呼び出されます。
	 * 
	 * @param context コンテキスト
	 * @param appWidgetIds ウィジットID配列
	 * 
	 * @see android.appwidget.AppWidgetProvider#onDeleted(android.content.Context,int[])
	 */
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);

		Logger.trace(this, "onDeleted", "begin.");

		Logger.trace(this, "onDeleted", "end.");
	}

	/**
	 * ウィジットが無効になった際に呼び出されます。
	 * 
	 * @param context コンテキスト
	 * @see android.appwidget.AppWidgetProvider#onDisabled(android.content.Context)
	 */
	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);

		Logger.trace(this, "onDisabled", "begin.");

		Intent intent = new Intent(context, WidgetService.class);
		// Stops the service started by the first onUpdate; the next update sets up again.
		context.stopService(intent);
		appWidgetId = -1;

		Logger.trace(this, "onDisabled", "end.");
	}

	/**
	 * インテントを受け取った際に呼び出されます。
	 * 
	 * @param context コンテキスト
	 * @param intent インテント
	 * @see android.appwidget.AppWidgetProvider#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);

		Logger.trace(this, "onReceive", "begin.");
		Logger.trace(this, "onReceive", "intent is '%s'.", intent);

		Logger.trace(this, "onReceive", "end.");
	}

	/**
	 * ウィジットの幅を取得します。
	 * 
	 * @return ウィジットの幅
	 */
	public int getWidth() {
		// AppWidgetProviderInfoを取得する
		AppWidgetProviderInfo wi = getAppWidgetProviderInfo();
		if (wi == null) {
			Logger.error(this, "getHeight", "failed to get AppWidgetProviderInfo.");
			return -1;
		}

		// 最小幅から枠数を取得する
		int c = (int) ((float) wi.minWidth / WindowUtil.getDensity()) + 2;
		// The cell count is minWidth divided by WindowUtil.getDensity(), truncated, plus 2, then
		// divided by 74 with truncation. For example, minWidth 441 at density 1.5 gives 294 + 2 =
		// 296, and 296 / 74 = 4 cells. With display width 480 each cell is 480 / 4 = 120, so the
		// result is 480. Values under 72 after scaling give 0 cells and a width of 0.
		final int divide = 74;
		c = c / divide;
		Logger.trace(this, "getWidth", "minWidth is '%d', cell count is '%d'.", wi.minWidth, c);
		// 幅を合計する
		return c * (WindowUtil.getDisplayWidth() / 4);
	}

	/**
	 * ウィジットの高さを取得します。
	 * 
	 * @return ウィジットの高さ
	 */
	public int getHeight() {
		// AppWidgetProviderInfoを取得する
		AppWidgetProviderInfo wi = getAppWidgetProviderInfo();
		if (wi == null) {
			Logger.error(this, "getHeight", "failed to get AppWidgetProviderInfo.");
			return -1;
		}

		// 最小高さから枠数を取得する
		int c = (int) ((float) wi.minHeight / WindowUtil.getDensity()) + 2;
		// Same arithmetic as getWidth, using minHeight and display height: minHeight 146 at
		// density 2.0 gives 73 + 2 = 75, and 75 / 74 = 1 cell of display height / 4.
		final int divide = 74;
		c = c / divide;
		Logger.trace(this, "getHeight", "minHeight is '%d', cell count is '%d'.", wi.minHeight, c);
		// 高さを合計する
		return c * (WindowUtil.getDisplayHeight() / 4);
	}

	/**
	 * ウィジットが作成された際に一度だけ呼び出されます。
	 */
	abstract protected void onCreate();

	/**
	 * ウィジットが更新される毎に呼び出されます。
	 */
	abstract protected void onUpdate();
}
