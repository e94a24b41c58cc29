package com.example.flowsdk.web;

/**
 * The web view FlowWebViewActivity shows; set before that screen starts.
 */
public final class WebViewHolder {
	/**
	 * Static, so it outlives the screen and keeps the view and its context until replaced.
	 */
	public static SdkWebView webView;

	private WebViewHolder() {
	}
}
