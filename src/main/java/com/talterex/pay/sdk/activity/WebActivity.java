/*
 * Displays the page whose address arrives in the "url" intent extra inside a WebView, under a
 * title bar whose back button closes the screen. onCreate configures the WebView for JavaScript,
 * zoom and wide viewports, attaches a WebPageClient for navigation and loading feedback, then
 * loads the page. The hardware back key walks the WebView history first and falls through to the
 * default behavior only when there is nothing left to go back to.
 */
package com.talterex.pay.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talterex.pay.sdk.R;

public class WebActivity extends Activity implements View.OnClickListener{
	protected static final String logTag = WebActivity.class.getSimpleName();
	
	private ImageButton backButton;

	private TextView titleView;

	protected WebView webView;

	protected String pageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		
		Intent intent = this.getIntent();
		this.pageUrl = intent.getStringExtra("url");
		
		this.backButton = (ImageButton) findViewById(R.id.mBtn_title_goback);
		this.backButton.setVisibility(View.VISIBLE);
		this.backButton.setOnClickListener(this);

		this.titleView = (TextView) findViewById(R.id.mTV_title);
		this.titleView.setText(R.string.activity_webview_title);

		webView = (WebView) findViewById(R.id.mWebView);
		
		this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		this.webView.requestFocus(); 
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setUseWideViewPort(true);
		// Wide viewport together with overview mode lays the page out at its declared width and
		// zooms out so the whole width fits the screen.
		this.webView.getSettings().setLoadWithOverviewMode(true);
		this.webView.getSettings().setBuiltInZoomControls(true);
		this.webView.getSettings().setSupportZoom(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// On KitKat and later, cached copies are used whenever present, even if expired, with
			// the network only as a fallback.
			this.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		this.webView.setWebViewClient(new WebPageClient(this));
		this.webView.loadUrl(this.pageUrl);
		Log.d(logTag, "loadUrl.url = " + this.pageUrl);
	}

	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.mBtn_title_goback) {
			this.finish();
		}
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
			this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
}
