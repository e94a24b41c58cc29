package com.example.flowsdk.web;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The SDK's web view: JavaScript on, links kept inside, and its chrome client at hand.
 */
public class SdkWebView extends WebView {
	private final WebChromeClient chromeClient = new WebChromeClient();

	public SdkWebView(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this view instead of opening a
		// browser.
		setWebViewClient(new WebViewClient());
		setWebChromeClient(chromeClient);
	}

	/**
	 * The same instance the view was given.
	 */
	public WebChromeClient getChromeClient() {
		return chromeClient;
	}
}
