/*
 * Launch helpers that start an activity from a Class or a class name, building the Intent from a
 * HashMapEX of arguments through IntentUtil.get, and report failure as a logged false instead of
 * an exception. Name-based overloads resolve the class with ClassUtil.getClass and fall through to
 * the Class-based ones. Overloads that take a StartActivityListener launch first and, only on
 * success, call notify, which polls through HandlerManager until ContextUtil reports the new
 * activity or the wait times out. Helpers for reading Intent extras with defaults and the
 * OnActivityResultListener contract used by PreferenceActivityEX complete the class.
 */
package net.melbeza.android.activity;

import android.app.Activity;
import android.content.Intent;

import net.melbeza.android.ClassUtil;
import net.melbeza.android.ContextUtil;
import net.melbeza.android.HandlerManager;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.IntentUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.RunnableEX;

/**
 * ライフサイクル管理機能
 */
public abstract class PreferenceActivityIntentSupport extends PreferenceActivityKeySupport {

  //////////////////////////////////////////////////////////////////////////
  //    Activity管理
  //////////////////////////////////////////////////////////////////////////

  public boolean startActivity(Class clazz) {
    // An empty map is passed here, whereas the listener overloads pass null args into the same
    // path.
    return startActivity(clazz, new HashMapEX());
  }

  public boolean startActivity(Class clazz, StartActivityListener l) {
    return startActivity(clazz, null, l);
  }

  //------------------------------------------------------------------------
  //    Activity起動
  //------------------------------------------------------------------------

  public boolean startActivity(Class clazz, HashMapEX args, StartActivityListener l) {
    // Notification is queued only after a successful launch; the result is then notify's, which is
    // always true for a Class.
    if (!startActivity(clazz, args)) return false;
    return notify(clazz, l);
  }

  public boolean startActivity(Class clazz, HashMapEX args) {
    // The null check must come first because the catch block below reads clazz.getSimpleName().
    if (clazz == null) {
      Logger.error(this, "startActivity", "class is null.");
      return false;
    }
    try {
      // The Intent override below is bypassed, so launch errors as well as exceptions from
      // IntentUtil.get reach this catch.
      super.startActivity(IntentUtil.get(clazz, args));
      return true;
    } catch (Exception ex) {
      //ActivityがAndroidManifestに登録されていない可能性
      Logger.error(this, "startActivity", "activity '%s' is not allowed to start, check xml.", 
          clazz.getSimpleName());
      return false;
    }
  }

  @Override
  public void startActivity(Intent intent) {
    // Unlike the boolean overloads this override returns nothing, so a null intent or a launch
    // exception is visible only in the log.
    if (intent == null) {
      Logger.error(this, "startActivity", "intent is null.");
      return;
    }
    try {
      super.startActivity(intent);
    } catch (Exception ex) {
      //ActivityがAndroidManifestに登録されていない可能性
      Logger.error(this, "startActivity", "activity '%s' is not allowed to start, check AndroidManifest.xml.",
          intent.toString());
    }
  }

  //------------------------------------------------------------------------
  //    startActivity Package
  //------------------------------------------------------------------------

  public boolean startActivity(String class_name) {
    return startActivity(class_name, new HashMapEX());
  }

  public boolean startActivity(String name, HashMapEX args) {
    // An unresolvable name yields null here and stops the launch with false before any Intent is
    // built.
    Class clazz = ClassUtil.getClass(name);
    if (clazz == null) {
      Logger.error(this, "startActivity", "failed to start activity '%s'.", name);
      return false;
    }
    return startActivity(clazz, args);
  }

  public boolean startActivity(String name, StartActivityListener l) {
    return startActivity(name, null, l);
  }

  public boolean startActivity(String name, HashMapEX args, StartActivityListener l) {
    if (!startActivity(name, args)) return false;
    // notify resolves the name a second time through ClassUtil.getClass.
    return notify(name, l);
  }

  //------------------------------------------------------------------------
  //    Activity起動 for result
  //------------------------------------------------------------------------

  public boolean startActivityForResult(Class clazz, int request_code) {
    return startActivityForResult(clazz, request_code, new HashMapEX());
  }

  public boolean startActivityForResult(Class clazz, int request_code, HashMapEX args, StartActivityListener l) {
    if (!startActivityForResult(clazz, request_code, args)) return false;
    return notify(clazz, l);
  }

  public boolean startActivityForResult(Class clazz, int request_code, StartActivityListener l) {
    // This listener overload drops any arguments and launches with an empty map through the
    // two-argument overload.
    if (!startActivityForResult(clazz, request_code)) return false;
    return notify(clazz, l);
  }

  public boolean startActivityForResult(Class clazz, int request_code, HashMapEX args) {
    if (clazz == null) {
      Logger.error(this, "startActivity", "intent is null.");
      return false;
    }
    try {
      // Calling super skips the overriding startActivityForResult(Intent, int) below, whose catch
      // would swallow the failure and leave this method returning true.
      super.startActivityForResult(IntentUtil.get(clazz, args), request_code);
      return true;
    } catch (Exception ex) {
      //ActivityがAndroidManifestに登録されていない可能性
      Logger.error(this, "startActivityForResult", "activity '%s' is not allowed to start, check AndroidManifest.xml.",
          clazz.getSimpleName());
      return false;
    }
  }

  @Override
  public void startActivityForResult(Intent intent, int request_code) {
    // Exceptions from the launch are logged and not rethrown, so callers of this override get no
    // failure signal.
    try {
      super.startActivityForResult(intent, request_code);
    } catch (Exception ex) {
      //ActivityがAndroidManifestに登録されていない可能性
      Logger.error(this, "startActivityForResult", "activity '%s' is not allowed to start, check AndroidManifest.xml.",
          intent.toString());
    }
  }

  public boolean startActivityForResult(String class_name, int request_code) {
    return startActivityForResult(class_name, request_code, new HashMapEX());
  }

  public boolean startActivityForResult(String name, int request_code, StartActivityListener l) {
    if (!startActivityForResult(name, request_code)) return false;
    return notify(name, l);
  }

  public boolean startActivityForResult(String name, int request_code, HashMapEX args, StartActivityListener l) {
    if (!startActivityForResult(name, request_code, args)) return false;
    return notify(name, l);
  }

  public boolean startActivityForResult(String name, int request_code, HashMapEX args) {
    Class clazz = ClassUtil.getClass(name);
    if (clazz == null) {
      Logger.error(this, "startActivityForResult", "failed to start activity '%s'.", name);
      return false;
    }
    return startActivityForResult(clazz, request_code, args);
  }

  //------------------------------------------------------------------------
  //    Activity notify
  //------------------------------------------------------------------------

  /**
   * クラス名からActivityを解決し、起動完了をリスナに通知する。
   * @param name
   * @param l
   */
  protected boolean notify(final String name, final StartActivityListener l) {
    // Resolution fails here only if ClassUtil cannot find the name; a resolved class goes on to
    // the polling overload, which always returns true.
    final Class clazz = ClassUtil.getClass(name);
    if (clazz == null) {
      Logger.error(this, "onStartActivity", "failed to get activity '%s'.", name);
      return false;
    }
    return notify(clazz, l);
  }

  /**
   * Handlerで起動を監視し、Activityが起動したらリスナに通知する。
   * 3秒以内に起動しない場合はnullを通知する。
   */
  protected boolean notify(final Class clazz, final StartActivityListener l) {
    // Each execute call is one check. The timeout branch reports null, the waiting branch returns
    // without removing the callbacks so the check runs again, and the remaining branches remove
    // it.
    RunnableEX r = new RunnableEX() {
      @Override
      public void execute() {
        // Timeout is tested before the activity check, so an activity that appears only after
        // isElapsed(3000) turns true is reported as null; a null listener gets no timeout call at
        // all.
        if (isElapsed(3000)) {
          if (l != null) l.onStartActivity(null);
          Logger.trace(this, "execute", "failed to start activity (is EX?).");
          HandlerManager.removeCallbacks(this);
          return;
        }
        // Detection rests entirely on ContextUtil.hasActivity(clazz); until it reports the class,
        // the runnable stays posted.
        if (!ContextUtil.hasActivity(clazz)) {
          Logger.trace(this, "execute", "waiting for start activity.");
          return;
        }
        Logger.trace(this, "execute", "activity is started.");
        if (l == null) {
          Logger.trace(this, "execute", "listener is null.");
          HandlerManager.removeCallbacks(this);
          return;
        }
        l.onStartActivity(ContextUtil.getActivity(clazz));
        HandlerManager.removeCallbacks(this);
      }
    };
    r.setIntervalMillis(10);
    HandlerManager.post(r);
    // true only means the check was posted, not that the activity started; the outcome reaches the
    // listener later on the handler.
    return true;
  }

  /**
   * Activityの起動完了を通知する
   */
  public interface StartActivityListener {

    public void onStartActivity(Activity activity);

  }

  //////////////////////////////////////////////////////////////////////////
  //    引数処理
  //////////////////////////////////////////////////////////////////////////

  /**
   * intentで渡された引数をHashMapEXに変換して取得する
   */
  public HashMapEX getArguments() {
    return new HashMapEX(getIntent());
  }

  public int getExtraInt(String key) {
    return getExtraInt(key, 0);
  }

  public int getExtraInt(String key, int default_value) {
    if (!hasExtra(key)) return default_value;
    // Bundle.getInt returns 0, not default_value, when the key holds a non-int value: a key
    // storing the String "5" with default 7 yields 0.
    return getIntent().getExtras().getInt(key);
  }

  public String getExtraString(String key) {
    return getExtraString(key, "");
  }

  public String getExtraString(String key, String default_value) {
    if (!hasExtra(key)) return default_value;
    // Bundle.getString returns null when the key holds a non-String value, even if a non-null
    // default was given.
    return getIntent().getExtras().getString(key);
  }

  public boolean hasExtra(String key) {
    // A missing Intent, missing extras and a key mapped to null all count as absent, so the
    // getters fall back to their defaults.
    if (getIntent() == null) return false;
    if (getIntent().getExtras() == null) return false;
    return getIntent().getExtras().get(key) != null;
  }

  //////////////////////////////////////////////////////////////////////////
  //    startActivityForResult通知関連
  //////////////////////////////////////////////////////////////////////////

  public interface OnActivityResultListener {

    /**
     * PreferenceActivityEX calls this only for RESULT_OK, after the generic onActivityResult below
     * has already received the same result.
     */
    public void onActivityResultOK(int request_code, Intent data);

    public void onActivityResultCancelled(int request_code, Intent data);

    public void onActivityResult(int request_code, int result_code, Intent data);

  }

}
