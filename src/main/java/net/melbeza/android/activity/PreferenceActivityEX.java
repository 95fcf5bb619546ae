/*
 * Top of a PreferenceActivity chain (view helpers, listener helpers, back-key hook, launch
 * helpers) that adds loading a preference screen by layout name, filling a ListPreference's
 * choices at run time, and forwarding activity results. onActivityResult hands each result first
 * to the optional OnActivityResultListener's generic callback. Then, for RESULT_OK or
 * RESULT_CANCELED, it calls onActivityResultOK or onActivityResultCancelled, which copy that code
 * onto this activity's own result before calling the listener's matching method. A listener
 * therefore gets two calls for an OK or canceled result and one call for any other code.
 */
package net.melbeza.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;

import java.util.ArrayList;

import net.melbeza.android.ArrayUtil;
import net.melbeza.android.ContextUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.Resource;

public abstract class PreferenceActivityEX extends PreferenceActivityIntentSupport {

  //////////////////////////////////////////////////////////////////////////
  //    初期化
  //////////////////////////////////////////////////////////////////////////

  /**
   * 初期化
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ContextUtil.initialize(this);
  }

  /**
   * 指定したレイアウトリソースからpreferenceを追加。
   * 指定したレイアウトリソースはPreferenceScreenである必要がある。
   * @param layout_name
   * @return レイアウトが見つからない場合false
   */
  protected boolean addPreferencesFromResource(String layout_name) {
    // The existence check lets a missing layout name end in a logged false rather than reaching
    // Resource.getLayout and the framework's inflation.
    if (!Resource.hasLayout(layout_name)) {
      Logger.error(this, "addPreferencesFromResource", "layout '%s' is not found.", layout_name);
      return false;
    }
    addPreferencesFromResource(Resource.getLayout(layout_name));
    return true;
  }

  /**
   * SelectBox項目設定
   * @param key
   * @param names
   * @param values
   */
  protected boolean setListPreference(String key, ArrayList<String> names, ArrayList<String> values) {
    // Converts both lists to String arrays and reuses the array overload, so the same lookup and
    // type check apply.
    return setListPreference(key, ArrayUtil.toArrayString(names), ArrayUtil.toArrayString(values));
  }

  /**
   * SelectBox項目設定
   * @param key
   * @param names
   * @param values
   */
  protected boolean setListPreference(String key, String[] names, String[] values) {
    Preference pref = findPreference(key);
    // findPreference yields null for an unknown key, and instanceof is false for null, so a
    // missing key and a preference of another type both end here.
    if (!isListPreference(pref)) {
      Logger.error(this, "setListPreference", "preference is not list preference.");
      return false;
    }
    ListPreference list_pref = (ListPreference)pref;
    // names become the displayed entries and values the stored entry values, paired by index, so
    // both arrays must have the same length and order.
    list_pref.setEntries(ArrayUtil.toArrayCharSequence(names));
    list_pref.setEntryValues(ArrayUtil.toArrayCharSequence(values));
    return true;
  }

  //////////////////////////////////////////////////////////////////////////
  //    インテント関連
  //////////////////////////////////////////////////////////////////////////

  /**
   * onActivityResult通知リスナ
   */
  protected OnActivityResultListener activityResultListener = null;

  /**
   * startActivityForResult()の結果を渡す
   */
  @Override
  protected void onActivityResult(int request_code, int result_code, Intent data) {
    super.onActivityResult(request_code, result_code, data);
    if (activityResultListener != null) {
      activityResultListener.onActivityResult(request_code, result_code, data);
    }
    // Codes other than RESULT_OK and RESULT_CANCELED, for example RESULT_FIRST_USER, reach only
    // the generic listener call above and leave this activity's own result unchanged.
    if (result_code == RESULT_OK) {
      onActivityResultOK(request_code, data);
    } else if (result_code == RESULT_CANCELED) {
      onActivityResultCancelled(request_code, data);
    }
  }

  //------------------------------------------------------------------------
  //    startActivityForResult通知リスナ
  //------------------------------------------------------------------------

  public void setOnActivityResultListener(OnActivityResultListener listener) {
    activityResultListener = listener;
  }

  public void onActivityResultOK(int request_code, Intent data) {
    // Copying RESULT_OK onto this activity means whoever started it sees success whenever a child
    // it launched succeeded; an override that skips super loses this.
    setResult(RESULT_OK);
    if (activityResultListener != null) {
      activityResultListener.onActivityResultOK(request_code, data);
    }
  }

  public void onActivityResultCancelled(int request_code, Intent data) {
    setResult(RESULT_CANCELED);
    if (activityResultListener != null) {
      activityResultListener.onActivityResultCancelled(request_code, data);
    }
  }

}
