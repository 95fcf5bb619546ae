/*
 * Crop screen that shows, in the TrimImageView of the "trim" layout, a Bitmap stored beforehand
 * through setImage, and returns the cropped result through a static TrimListener. initialize needs
 * the layout and a non-empty image, otherwise onCreate finishes the activity. onSizeChanged then
 * loads the image together with a clip rectangle derived from the target size trimWidth by
 * trimHeight and the view's parent size. The "done" button renders the view, scales it to the
 * target size and hands it to the listener with RESULT_OK; "cancel" sets RESULT_CANCELED, and both
 * close the activity. Image, listener and target size are static and persist across launches.
 */
package net.melbeza.android.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import net.melbeza.android.ImageUtil;
import net.melbeza.android.LayoutUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.Resource;
import net.melbeza.android.graphics.RectUtil;
import net.melbeza.android.view.TrimImageView;

/**
 * トリミングActivity
 */
public class TrimActivity extends ActivityEX implements View.OnClickListener {

  /**
   * Static, so one listener is shared by every instance and stays set until replaced.
   */
  protected static TrimListener listener;

  protected static Bitmap image;

  /**
   * Target output width and height for the trimmed bitmap; 320 by 320 unless changed through the
   * setters.
   */
  protected static int trimWidth = 320;
  protected static int trimHeight = 320;

  //////////////////////////////////////////////////////////////////////////
  //    初期化
  //////////////////////////////////////////////////////////////////////////

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    Logger.trace(this, "onCreate", "begin.");
    // finish() does not end onCreate, so the trailing trace still runs after a failed initialize.
    if (!initialize()) {
      Logger.error(this, "onCreate", "failed to initialize.");
      finish();
    }
    Logger.trace(this, "onCreate", "end.");
  }

  public static void setTrimWidth(int w) {
    trimWidth = w;
  }

  public static void setTrimHeight(int h) {
    trimHeight = h;
  }

  /**
   * Reads the parent FrameLayout's current width and height through LayoutUtil, so the result
   * depends on layout having happened; onSizeChanged is where it is called.
   */
  protected Rect getClipRect() {
    TrimImageView trim_image_view = (TrimImageView)findViewById("trim");
    return RectUtil.getFitInline(trimWidth, trimHeight,
        LayoutUtil.getWidth((FrameLayout)trim_image_view.getParent()),
        LayoutUtil.getHeight((FrameLayout)trim_image_view.getParent()));
  }

  protected boolean initialize() {
    Logger.trace(this, "initialize", "begin.");
    // The layout is checked before setContentView, the image only afterwards, so a missing image
    // fails after the layout is already set.
    if (!Resource.hasLayout("trim")) {
      Logger.error(this, "initialize", "layout 'trim' is not found.");
      return false;
    }
    setContentView("trim");

    if (!hasImage()) {
      Logger.error(this, "initialize", "image is not exist.");
      return false;
    }

    // Only cancel and done are wired to this listener, which is why onClick can finish on any
    // click it receives.
    setOnClickListener(new String[] { "cancel", "done" }, this);

    Logger.trace(this, "initialize", "end.");
    return true;
  }

  /**
   * Stored statically and not cleared on finish, so the same Bitmap remains for later launches
   * until replaced.
   */
  public static boolean setImage(Bitmap bitmap) {
    image = bitmap;
    return true;
  }

  protected static Bitmap getImage() {
    return image;
  }

  protected static boolean hasImage() {
    return !ImageUtil.empty(image);
  }

  @Override
  public void onSizeChanged() {
    super.onSizeChanged();
    Logger.trace(this, "onSizeChanged", "begin.");
    // The image and clip rect are applied here rather than in initialize because the clip rect
    // needs the laid-out parent size.
    TrimImageView trim_image_view = (TrimImageView)findViewById("trim");
    trim_image_view.setScaleTypeInline();
    trim_image_view.setBackgroundColor(Color.BLACK);
    trim_image_view.setImage(getImage());
    trim_image_view.setClipRect(getClipRect());
    Logger.trace(this, "onSizeChanged", "end.");
  }

  /**
   * トリミングした画像を返す
   */
  @Override
  public void onClick(View view) {
    // Each button is compared separately; whichever matched, finish runs at the end.
    if (findViewById("cancel").equals(view)) {
      setResult(RESULT_CANCELED);
    }

    if (findViewById("done").equals(view)) {
      //トリミングフレームにフィットするようにリサイズ
      Bitmap bitmap = ((TrimImageView)findViewById("trim")).render();
      // The render is scaled to exactly trimWidth by trimHeight, 320 by 320 by default, whatever
      // size it came out at.
      bitmap = ImageUtil.resize(bitmap, trimWidth, trimHeight);
      if (listener == null) {
        Logger.notice(TrimActivity.class, "onClick", "listener is null.");
      } else {
        listener.onImageTrimmed(bitmap);
      }
      // RESULT_OK is set even when no listener received the bitmap.
      setResult(RESULT_OK);
    }
    finish();
  }

  //////////////////////////////////////////////////////////////////////////
  //    リスナ
  //////////////////////////////////////////////////////////////////////////

  public static void setListener(TrimListener listener) {
    TrimActivity.listener = listener;
  }

  public interface TrimListener {

    public void onImageTrimmed(Bitmap bitmap);

  }

}
