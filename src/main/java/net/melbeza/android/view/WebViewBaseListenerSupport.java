/*
 * Bridges WebView callbacks to the app. WebViewClientEX forwards page events to an optional
 * WebViewBase.Listener and falls back to the WebViewClient defaults when none is set; on each
 * finished page it also records the URL in the view's history and clears the cache.
 * WebChromeClientEX turns JavaScript alert and confirm calls into native dialogs and copies
 * console output to the log.
 */
package net.melbeza.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.melbeza.android.DialogUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.RunnableEX;

public abstract class WebViewBaseListenerSupport extends WebViewBasePropertySupport {

	public WebViewBaseListenerSupport(Context context) {
		this(context, null);
	}

	public WebViewBaseListenerSupport(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * webViewClient stays null until WebViewBase's constructor assigns it, so these accessors work
	 * only after construction.
	 */
	public WebViewBase.Listener getListener() {
		return webViewClient.getListener();
	}
	public void setListener(WebViewBase.Listener listener) {
		webViewClient.setListener(listener);
	}

	/**
	 * Its callbacks cast the view to WebViewBase, so this client can only serve that class.
	 */
	public static class WebViewClientEX extends WebViewClient {

		protected WebViewBase.Listener listener = null;

		public WebViewBase.Listener getListener() {
			return listener;
		}
		public void setListener(WebViewBase.Listener listener) {
			this.listener = listener;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// エラーが発生した
			if(listener != null) {
				// When a listener is set, the default handling is skipped entirely and the
				// listener alone decides how the error is handled.
				listener.onReceivedError(this, (WebViewBase)view, errorCode, description, failingUrl);
			} else {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		}

		@Override
		public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
			// ベーシック認証要求に応答する
			Logger.trace(this, "onReceivedHttpAuthRequest", "host is '%s', realm is '%s'.", host, realm);
			// Only stored credentials are used. If no username and password pair is stored, the
			// request is cancelled.
			String[] up = view.getHttpAuthUsernamePassword(host, realm);
			if(up == null) {
				Logger.trace(this, "onReceivedHttpAuthRequest", "faild to login, up is null.");
				handler.cancel();
				return;
			}
			// An array without exactly two entries is also cancelled, so proceed always receives
			// both a username and a password.
			if(up.length != 2) {
				Logger.trace(this, "onReceivedHttpAuthRequest", "faild to login, up length is '%d'.", up.length);
				handler.cancel();
				return;
			}
			handler.proceed(up[0], up[1]);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if(listener != null) {
				return listener.shouldOverrideUrlLoading(this, (WebViewBase)view, url);
			} else {
				return super.shouldOverrideUrlLoading(view, url);
			}
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Every certificate error cancels the load; no path proceeds.
			handler.cancel();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// The URL is recorded and the listener notified before the cache is wiped, and
			// clearCache(true) also deletes the disk cache after each page.
			view.requestFocus(View.FOCUS_DOWN);

			WebViewBase view_base = (WebViewBase)view;
			view_base.history.add(url);

			if(listener != null) listener.onPageFinished(this, (WebViewBase)view, url);

			// キャッシュをクリア
			view.clearCache(true);

			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if(listener != null) listener.onPageStarted(this, (WebViewBase)view, url, favicon);

			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
			super.doUpdateVisitedHistory(view, url, isReload);
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			// The listener's answer is returned as is; a null response lets the WebView load the
			// resource itself.
			if(listener != null) return listener.shouldInterceptRequest(this, (WebViewBase)view, url);
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			if(listener != null) listener.onLoadResource(this, (WebViewBase)view, url);
			super.onLoadResource(view, url);
		}

	}

	public static class WebChromeClientEX extends WebChromeClient {

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// JavaScriptの"alert()"処理を捕まえてAndroidで対応する
			DialogUtil.message(message);
			// The result is confirmed right after DialogUtil.message is called, not from a dialog
			// callback.
			result.confirm();
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			// JavaScriptの"confirm()"処理を捕まえてAndroidで対応する
			final JsResult res = result;
			DialogUtil.confirm(message,
				new RunnableEX() {
					@Override
					public void execute() {
						confirm(res, true);
					}
				},
				new RunnableEX() {
					@Override
					public void execute() {
						confirm(res, false);
					}
				}
			);
			// Returning true tells the WebView that the app will settle the result; the script
			// stays blocked until one of the two runnables calls confirm.
			return true;
		}

		public void confirm(JsResult result, boolean rst) {
			if(rst) result.confirm();
			else	result.cancel();
		}

		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			// ブラウザのコンソールの操作を標準出力にコピーする
			Logger.trace(this, "onConsoleMessage", "[" + consoleMessage.messageLevel() + "] " + consoleMessage.message() + " - " + consoleMessage.sourceId() + "\uff1a" + consoleMessage.lineNumber());
			// Returning true marks the console message as handled.
			return true;
		}

	}

}
