/*
 * Shows a bundled help page in a full-screen WebView built in code; subclasses can override
 * setLayout, loadUrl or getUrl to change the view or the page.
 */
package net.melbeza.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class HelpActivity extends Activity {
	
	
	protected WebView webView = null;
	
	
	/**
	 * Android のライフサイクルメソッド
	 * アクティビティ スタック上にアクティビティが新たにプッシュされた場合に呼ばれます
	 * @param savedInstanceState 画面が消去される前にアクティビティが保存していたデータ（なし or null）
	 */
	@Override
	public void onCreate( final Bundle savedInstanceState ){
		super.onCreate( savedInstanceState );
		// setLayout must run first, because loadUrl uses webView, which is null until setLayout
		// creates it.
		setLayout();
		loadUrl();
	}
	
	
	/**
	 * レイアウトを設定します。
	 */
	protected void setLayout(){
		webView = new WebView( this );
		setContentView( webView );
	}
	/**
	 * ヘルプHTML表示/処理を行います。
	 */
	protected void loadUrl(){
		webView.loadUrl( getUrl() );
	}
	
	
	protected String getUrl(){
		return "file:///android_asset/help/index.html";
	}
}
