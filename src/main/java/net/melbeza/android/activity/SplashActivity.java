/*
 * Full-screen splash that shows the drawable named by the static image field, sets RESULT_OK and
 * finishes itself after duration milliseconds through HandlerManager. The duration and image name
 * are static, so setDuration applies to every later launch of the class. A stored boolean
 * preference "splash" set to false makes onCreate finish at once without showing anything.
 */
package net.melbeza.android.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.melbeza.android.Call;
import net.melbeza.android.HandlerManager;
import net.melbeza.android.Logger;
import net.melbeza.android.Resource;
import net.melbeza.android.WindowUtil;
import net.melbeza.android.pref.PreferenceUtil;

/**
 * スプラッシュ画面。
 * スプラッシュ表示時間を設定する場合は setDuration() を使う。
 * 設定 "splash" がfalseの場合は表示せずに終了する。
 */
public class SplashActivity extends ActivityEX {

  protected static int duration = 1500;
  protected static String image = "splash";


  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    WindowUtil.setFullScreen(this);
    WindowUtil.setTitle(this, false);
    // Only an existing preference whose value is false skips the splash; finishing here skips
    // setResult, so the caller sees the platform default RESULT_CANCELED.
    if (PreferenceUtil.has("splash") && !PreferenceUtil.getBoolean("splash", true)) {
      //終了
      finish();
      return;
    }
    onSplash();
  }

  protected Drawable getSplash() {
    if (!Resource.hasDrawable(image)) {
      Logger.error(this, "getSplash", "splash image '%s' is not found.", image);
      // A null drawable still gets an ImageView, so a missing image shows an empty screen for the
      // full duration.
      return null;
    }
    return Resource.getDrawable(image);
  }

  public static void setDuration(int duration) {
    SplashActivity.duration = duration;
  }

  protected void onSplash() {
    WindowUtil.setFullScreen(this);
    setResult(RESULT_OK);

    //スプラッシュ画像を全画面に表示
    ImageView view = new ImageView(this);
    view.setBackgroundColor(Color.TRANSPARENT);
    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    view.setImageDrawable(getSplash());
    view.setLayoutParams(new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
    setContentView(view);
    Logger.trace(this, "onSplash", "duration is '%d'.", duration);

    //指定時間後に終了
    HandlerManager.postDelayed(new Call(this, "finish"), duration);
  }

}
