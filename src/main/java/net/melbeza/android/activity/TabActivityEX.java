/*
 * TabActivity base that registers itself with Container and ContextUtil, sets its result to
 * RESULT_CANCELED by default and listens for its own tab changes. Each addTab overload builds a
 * TabSpec from a tag, an indicator and an Intent, then adds it to the TabHost. The indicator is
 * text, text with a drawable looked up by name, or a View; the Intent is either given or made for
 * a Class. The class is abstract and implements TabHost.OnTabChangeListener without defining
 * onTabChanged, so subclasses must supply that callback.
 */
package net.melbeza.android.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import net.melbeza.android.Container;
import net.melbeza.android.ContextUtil;
import net.melbeza.android.Resource;

public abstract class TabActivityEX extends TabActivity implements TabHost.OnTabChangeListener {

  //////////////////////////////////////////////////////////////////////////
  //    初期化
  //////////////////////////////////////////////////////////////////////////

  /**
   * 初期化
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Container.set(this);
    ContextUtil.initialize(this);
    //結果の既定値はキャンセル
    setResult(RESULT_CANCELED);

    //TabHostイベント
    getTabHost().setOnTabChangedListener(this);
  }

  //////////////////////////////////////////////////////////////////////////
  //    Event
  //////////////////////////////////////////////////////////////////////////

  /**
   * アクティブタブの設定
   * @param index
   */
  public void setCurrentTab(int index) {
    // The index follows the order in which addTab calls added the tabs, starting at 0.
    getTabHost().setCurrentTab(index);
  }

  //////////////////////////////////////////////////////////////////////////
  //    ユーティリティ
  //////////////////////////////////////////////////////////////////////////

  protected View inflate(String layout_name) {
    // A null root returns the inflated view detached, ready to be handed to a caller such as
    // addTab(String, View, ...) as a tab indicator.
    return View.inflate(this, Resource.getLayout(layout_name), (ViewGroup)null);
  }

  protected void setContentView(String layout_name) {
    // Unlike PreferenceActivityEX.addPreferencesFromResource, the name is not checked with
    // Resource.hasLayout first.
    setContentView(Resource.getLayout(layout_name));
  }

  //////////////////////////////////////////////////////////////////////////
  //    TabHost管理
  //////////////////////////////////////////////////////////////////////////

  /**
   * TabWidgetにインテントを設定
   */
  protected boolean addTab(String tag, String label, Class clazz) {
    // A null icon name selects the text-only indicator in the four-argument overload.
    return addTab(tag, label, null, clazz);
  }

  protected boolean addTab(String tag, String label_icon_name, String icon_name, Class clazz) {
    return addTab(tag, label_icon_name, icon_name, new Intent(this, clazz));
  }

  protected boolean addTab(String tag, String label_icon_name, Intent intent) {
    return addTab(tag, label_icon_name, null, intent);
  }

  protected boolean addTab(String tag, View view, Class clazz) {
    return addTab(tag, view, new Intent(this, clazz));
  }

  protected boolean addTab(String tag, View view, Intent intent) {
    TabHost.TabSpec spec_tab = getTabHost().newTabSpec(tag);
    spec_tab.setIndicator(view); //ラベル
    spec_tab.setContent(intent); //インテント
    getTabHost().addTab(spec_tab);
    // Every addTab overload returns true; there is no failure path to report.
    return true;
  }

  protected boolean addTab(String tag, String label_icon_name, String icon_name, Intent intent) {
    TabHost.TabSpec spec_tab = getTabHost().newTabSpec(tag);
    if (icon_name == null) {
      spec_tab.setIndicator(label_icon_name); //ラベル
    } else {
      // Resource.getDrawable is called here without a hasDrawable check.
      spec_tab.setIndicator(label_icon_name, Resource.getDrawable(icon_name)); //ラベル＆アイコン
    }
    spec_tab.setContent(intent); //インテント
    getTabHost().addTab(spec_tab);
    return true;
  }

}
