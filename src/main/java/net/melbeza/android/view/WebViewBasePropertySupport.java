/*
 * Lowest layer of the web view stack: it holds the two client fields that subclasses fill in and a
 * map of extra request headers.
 */
package net.melbeza.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;

public abstract class WebViewBasePropertySupport extends WebView {

	protected WebViewBaseListenerSupport.WebChromeClientEX webChromeClient = null;
	protected WebViewBaseListenerSupport.WebViewClientEX webViewClient = null;

	/**
	 * Maps header names to values; setHeader replaces any earlier value for the same name, and
	 * WebViewBase sends the whole map with each loadUrl.
	 */
	protected HashMap<String, String> headers = new HashMap<String, String>();

	public WebViewBasePropertySupport(Context context) {
		this(context, null);
	}

	public WebViewBasePropertySupport(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setUserAgent(String s_ua) {
		getSettings().setUserAgentString(s_ua);
	}

	public void setHeader(String name, String value) {
		headers.put(name, value);
	}

}
