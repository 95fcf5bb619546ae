/*
 * Key-based helpers over PreferenceActivity.findPreference that read or set a preference's
 * summary, enabled state and checkbox state, and test its type. Each setter checks existence or
 * type first and returns false with a log line rather than throwing. The static instanceof
 * selectors at the end underlie the type checks and treat null as no match.
 */
package net.melbeza.android.activity;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import net.melbeza.android.Logger;

/**
 * 表示関連サポートクラス
 */
public abstract class PreferenceActivityViewSupport extends PreferenceActivity {

  /**
   * Exceptions from findPreference are logged and turned into null, the same value an unknown key
   * gives.
   */
  protected Preference getPreference(String key) {
    try {
      return findPreference(key);
    } catch (Exception ex) {
      Logger.error(this, "getPreference", "failed to findPreference '%s'.", key);
      return null;
    }
  }

  protected boolean hasPreference(String key) {
    return findPreference(key) != null;
  }

  protected boolean isCheckBoxPreference(String key) {
    return isCheckBoxPreference(findPreference(key));
  }

  /**
   * A false result means either unchecked or not a checkbox; only the log tells the two cases
   * apart.
   */
  protected boolean isChecked(String key) {
    if (!isCheckBoxPreference(key)) {
      Logger.error(this, "isChecked", "preference is not checkbox preference.");
      return false;
    }
    // The cast is reached only after the type check, which also rules out a null preference.
    return ((CheckBoxPreference)getPreference(key)).isChecked();
  }

  protected boolean isListPreference(String key) {
    return isListPreference(findPreference(key));
  }

  protected boolean isPreferenceScreen(String key) {
    return isPreferenceScreen(findPreference(key));
  }

  //////////////////////////////////////////////////////////////////////////
  //    そのほか設定
  //////////////////////////////////////////////////////////////////////////

  /**
   * サマリー更新
   */
  protected boolean setSummary(String key, String summary) {
    // hasPreference and the update each call findPreference, so the key is looked up twice.
    if (!hasPreference(key)) {
      Logger.error(this, "setSummary", "preference '%s' is not found.", key);
      return false;
    }
    findPreference(key).setSummary(summary);
    return true;
  }

  /**
   * チェックボックスON-OFF
   */
  protected boolean setChecked(String key, boolean checked) {
    if (!isCheckBoxPreference(key)) {
      Logger.error(this, "setChecked", "preference is not checkbox preference.");
      return false;
    }
    ((CheckBoxPreference)getPreference(key)).setChecked(checked);
    return true;
  }

  /**
   * 有効／無効を設定する。
   * @param key
   * @param enable
   */
  protected boolean setEnabled(String key, boolean enable) {
    if (!hasPreference(key)) {
      Logger.error(this, "setEnabled", "preference '%s' is not found.", key);
      return false;
    }
    findPreference(key).setEnabled(enable);
    return true;
  }


  //////////////////////////////////////////////////////////////////////////
  //    セレクタ
  //////////////////////////////////////////////////////////////////////////

  protected static boolean isCheckBoxPreference(Preference preference) {
    // instanceof is false for null, so an unknown key fails every type test.
    return preference instanceof CheckBoxPreference;
  }

  protected static boolean isListPreference(Preference preference) {
    return preference instanceof ListPreference;
  }

  protected static boolean isPreferenceScreen(Preference preference) {
    return preference instanceof PreferenceScreen;
  }

}
