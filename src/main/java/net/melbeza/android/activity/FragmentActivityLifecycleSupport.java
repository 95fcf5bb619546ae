package net.melbeza.android.activity;

import android.content.Intent;
import android.os.Bundle;

import net.melbeza.android.Container;
import net.melbeza.android.ContextUtil;
import net.melbeza.android.HandlerManager;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.WindowUtil;

/**
 * アクティビティ基底クラス（ライフサイクル対応）
 */
public class FragmentActivityLifecycleSupport extends FragmentActivityListenerSupport {
    /**
     * アクティビティ値設定完了用リスナ
     */
    protected ActivityEXIntentSupport.OnActivityResultListener activityResultListener = null;

    /**
     * 生成動作
     *
     * @param bundle バンドル情報
     * @see android.app.Activity#onCreate
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Container.set(this);
        ContextUtil.initialize(this);
        HandlerManager.initialize();
        // The default result is CANCELED with the launching intent, so finishing without calling
        // setResult reports a cancel to the caller. A later setResult replaces it.
        setResult(RESULT_CANCELED, this.getIntent());
    }

    /**
     * 破棄動作
     *
     * @see android.app.Activity#onDestroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy, so the activity stays registered in Container until the
        // framework teardown is done.
        Container.remove(this);
    }

    /**
     * 再開動作
     *
     * @see android.app.Activity#onResume
     */
    @Override
    protected void onResume() {
        super.onResume();
        // This re-initializes on every resume so ContextUtil points back at this activity after
        // another one was in front.
        ContextUtil.initialize(this);
    }

    /**
     * リザルト設定
     *
     * @param resultCode 結果コード
     * @param output     設定値情報
     * @see android.app.Activity#setResult
     */
    protected void setResult(int resultCode, HashMapEX output) {
        // A null map becomes an empty one, so the caller gets an intent with no extras rather than
        // null.
        if (output == null) {
            output = new HashMapEX();
        }
        this.setResult(resultCode, output.getIntent());
    }

    /**
     * アクティビティ呼び出し後イベント
     *
     * @param requestCode リクエスト識別ID
     * @param resultCode  結果コード
     * @param output      設定値情報
     * @see android.app.Activity#onActivityResult
     */
    protected void onActivityResult(int requestCode, int resultCode, HashMapEX output) {
        // This routes through the Intent overload, so the listener and the OK/cancel dispatch
        // still run. A null map becomes an empty one.
        if (output == null) {
            output = new HashMapEX();
        }
        this.onActivityResult(requestCode, resultCode, output.getIntent());
    }

    /**
     * アクティビティ呼び出し後イベント
     *
     * @param requestCode リクエスト識別ID
     * @param resultCode  リザルトコード
     * @param intent      結果のインテント
     * @see android.app.Activity#onActivityResult
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The listener hears the raw callback for every result code. For OK and CANCELED it is
        // then called a second time through the default onActivityResultOK or
        // onActivityResultCancelled.
        if (this.activityResultListener != null) {
            this.activityResultListener.onActivityResult(requestCode, resultCode, intent);
        }
        //キャンセル・OKによる振り分け
        if (resultCode == RESULT_OK) {
            this.onActivityResultOK(requestCode, intent);
        } else if (resultCode == RESULT_CANCELED) {
            this.onActivityResultCancelled(requestCode, intent);
        }
    }

    /**
     * アクティビティ呼び出し後イベント（キャンセル時）
     *
     * @param requestCode リクエスト識別ID
     * @param intent      結果のインテント
     */
    protected void onActivityResultCancelled(int requestCode, Intent intent) {
        if (this.activityResultListener != null) {
            this.activityResultListener.onActivityResultCancelled(requestCode, intent);
        }
    }

    /**
     * アクティビティ呼び出し後イベント（OK時）
     *
     * @param requestCode リクエスト識別ID
     * @param intent      結果のインテント
     */
    protected void onActivityResultOK(int requestCode, Intent intent) {
        if (this.activityResultListener != null) {
            this.activityResultListener.onActivityResultOK(requestCode, intent);
        }
    }

    /**
     * アクティビティ呼び出し後イベントリスナ
     * アクティビティがOKもしくはキャンセルによって実行された場合のイベントを取得する
     *
     * @param listener リスナ
     */
    public void setOnActivityResultListener(ActivityEXIntentSupport.OnActivityResultListener listener) {
        // Only one listener is held; a new call replaces the old one, and null turns the callbacks
        // off.
        this.activityResultListener = listener;
    }

    /**
     * サイズ変更イベント
     *
     * @param width    ウインドウの幅
     * @param height   ウインドウの高さ
     * @param isResume フォーカスを得た場合はtrue
     * @see android.app.Activity#onWindowFocusChanged
     */
    protected void onSizeChanged(int width, int height, boolean isResume) {
        // The default ignores the size and focus values and calls the no-argument hook. Subclasses
        // may override either one.
        this.onSizeChanged();
    }

    /**
     * サイズ変更イベント
     *
     * @param hasFocus フォーカスを得た場合はtrue
     * @see android.app.Activity#onWindowFocusChanged
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This fires on both focus gain and loss. It passes the display size, not the window size,
        // with hasFocus as isResume.
        onSizeChanged(WindowUtil.getDisplayWidth(), WindowUtil.getDisplayHeight(), hasFocus);
    }

    /**
     * サイズ変更イベント
     *
     * @see android.app.Activity#onWindowFocusChanged
     */
    protected void onSizeChanged() {
    }
}
