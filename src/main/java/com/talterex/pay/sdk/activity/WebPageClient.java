/*
 * Keeps every link inside the WebView and shows a loading dialog while each page loads.
 * onPageStarted creates the dialog once and reuses it, and onPageFinished dismisses it, so a start
 * callback has to come first. SSL errors cancel the load.
 */
package com.talterex.pay.sdk.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talterex.pay.sdk.R;
import com.talterex.pay.sdk.ui.LoadingDialog;

final class WebPageClient extends WebViewClient {
	private LoadingDialog loadingHelper;
	
	final WebActivity activity;
	
	WebPageClient(WebActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.d(WebActivity.logTag, "shouldOverrideUrlLoading.url = " + url);
		// Returning true after loading the URL here stops the system from handing it to another
		// app.
		view.loadUrl(url);
		
		return true;
    }

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		Log.d(WebActivity.logTag, "onReceivedSslError");
		handler.cancel();
	}
	
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (this.loadingHelper == null) {
			this.loadingHelper = new LoadingDialog(this.activity);
		}
		this.loadingHelper.show(R.string.app_progress_msg);
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		this.loadingHelper.dismiss();
	}
}
