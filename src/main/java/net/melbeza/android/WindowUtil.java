/*
 * Static helpers for display, wallpaper and Activity window settings. Methods without an Activity
 * parameter read the context or Activity held by ContextUtil, so ContextUtil must be initialized
 * first. Without it they log and return a fallback: -1 for sizes, 0 for bar height, null for the
 * window manager, 1.0 for density, and the argument itself for unit conversion. Methods taking an
 * Activity use it directly and do not check it for null, except setProgressBar with a progress
 * value. Window features requested here must be requested before the Activity's content view is
 * set.
 */
package net.melbeza.android;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import net.melbeza.android.graphics.Size;

/**
 * @memo
 * ウィンドウ表示に関するユーティリティ
 */
public class WindowUtil extends WindowUtilRotationSupport{
	protected static int width = -1;
	protected static int height = -1;
	
	/**
	 * 壁紙ディスプレイ幅
	 * @return 幅
	 */
	public static int getDesiredMinimumWidth(){
		if(!ContextUtil.hasContext()){
			Logger.error(WindowUtil.class, "getDesiredMinimumWidth", "failed to get context.");
			return -1;
		}
		// The value comes from WallpaperManager rather than the display, so it can differ from
		// getDisplayWidth.
		WallpaperManager manager = WallpaperManager.getInstance(ContextUtil.getContext());
		return manager.getDesiredMinimumWidth();
	}
	/**
	 * 壁紙ディスプレイ高さ
	 * @return 高さ
	 */
	public static int getDesiredMinimumHeight(){
		if(!ContextUtil.hasContext()){
			Logger.error(WindowUtil.class, "getDesiredMinimumHeight", "failed to get context.");
			return -1;
		}
		WallpaperManager manager = WallpaperManager.getInstance(ContextUtil.getContext());
		return manager.getDesiredMinimumHeight();
	}
	
	/**
	 * ディスプレイの幅を取得する
	 * @return 幅
	 */
	@SuppressWarnings("deprecation")
	public static int getDisplayWidth(){
		// A null manager from ContextUtil yields -1, which getWindowWidth and getWindowSize pass
		// on unchanged.
		WindowManager manager = ContextUtil.getWindowManager();
		if(manager == null){
			Logger.error(WindowUtil.class, "getDisplayWidth", "failed to get window manager.");
			return -1;
		}
		return manager.getDefaultDisplay().getWidth();
	}
	/**
	 * ディスプレイの高さを取得する
	 * @return 高さ
	 */
	@SuppressWarnings("deprecation")
	public static int getDisplayHeight(){
		WindowManager manager = ContextUtil.getWindowManager();
		if(manager == null){
			Logger.error(WindowUtil.class, "getDisplayHeight", "failed to get window manager.");
			return -1;
		}
		return manager.getDefaultDisplay().getHeight();
	}
	
	/**
	 * ウィンドウの描画幅
	 * @return 幅
	 */
	public static int getWindowWidth(){
		// The display size already follows the rotation, so no axis is swapped.
		return getDisplayWidth();
	}
	/**
	 * ウィンドウの描画の高さ
	 * @return 高さ
	 */
	public static int getWindowHeight(){
		return getDisplayHeight();
	}
	/**
	 * ウィンドウサイズの取得
	 * @return ウィンドウサイズ
	 */
	public static Size getWindowSize(){
		// Either dimension is -1 when no window manager is available, so a Size holding -1 signals
		// failure.
		return new Size(getWindowWidth(), getWindowHeight());
	}
	
	
	/**
	 * ステータスバーの高さを取得する
	 * @return ステータスバーの高さ
	 */
	@SuppressWarnings("deprecation")
	public static int getStatusBarHeight(){
		if(!ContextUtil.hasContext()){
			Logger.error(WindowUtil.class, "getDisplayHeight", "failed to get context.");
			return -1;
		}
		// The height is 25 dp scaled to the screen density and rounded by adding 0.5 before
		// truncation. Low density gives (int)(18.75+0.5)=19, medium gives 25 and high gives
		// (int)(37.5+0.5)=38. Any other density uses its factor, so 2.0 gives (int)(50.5)=50. The
		// result is computed, not measured from the real status bar.
		DisplayMetrics metric = new DisplayMetrics();
		((WindowManager)ContextUtil.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metric);
 
		//画面の仕様密度
		switch(metric.densityDpi){
		case DisplayMetrics.DENSITY_LOW:
			return (int)(25 * 0.75f + 0.5f);
		case DisplayMetrics.DENSITY_MEDIUM:
			return 25;
		case DisplayMetrics.DENSITY_HIGH:
			return (int)(25 * 1.5f + 0.5f);
		default:
			break;
		}
 
		return (int)(25 * metric.density + 0.5f);
	}
	
	
	/**
	 * WindowManagerを取得する
	 * @return WindowManager
	 */
	public static WindowManager getWindowManager(){
		if(!ContextUtil.hasContext()){
			Logger.error(WindowUtil.class, "getWindowManager", "failed to get context.");
			return null;
		}
		return (WindowManager)ContextUtil.getContext().getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * Activityの表示領域を取得する
	 * @param activity Activity
	 * @return 表示領域
	 */
	public static Rect getWindowVisibleDisplayFrame(Activity activity){
		// Fills a new Rect with the visible display area in which the Activity's window is
		// positioned; a null activity throws NullPointerException.
		Rect r = new Rect();
		View view = activity.getWindow().getDecorView();
		view.getWindowVisibleDisplayFrame(r);
		return r;
	}
	
	/**
	 * Activityのタイトルを取得する
	 * @param activity Activity
	 * @return Activityタイトル
	 */
	public static String getTitle(Activity activity){
		return activity.getTitle().toString();
	}
	/**
	 * Activityのタイトルを設定する
	 * @param activity Activity
	 * @param title Activityタイトル
	 */
	public static void setTitle(Activity activity, String title){
		activity.setTitle(title);
	}
	/**
	 * Acitivityのタイトルを非表示にする
	 * @memo
	 * 本メソッドはsetContentView()の前に呼び出すこと
	 * @param activity Activity
	 */
	public static void setTitle(Activity activity){
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	/**
	 * Activityの画面回転を設定する
	 * @memo
	 * ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED = -1  このActivityにおける向きを明示的に設定していない
	 * ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE = 0     スクリーンの自動回転を無視して横方向で描画する
	 * ActivityInfo.SCREEN_ORIENTATION_PORTRAIT = 1      スクリーンの自動回転を無視して縦方向で描画する
	 * ActivityInfo.SCREEN_ORIENTATION_USER = 2          スクリーンの自動回転を有効固定にする（向きはユーザーの設定による）
	 * ActivityInfo.SCREEN_ORIENTATION_BEHIND = 3        Activityの下に存在するActivityのスクリーン方向を尊重する
	 * ActivityInfo.SCREEN_ORIENTATION_SENSOR = 4        センサーに基づく向きを使用する
	 * ActivityInfo.SCREEN_ORIENTATION_NOSENSOR = 5      端末の方向に関わらず無視する
	 * ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE = 6  横方向の中で、センサーに基づいた向きを使用する
	 * ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT = 7   縦方向の中で、センサーに基づいた向きを使用する
	 * ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE = 8 横方向を反転して描画する
	 * ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT = 9  縦方向を反転して描画する
	 * ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR = 10      加速度センサーに基づいた向きを使用する。すべての方向をサポートする。
	 * @param activity Activity
	 * @param rotation センサーによる自動回転にするならtrue、縦画面固定にするならfalse
	 */
	public static void setRotation(Activity activity, boolean rotation){
		// Only two of the orientations in the table are ever chosen here: PORTRAIT for false and
		// SENSOR for true.
		if(!rotation){
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //縦画面固定
		}else{
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR); //自動回転
		}
	}
	
	/**
	 * Activityを全画面表示(ステータスバーなし)にする
	 * @param activity Activity
	 */
	public static void setFullScreen(Activity activity){
		// Delegates with true, so FLAG_FULLSCREEN is set on the window.
		setFullScreen(activity, true);
	}
	
	/**
	 * Activityを全画面表示(ステータスバーなし)にするか切り替える
	 * @param activity Activity
	 * @param fullscreen 全画面表示にするならtrue
	 */
	public static void setFullScreen(Activity activity, boolean fullscreen){
		Logger.trace(WindowUtil.class, "setFullScreen", "activity is '%s'.", activity.toString());
		// setFlags with the same value and mask sets only FLAG_FULLSCREEN and leaves other window
		// flags as they are; clearFlags removes only that flag.
		if(fullscreen){
			//全画面表示
			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}else{
			//全画面非表示(通常表示)
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/**
	 * タイトルバーを非表示にする
	 * @memo
	 * falseを指定するとタイトルバーが表示されない
	 * trueは非対応で、ログを出力して何もしない
	 * @param activity Activity
	 * @param flag falseのみ有効
	 */
	public static void setTitle(Activity activity, boolean flag){
		// Only false has an effect; true returns after a trace log and leaves the title as it is.
		if(flag){
			Logger.trace(WindowUtil.class, "setTitle", "arguments 2 must be 'false'.");
			return;
		}
		Logger.trace(WindowUtil.class, "setNoTitle", "activity is '%s'.", activity.toString());
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	/**
	 * バーの部分の高さを取得する
	 * @return バー(描画対象Activityの上部にあるバー郡)の高さ
	 */
	public static int getBarHeight(){
		if(!ContextUtil.hasActivity()){
			Logger.error(WindowUtil.class, "getBarHeight", "failed to get activity.");
			return 0;
		}
		Activity activity = ContextUtil.getActivity();
		// Subtracts the visible frame's top from the content view's top. For example, a frame top
		// of 25 and a content top of 75 give 50.
		Rect rx = new Rect();
		Window window = activity.getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rx);
		int top1 = rx.top;
		int top2 = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
		return top2 - top1;
	}
	
	/**
	 * プログレスバーを表示する
	 * @param activity Activity
	 */
	public static void setProgressBar(Activity activity){
		// requestWindowFeature must run before the content view is set, so this belongs before
		// setContentView; the bar is then made visible.
		activity.requestWindowFeature(Window.FEATURE_PROGRESS);
		activity.setProgressBarVisibility(true);
	}
	
	/**
	 * プログレスバーのインジケータを設定する
	 * @param activity Activity
	 * @param x 進捗率0.0f～1.0f<br/>無限プログレスにするには負の値を渡すこと<br/>1.0fより大きい値は進捗率100%として扱う
	 */
	public static boolean setProgressBar(Activity activity, float x){
		if(activity == null){
			Logger.error(WindowUtil.class, "setProgressBar", "activity is null.");
			return false;
		}
		Logger.trace(WindowUtil.class, "setProgressBar", "progress is '%f'.", x);
		// Activity progress runs from 0 to 10000, so x is scaled by 10000 and 0.25 gives 2500.
		// Values above 1 clamp to 10000, and negative values switch to indeterminate mode with
		// progress 0. NaN fails both comparisons and reaches the last branch, where (int)(10000 *
		// NaN) is 0.
		if(x > 1f){
			//進捗率100%
			activity.setProgressBarIndeterminate(false);
			activity.setProgress(10000);
		}else if(x < 0f){
			//無限プログレス
			activity.setProgressBarIndeterminate(true);
			activity.setProgress(0);
		}else{
			//進捗率
			activity.setProgressBarIndeterminate(false);
			activity.setProgress((int)(10000 * x));
		}
		return true;
	}

	/**
	 * 密度を取得する
	 * @return 密度
	 */
	public static float getDensity(){
		// Falls back to 1.0, the density at which one dp equals one pixel.
		if(!ContextUtil.hasContext()){
			Logger.error(WindowUtil.class, "getDensity", "failed to get context.");
			return 1.0F;
		}
		return ContextUtil.getContext().getResources().getDisplayMetrics().density;
	}
	/**
	 * DPを絶対単位PXに変換する
	 * @param px dp
	 * @return 絶対単位PX
	 */
	public static float getPX(float px){
		// The argument is a dp value multiplied by the density, so 10 at density 1.5 gives 15 px.
		// Without a context or resources it is returned unchanged, as if the density were 1.
		if(!ContextUtil.hasContext()){
			Logger.error(WindowUtil.class, "getPX", "failed to get context.");
			return px;
		}
		Resources r = ContextUtil.getContext().getResources();
		if(r == null){
			return px;
		}
		return px * r.getDisplayMetrics().density;
	}
	/**
	 * 絶対単位PXをDPに変換する
	 * @param dp 絶対単位PX
	 * @return dp
	 */
	public static float getDP(float dp){
		// This is the inverse of getPX: the pixel argument is divided by the density, so 15 at
		// density 1.5 gives 10 dp. It is returned unchanged when no context or resources exist.
		if(!ContextUtil.hasContext()){
			Logger.error(WindowUtil.class, "getPX", "failed to get context.");
			return dp;
		}
		Resources r = ContextUtil.getContext().getResources();
		if(r == null){
			return dp;
		}
		return dp / r.getDisplayMetrics().density;
	}
}
