/*
 * Attaches click and change listeners to preferences, either looked up by key or passed directly,
 * and reports a missing preference as a logged false rather than a NullPointerException. The key
 * overloads resolve through findPreference and delegate to the static ones.
 */
package net.melbeza.android.activity;

import android.preference.Preference;

import net.melbeza.android.Logger;

/**
 * リスナサポートクラス
 */
public abstract class PreferenceActivityListenerSupport extends PreferenceActivityViewSupport {

  /**
   * Being static, it has no instance to log with, so the log is tagged with
   * PreferenceActivityEX.class.
   */
  protected static boolean setOnPreferenceChangeListener(Preference preference, Preference.OnPreferenceChangeListener listener) {
    if (preference == null) {
      Logger.error(PreferenceActivityEX.class, "setOnPreferenceChangeListener", "preference is null.");
      return false;
    }
    preference.setOnPreferenceChangeListener(listener);
    return true;
  }

  protected static boolean setOnPreferenceClickListener(Preference preference, Preference.OnPreferenceClickListener listener) {
    if (preference == null) {
      Logger.error(PreferenceActivityEX.class, "setOnPreferenceClickListener", "preference is null.");
      return false;
    }
    preference.setOnPreferenceClickListener(listener);
    return true;
  }

  //////////////////////////////////////////////////////////////////////////
  //    イベント設定
  //////////////////////////////////////////////////////////////////////////

  protected boolean setOnPreferenceClickListener(String key, Preference.OnPreferenceClickListener listener) {
    // An unknown key makes findPreference return null, which the static overload turns into false.
    return setOnPreferenceClickListener(findPreference(key), listener);
  }

  protected boolean setOnPreferenceChangeListener(String key, Preference.OnPreferenceChangeListener listener) {
    return setOnPreferenceChangeListener(findPreference(key), listener);
  }

}
