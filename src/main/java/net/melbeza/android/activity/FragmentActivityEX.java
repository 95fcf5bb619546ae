/*
 * Finishes the activity base-class chain. In onCreate it registers the activity with Container,
 * ContextUtil and HandlerManager. setContentView takes a layout resource name and returns false if
 * the name is not found. The startActivity overloads take a target class and an optional HashMapEX
 * of values, and report failure by returning false instead of throwing.
 */
package net.melbeza.android.activity;

import android.os.Bundle;

import net.melbeza.android.Container;
import net.melbeza.android.ContextUtil;
import net.melbeza.android.HandlerManager;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.IntentUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.Resource;

/**
 * アクティビティ基底クラス（フラグメント親対応）
 */
public class FragmentActivityEX extends FragmentActivityFragmentSupport {

    /**
     * 生成動作
     *
     * @param bundle バンドル情報
     * @see android.app.Activity#onCreate
     */
    @Override
    protected void onCreate(Bundle bundle) {
        // The parent creation runs first, so the registration calls below run after it.
        super.onCreate(bundle);
        Container.set(this);
        ContextUtil.initialize(this);
        HandlerManager.initialize();
    }

    /**
     * ビュー設定
     * レイアウトリソース名を渡してビューを設定する
     *
     * @param layoutName レイアウトリソース名
     * @return true:設定成功 / false:設定失敗
     */
    public boolean setContentView(String layoutName) {
        // A missing layout name is checked first, so the method logs and returns false instead of
        // asking Resource for a layout that does not exist.
        if (!Resource.hasLayout(layoutName)) {
            Logger.error(this, "setContentView", "view '%s' is not found.", layoutName);
            return false;
        }
        setContentView(Resource.getLayout(layoutName));
        return true;
    }

    /**
     * アクティビティ呼び出し
     * 期待通り動作しない場合は、Manifestを確認する
     *
     * @param cls アクティビティ型名
     * @return true:呼び出し成功 / false:呼び出し失敗
     */
    @SuppressWarnings("rawtypes")
    public boolean startActivity(Class cls) {
        // An empty HashMapEX is passed, so the two-argument form always receives a non-null value
        // map.
        return this.startActivity(cls, new HashMapEX());
    }

    /**
     * アクティビティ呼び出し
     * 期待通り動作しない場合は、Manifestを確認する
     *
     * @param cls   アクティビティ型名
     * @param input 設定値情報
     * @return true:呼び出し成功 / false:呼び出し失敗
     * @see android.app.Activity#startActivity
     */
    @SuppressWarnings("rawtypes")
    public boolean startActivity(Class cls, HashMapEX input) {
        // A null class is refused here with a log entry, before any intent is built.
        if (cls == null) {
            Logger.error(this, "startActivity", "class is null.");
            return false;
        }
        // Any exception from building or starting the intent is caught, logged and turned into
        // false. A target missing from the manifest makes Android throw ActivityNotFoundException.
        try {
            //アクティビティ生成
            startActivity(IntentUtil.get(cls, input));
        } catch (Exception e) {
            Logger.error(this, "startActivity", "activity '%s' is not allowed to start, check xml.", cls.getSimpleName());
            return false;
        }
        return true;
    }
}
