/*
 * Routes the hardware back key through the overridable onBack hook; returning true from it
 * consumes the key, otherwise the key reaches the platform handler.
 */
package net.melbeza.android.activity;

import android.view.KeyEvent;

/**
 * キー動作関連サポートクラス
 */
public abstract class PreferenceActivityKeySupport extends PreferenceActivityListenerSupport {

  //////////////////////////////////////////////////////////////////////////
  //    キーイベント
  //////////////////////////////////////////////////////////////////////////

  @Override
  public boolean onKeyDown(int key_code, KeyEvent event) {
    if (key_code == KeyEvent.KEYCODE_BACK) {
      if (onBack()) {
        return true;
      }
    }
    return super.onKeyDown(key_code, event);
  }

  /**
   * 戻るキーを押したときの動作
   * @return 処理を中断する場合true
   */
  public boolean onBack() {
    // Default false leaves the back key to super.onKeyDown, which finishes the activity as usual.
    return false;
  }

}
