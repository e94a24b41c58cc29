/*
 * Hosts the SdkWebView held in WebViewHolder inside a full-screen FrameLayout and loads the URL
 * passed as the web_url intent extra. Back steps through the web history before closing, and
 * pausing first hides any custom view shown through the chrome client.
 */
package com.example.flowsdk.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.flowsdk.web.SdkWebView;
import com.example.flowsdk.web.WebViewHolder;

public class FlowWebViewActivity extends FlowBaseActivity
{
	protected SdkWebView	webView;
	protected FrameLayout	container;
	
	@Override
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		webView = WebViewHolder.webView;
		// A view can have only one parent, so it is detached from its previous container before
		// addView; otherwise addView would throw IllegalStateException.
		if (webView.getParent() != null)
		{
			((ViewGroup) webView.getParent()).removeView(webView);
		}
		container = new FrameLayout(this);
		setContentView(container);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		container.addView(webView, params);
		String url = getIntent().getStringExtra("web_url");
		Log.e("FlowWeb", "....url:" + url);
		webView.loadUrl(url);
	}
	
	@Override
	public void onBackPressed()
	{
		// The activity closes only when the web view has no earlier page to go back to.
		if (webView != null && webView.canGoBack())
		{
			webView.goBack();
		}
		else
		{
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onPause()
	{
		if (webView != null)
		{
			webView.getChromeClient().onHideCustomView();
		}
		super.onPause();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
}
