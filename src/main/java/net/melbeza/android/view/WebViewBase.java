/*
 * Sets up the concrete web view by installing the custom page and chrome clients. It also enables
 * JavaScript, form and password saving, zoom, and DOM storage in a private directory, and hides
 * scroll bars and overscroll.
 */
package net.melbeza.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebResourceResponse;

public class WebViewBase extends WebViewBaseHistorySupport {

	public WebViewBase(Context context) {
		this(context, null);
	}

	public WebViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The clients are stored in inherited fields before they are installed, so the listener
		// and history code can reach them later.
		webViewClient = new WebViewClientEX();
		setWebViewClient(webViewClient);

		webChromeClient = new WebChromeClientEX();
		setWebChromeClient(webChromeClient);

		getSettings().setJavaScriptEnabled(true);
		getSettings().setSaveFormData(true);
		getSettings().setSavePassword(true);
		getSettings().setSupportZoom(true);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);

		// LocalStorageを有効化
		getSettings().setDomStorageEnabled(true);
		getSettings().setDatabasePath(getDatabasePath());

		// バネ現象のような効果を除外する
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	/**
	 * Called from the constructor, so an override runs before a subclass's own fields are
	 * initialized.
	 */
	protected String getDatabasePath() {
		return getContext().getDir("localstorage", Context.MODE_PRIVATE).getPath();
	}

	@Override
	public void loadUrl(String url) {
		// Sends every plain loadUrl call through the overload that carries the headers map.
		loadUrl(url, headers);
	}

	/**
	 * Receives the page events that WebViewClientEX forwards; each callback gets the client and
	 * the view typed as WebViewBase.
	 */
	public interface Listener {

		public void onLoadResource(WebViewClientEX client, WebViewBase view, String url);

		public WebResourceResponse shouldInterceptRequest(WebViewClientEX client, WebViewBase view, String url);
		public boolean shouldOverrideUrlLoading(WebViewClientEX client, WebViewBase view, String url);

		public void onPageStarted(WebViewClientEX client, WebViewBase view, String url, Bitmap favicon);
		public void onPageFinished(WebViewClientEX client, WebViewBase view, String url);

		public void onReceivedError(WebViewClientEX client, WebViewBase view, int errorCode, String description, String failingUrl);

	}

}
