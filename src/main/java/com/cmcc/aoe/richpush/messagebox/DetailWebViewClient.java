/*
 * WebView client for the detail screen. After each page finishes, it hides that screen's progress
 * bar and asks the page to run its autoplay function. The other overrides only pass through to the
 * default behaviour.
 */
package com.cmcc.aoe.richpush.messagebox;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DetailWebViewClient extends WebViewClient {
	
	final AOEMessagDetailActivity activity;

	DetailWebViewClient(AOEMessagDetailActivity messagDetailActivity) {
		activity = messagDetailActivity;
	}
	
	@Override
	 public final void onLoadResource(WebView v, String url) {
		 super.onLoadResource(v, url);
	 }
	
	@Override
	 public final boolean shouldOverrideUrlLoading(WebView view, String s) {
		  return super.shouldOverrideUrlLoading(view, s);
	 }

	@Override
	 public final void onPageFinished(WebView view, String url) {
		 super.onPageFinished(view, url);
		 
		 activity.progressBar.setVisibility(View.GONE);
		 // The try/catch lets pages that define no autoplay function load without a script error.
		 view.loadUrl("javascript:try{autoplay();}catch(e){}");
	 }
}
