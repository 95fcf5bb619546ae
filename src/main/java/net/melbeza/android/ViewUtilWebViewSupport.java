package net.melbeza.android;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * @memo
 * WebView関係のメソッド群
 */
public class ViewUtilWebViewSupport extends ViewUtilProgressSupport{
	//////
	//staticメソッド群
	//WebView系
	/**
	 * WebViewにURLを読み込ませる
	 * @param view View
	 * @param url URL
	 * @return true=成功 false=失敗
	 */
	public static boolean loadUrl(View view, String url){
		// This returns false without logging when the view is not a WebView.
		if(!ViewUtil.isWebView(view)) return false;
		return ViewUtil.loadUrl((WebView)view, url);
	}
	/**
	 * WebViewにURLを読み込ませる
	 * @param w WebView
	 * @param url URL
	 * @return true=成功 false=失敗
	 */
	public static boolean loadUrl(WebView w, String url){
		if(w == null){
			Logger.error(ViewUtil.class, "loadUrl", "webView is null.");
			return false;
		}
		// A null URL is rejected here rather than handed to WebView.loadUrl.
		if(url == null){
			Logger.error(ViewUtil.class, "loadUrl", "url is null.");
			return false;
		}
		w.loadUrl(url);
		return true;
	}
	
	/**
	 * WebViewにウェブページを読み込ませるためのイベント設定を行う
	 * @param view View
	 * @param webclient WebViewフレームワーク
	 * @return true=成功 false=失敗
	 */
	public static boolean setWebViewClient(View view, WebViewClient webclient){
		if(!ViewUtil.isWebView(view)) return false;
		return ViewUtil.setWebViewClient((WebView)view, webclient);
	}
	/**
	 * WebViewにウェブページを読み込ませるためのイベント設定を行う
	 * @param w WebView
	 * @param webclient WebViewフレームワーク
	 * @return true=成功 false=失敗
	 */
	public static boolean setWebViewClient(WebView w, WebViewClient webclient){
		if(w == null){
			Logger.error(ViewUtil.class, "setWebViewClient", "webView is null.");
			return false;
		}
		// A null client is rejected, so this method cannot be used to remove a client that was set
		// earlier.
		if(webclient == null){
			Logger.error(ViewUtil.class, "setWebViewClient", "webViewClient is null.");
			return false;
		}
		w.setWebViewClient(webclient);
		return true;
	}

}
