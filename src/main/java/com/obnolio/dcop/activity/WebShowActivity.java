package com.obnolio.dcop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.prinofen.openapi.gamecenter.IPrinofenApi;
import cn.com.prinofen.openapi.gamecenter.PrinofenApiFactory;

import com.obnolio.dcop.R;
import com.obnolio.dcop.util.LoadingHelper;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.BitmapUtils;
import com.obnolio.framework.utils.CommonUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页展示页面：打开 web_page_url，标题 web_page_title；页面内的本地指令由 WebShowClient 处理
 */
public class WebShowActivity extends Activity implements View.OnClickListener {

	/**
	 * Matched in onActivityResult to reload after login.
	 */
	private static final int REQUEST_LOGIN = 100;

	Context context;
	String url;
	String title;
	Bitmap bitmap;
	Map<String, String> headers = new HashMap<String, String>();
	WebView webView;
	TextView statusView;
	LoadingHelper sessionTracker;
	PayResultHandler2 messageHandler = new PayResultHandler2(this);
	DownloadCallback loginCallback = new PayOrderCallback(this);
	DownloadCallback shareCallback = new PayOtherOrderCallback(this);
	IWXAPI weixinApi;
	IPrinofenApi prinofenApi;
	// 商品参数：goodsid、flowcount、price、tips
	String shareUrl, shareImageUrl, shareDescription, shareContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_web_show);
		weixinApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		weixinApi.registerApp("YOUR_WX_APP_ID");
		prinofenApi = PrinofenApiFactory.createPrinofenApi(this, "YOUR_PRINOFEN_APP_ID", "YOUR_PRINOFEN_APP_KEY");

		url = getIntent().getStringExtra("web_page_url");
		title = getIntent().getStringExtra("web_page_title");
		((TextView) findViewById(R.id.web_show_title)).setText(title);
		findViewById(R.id.web_show_back).setOnClickListener(this);
		View share = findViewById(R.id.web_show_share);
		share.setOnClickListener(this);
		// The share button appears only when is_share_web is true; otherwise it keeps its layout
		// default.
		if (getIntent().getBooleanExtra("is_share_web", false)) {
			share.setVisibility(View.VISIBLE);
		}
		statusView = (TextView) findViewById(R.id.web_show_status);
		webView = (WebView) findViewById(R.id.web_show_webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		webView.setWebViewClient(new WebShowClient(this, (byte) 0));
		webView.setWebChromeClient(new WebShowChromeClient(this));

		sessionTracker = new LoadingHelper(this);
		// Shown before the first load and dismissed in onDestroy at the latest.
		sessionTracker.show();
		// Headers and cookie are in place before loadUrl, so the first request already carries the
		// session.
		addRequestHeaders();
		syncCookie(url, "all139=1");
		webView.loadUrl(url, headers);
	}

	/** 会话随请求头带给网页 */
	void addRequestHeaders() {
		// Read again on each call, so after login the new session replaces the old values under
		// the same keys.
		headers.put("sessionid", CommonUtils.getSessionId(context));
		headers.put("Cookie", CommonUtils.getCookiesId(context));
	}

	static void syncCookie(String url, String cookie) {
		CookieManager manager = CookieManager.getInstance();
		manager.setAcceptCookie(true);
		manager.setCookie(url, cookie);
		// flush() writes the cookie to storage at once; it needs API 21 or later.
		manager.flush();
	}

	/** 登录后回到本页重新加载 */
	void jumpToLogin() {
		Intent intent = new Intent(this, LoginActivityZ.class);
		intent.putExtra("start_for_result", true);
		// Only a result of 200 for this request code reloads the page.
		startActivityForResult(intent, REQUEST_LOGIN);
	}

	/** 登录后由登录页打开目标网页 */
	void jumpToLogin(String jumpUrl, String jumpTitle) {
		Intent intent = new Intent(this, LoginActivityZ.class);
		intent.putExtra("jumpurl", jumpUrl);
		intent.putExtra("title", jumpTitle);
		// No result is expected; this page stays beneath the login page.
		startActivity(intent);
	}

	void jumpToOther(String jumpUrl, String jumpTitle) {
		Intent intent = new Intent(this, WebShowActivity.class);
		intent.putExtra("web_page_url", jumpUrl);
		intent.putExtra("web_page_title", jumpTitle);
		// Pages opened from here always offer sharing.
		intent.putExtra("is_share_web", true);
		startActivity(intent);
	}

	void shareText2Prinofen(String shareTitle, String message, String imgUrl, String link) {
		prinofenApi.shareApptoFriends(this, shareTitle, "爱流量客户端", message, imgUrl, link, null, false);
	}

	void shareText2PrinofenMoment(String shareTitle, String message, String imgUrl, String link) {
		prinofenApi.shareAppToBeside(this, shareTitle, "爱流量客户端", message, imgUrl, link, false);
	}

	static Bitmap downloadBitmap(String imageUrl) {
		return PayOtherActivityA.downloadBitmap(imageUrl);
	}

	static String buildTransaction(String type) {
		return PayOtherActivityA.buildTransaction(type);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The headers are rebuilt before the reload so the new session is sent; any other result
		// leaves the page as it is.
		if (requestCode == REQUEST_LOGIN && resultCode == 200) {
			addRequestHeaders();
			webView.loadUrl(url, headers);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.web_show_back:
				leave();
				break;
			case R.id.web_show_share:
				Intent intent = new Intent(this, WebShareActivityL.class);
				intent.putExtra("share_title", title);
				// The current address is shared, so sharing follows navigation inside the page.
				intent.putExtra("share_web_url", webView.getUrl());
				// Without a bitmap, the share page gets no icon.
				if (bitmap != null) {
					intent.putExtra("share_icon", BitmapUtils.toByteArray(bitmap));
				}
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history; only on the first page does it leave.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			leave();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** A page opened from a notification or the boot ad ("notification" "1") has no screen behind it: leaving goes home. */
	private void leave() {
		if ("1".equals(getIntent().getStringExtra("notification"))) {
			Intent home = new Intent(this, HomeFragmentActivityH.class);
			// REORDER_TO_FRONT brings an existing home screen forward instead of stacking a new
			// one.
			home.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(home);
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		if (sessionTracker != null) {
			// Dismissed here so the dialog does not outlive the activity's window.
			sessionTracker.dismiss();
			sessionTracker = null;
		}
		super.onDestroy();
	}
}
