/*
 * Catches navigation in the activity's WebView and turns special link markers into native actions:
 * login redirects, a return to the home screen, purchase jumps, order and payment requests, and
 * share hand-offs to WeChat or the prinofenApi. Parameters are cut from the raw URL between fixed
 * marker strings instead of being parsed, so each branch expects its keys in a fixed order. The
 * order and payment branches store a LoadingHelper in activity.sessionTracker, which also blocks
 * repeat submits until a page finishes or fails. Plain http links load with the activity's
 * headers, except links ending in apk, which go to the system download manager.
 */
package com.obnolio.dcop.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.OrderInfoRequest;
import com.obnolio.dcop.request.api.SeekPaymentRequest;
import com.obnolio.dcop.response.OrderResponse2;
import com.obnolio.dcop.response.ShareConfigResponse;
import com.obnolio.dcop.util.LoadingHelper;
import com.obnolio.framework.utils.CommonUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * webview回调
 */
final class WebShowClient extends WebViewClient {

	final WebShowActivity activity;
	
	private WebShowClient(WebShowActivity activity) {
		this.activity = activity;
	}

	WebShowClient(WebShowActivity activity, byte b) {
		this(activity);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	/**
	 * Branches are tried in order and the first match wins, and every custom branch returns true
	 * so the WebView does not load the marker link itself. Because matching uses contains, a link
	 * holding two markers is handled by whichever branch comes first.
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url == null) {
			return super.shouldOverrideUrlLoading(view, url);
		}
		// Both paths target the same purchase page; without a valid login the activity sends the
		// user through its login flow first.
		if(url.contains("local://ailiuliang/purchaseflow_command")){
			if (!CommonUtils.isLoginValid(activity)) {
				activity.jumpToLogin("https://data.example/app/appBuyFlowDispatcherServlet.do", "买流量");
				return true;
			} else {
				activity.jumpToOther("https://data.example/app/appBuyFlowDispatcherServlet.do", "买流量");
				return true;
			}
		}else if (url.contains("webtolocal://login")) {
			// Everything after nextpageurl= becomes the path. Example: nextpageurl=/a/b appends
			// /a/b to the fixed base, while nextpageurl=a/b has a slash inserted first. If the
			// marker is absent, indexOf returns -1 and the cut starts at index 11.
			String nextPageUrl = url.substring(url.indexOf("nextpageurl=")+12);
			if(nextPageUrl != null && nextPageUrl.indexOf("/") ==0){
				activity.url = "http://data.example"+nextPageUrl;
			}else {
				activity.url = "http://data.example/"+nextPageUrl;
			}
			// activity.url is set before the login check, so it holds the rebuilt address on both
			// paths.
			if (CommonUtils.isLoginValid(activity.context)) {
				view.loadUrl(activity.url,activity.headers);
			} else {
				activity.jumpToLogin();
			}
			return true;
		} 
		else if (url.contains("webtolocal://returnhome") || url.contains("flowpool://method=returnhome")) {
			// REORDER_TO_FRONT brings an existing home activity forward instead of stacking a new
			// one, with indexFragment 0 as its extra; finishing then removes this page from the
			// stack.
			Intent intent =new Intent(activity,HomeFragmentActivityH.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("indexFragment", 0);
			activity.startActivity(intent);
			activity.finish();
			return true;
		} 
		//买流量
		else if (url.contains("webtolocal://buyflow")) {
			// Unlike the purchase_command branch, the login jump here gets an empty target and
			// title.
			if (!CommonUtils.isLoginValid(activity)) {
				activity.jumpToLogin("", "");
				return true;
			} else {
				activity.jumpToOther("https://data.example/app/appBuyFlowDispatcherServlet.do", "买流量");
				return true;
			}
		}
		//支付：解析商品参数后提交订单请求
		else if (url.contains("webtolocal://pay")) {
			// A non-null sessionTracker means a request is still pending, so repeat taps are
			// swallowed until the tracker is cleared again, as onPageFinished and onReceivedError
			// do.
			if(null==activity.sessionTracker){
				activity.sessionTracker = new LoadingHelper(activity.context);
				activity.sessionTracker.show();
				
				String flowCount = null;
				String price = null;
				// Values are cut between successive markers, so the URL must run goodsid,
				// flowcount, price, tips. Example: goodsid=7&flowcount=500&price=10.5&tips=x gives
				// goods id 7, count 500, price 10.5 and tips x. These are stored in the activity's
				// share fields, which carry the order values here.
				if (url.contains("goodsid=") && url.contains("&flowcount=")) {
					activity.shareUrl = url.substring(url.indexOf("goodsid=")+8,url.indexOf("&flowcount="));
				}
				if (url.contains("&flowcount=") && url.contains("&price=")) {
					flowCount = url.substring(url.indexOf("&flowcount=")+11,url.indexOf("&price="));
					activity.shareImageUrl = flowCount;
				}
				if (url.contains("&price=") && url.contains("&tips=")) {
					price = url.substring(url.indexOf("&price=")+7,url.indexOf("&tips="));
					activity.shareDescription = price;
				}
				if (url.contains("&tips=")) {
					activity.shareContent = url.substring(url.indexOf("&tips=")+6);
				}
				
				Long count;
				Float amount;
				// A missing or non-numeric count or price throws, because a null input also fails
				// in Long.valueOf or Float.valueOf. The indicator is then closed and the tracker
				// reset, so another attempt is allowed.
				try {
					count = Long.valueOf(flowCount);
					amount = Float.valueOf(price);
				} catch (RuntimeException e) {
					activity.sessionTracker.dismiss();
					activity.sessionTracker = null;
					return true;
				}
				// The goods id, count and price go out as an order request, and
				// activity.loginCallback receives the reply.
				OrderInfoRequest request = new OrderInfoRequest(activity.shareUrl,count, amount);
				OrderResponse2 response2 = new OrderResponse2();
				
				RequestSender.sendOrderRequest(activity, request, response2, activity.loginCallback);
			}
			return true;

		}
		//活动物品支付：解析商品参数后提交请求
		else if(url.contains("webtolocal://seekpayment")) {
			// Same guard and parsing as the pay branch, except that the price runs to the end of
			// the URL because no tips marker follows, and activity.shareCallback receives the
			// reply.
			if(null==activity.sessionTracker){
				activity.sessionTracker = new LoadingHelper(activity.context);
				activity.sessionTracker.show();
				
				String flowCount = null;
				String price = null;
				if (url.contains("goodsid=") && url.contains("&flowcount=")) {
					activity.shareUrl = url.substring(url.indexOf("goodsid=")+8,url.indexOf("&flowcount="));
				}
				if (url.contains("&flowcount=") && url.contains("&price=")) {
					flowCount = url.substring(url.indexOf("&flowcount=")+11,url.indexOf("&price="));
					activity.shareImageUrl = flowCount;
				}
				if (url.contains("&price=")) {
					price = url.substring(url.indexOf("&price=")+7);
					activity.shareDescription = price;
				}
				Long count;
				Float amount;
				try {
					count = Long.valueOf(flowCount);
					amount = Float.valueOf(price);
				} catch (RuntimeException e) {
					activity.sessionTracker.dismiss();
					activity.sessionTracker = null;
					return true;
				}
				SeekPaymentRequest request = new SeekPaymentRequest(activity.shareUrl,count, amount);
				ShareConfigResponse response2 = new ShareConfigResponse();
				
				RequestSender.sendSeekPaymentRequest(activity, request, response2, activity.shareCallback);
			}
			return true;
		}
		// 朋友圈
		else if (url.contains("weixintomoments")) {
			// Title, message, image URL and link are cut between markers in that fixed order. A
			// missing marker pair leaves its value empty, and the link takes everything after
			// &url=, so it may contain ampersands of its own.
			String title = "";
			if (url.contains("title=") && url.contains("&message=")) {
				title = url.substring(url.indexOf("title=")+6,url.indexOf("&message="));
			}
			String message = "";
			if (url.contains("&message=") && url.contains("&imgurl=")) {
				message = url.substring(url.indexOf("&message=")+9,url.indexOf("&imgurl="));
			}
			String imgUrl = "";
			if (url.contains("&imgurl=") && url.contains("&url=")) {
				imgUrl = url.substring(url.indexOf("&imgurl=")+8,url.indexOf("&url="));
			}
			String urlWeixin = "";
			if (url.contains("&url=")) {
				urlWeixin = url.substring(url.indexOf("&url=")+5);
			}

			try {
				
				// The share stops with a toast when WeChat is not installed or reports a support
				// level below the fixed minimum. Otherwise a background thread does the network
				// work, here with scene 1.
				if (!activity.weixinApi.isWXAppInstalled()) {
					Toast.makeText(activity, "亲~~您没有安装微信，请安装后分享!",
							Toast.LENGTH_LONG).show();
					return true;
				}
				// 判断 微信是否支持分享到朋友圈
				if (activity.weixinApi.getWXAppSupportAPI() < 0x21020001) {
					Toast.makeText(activity, "亲~~您安装的微信版本太低，暂时无法分享到朋友圈！",
							Toast.LENGTH_LONG).show();
					return true;
				}
				new WeChatShareThread4(activity, title, message, imgUrl, urlWeixin, 1)
						.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
		// 微信好友
		else if (url.contains("weixintofriend")) {
			// Parsing and checks match the moments branch; only scene 0 and the toast text differ.
			String title = "";
			if (url.contains("title=") && url.contains("&message=")) {
				title = url.substring(url.indexOf("title=")+6,url.indexOf("&message="));
			}
			String message = "";
			if (url.contains("&message=") && url.contains("&imgurl=")) {
				message = url.substring(url.indexOf("&message=")+9,url.indexOf("&imgurl="));
			}
			String imgUrl = "";
			if (url.contains("&imgurl=") && url.contains("&url=")) {
				imgUrl = url.substring(url.indexOf("&imgurl=")+8,url.indexOf("&url="));
			}
			String urlWeixin = "";
			if (url.contains("&url=")) {
				urlWeixin = url.substring(url.indexOf("&url=")+5);
			}

			try {
				
				if (!activity.weixinApi.isWXAppInstalled()) {
					Toast.makeText(activity, "亲~~您没有安装微信，请安装后分享!",
							Toast.LENGTH_LONG).show();
					return true;
				}
				// 判断 微信版本是否支持分享
				if (activity.weixinApi.getWXAppSupportAPI() < 0x21020001) {
					Toast.makeText(activity, "亲~~您安装的微信版本太低，暂时无法分享给好友！",
							Toast.LENGTH_LONG).show();
					return true;
				}
				new WeChatShareThread4(activity, title, message, imgUrl, urlWeixin, 0)
						.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
		// 飞信好友
		else if (url.contains("fetiontofriend")) {
			String title = "";
			if (url.contains("title=") && url.contains("&message=")) {
				title = url.substring(url.indexOf("title=")+6,url.indexOf("&message="));
			}
			String message = "";
			if (url.contains("&message=") && url.contains("&imgurl=")) {
				message = url.substring(url.indexOf("&message=")+9,url.indexOf("&imgurl="));
			}
			String imgUrl = "";
			if (url.contains("&imgurl=") && url.contains("&url=")) {
				imgUrl = url.substring(url.indexOf("&imgurl=")+8,url.indexOf("&url="));
			}
			String urlPrinofen = "";
			if (url.contains("&url=")) {
				urlPrinofen = url.substring(url.indexOf("&url=")+5);
			}

			try {
				// Encoding to UTF-8 and decoding back is a round trip on the same text; the
				// checked exception these calls declare is why the block catches
				// UnsupportedEncodingException.
				title = new String(title.getBytes("utf-8"),"utf-8");
				message = new String(message.getBytes("utf-8"),"utf-8");
				
				// A single check covers both a missing app and an outdated one, and the share
				// itself is left to the activity.
				if (!activity.prinofenApi.isPrinofenAppSupportCurrentApi(activity.context)) {
					Toast.makeText(activity, "亲~~您还没有安装飞信或者您安装的飞信版本太低，暂时无法分享给飞信好友！",
							Toast.LENGTH_LONG).show();
					return true;

				}
				activity.shareText2Prinofen(title, message,imgUrl, urlPrinofen);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return true;
		}
		// 飞信朋友圈
		else if (url.contains("fetiontomoments")) {
			// Same parsing and check as the friend branch above, but it hands off to the moment
			// share instead.
			String title = "";
			if (url.contains("title=") && url.contains("&message=")) {
				title = url.substring(url.indexOf("title=")+6,url.indexOf("&message="));
			}
			String message = "";
			if (url.contains("&message=") && url.contains("&imgurl=")) {
				message = url.substring(url.indexOf("&message=")+9,url.indexOf("&imgurl="));
			}
			String imgUrl = "";
			if (url.contains("&imgurl=") && url.contains("&url=")) {
				imgUrl = url.substring(url.indexOf("&imgurl=")+8,url.indexOf("&url="));
			}
			String urlPrinofen = "";
			if (url.contains("&url=")) {
				urlPrinofen = url.substring(url.indexOf("&url=")+5);
			}

			try {
				title = new String(title.getBytes("utf-8"),"utf-8");
				message = new String(message.getBytes("utf-8"),"utf-8");
				
				// 判断飞信是否安装、 判断 飞信 是否支持分享到朋友圈
				if (!activity.prinofenApi.isPrinofenAppSupportCurrentApi(activity.context)) {
					Toast.makeText(activity, "亲~~您还没有安装飞信或者您安装的飞信版本太低，暂时无法分享给飞信身边！",
							Toast.LENGTH_LONG).show();
					return true;
				}
				activity.shareText2PrinofenMoment(title, message,
						imgUrl, urlPrinofen);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return true;
		}
		 else if (url.startsWith("http") || url.startsWith("https")) {
            Log.i("WebShowActivity", "--- should url = " + url);
            // lastIndexOf equals length minus 3 only when the URL ends in apk, as in .../app.apk;
            // such links are downloaded instead of displayed.
            if(url.lastIndexOf("apk") == url.length() - 3) {
                Toast.makeText(activity.context, "开始下载应用...", Toast.LENGTH_LONG).show();
                Context applicationContext = activity.getApplicationContext();
                try {
                    DownloadManager dm = (DownloadManager) applicationContext.getSystemService(Context.DOWNLOAD_SERVICE);
                    // The folder on external storage is created first because the request below
                    // saves into a public directory of the same name.
                    String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "GbankDownload";
                    File folder = new File(storageDir);
                    if (!folder.exists() || !folder.isDirectory()) {
                        folder.mkdirs();
                    }
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    // The file name is the text after the last separator, for example app.apk from
                    // .../files/app.apk, and it is reused as the notification title.
                    String savePath = url.substring(url.lastIndexOf(File.separator) + 1);
                    request.setDestinationInExternalPublicDir("GbankDownload", savePath);
                    request.setTitle(savePath);
                    request.setDescription("下载中......");
                    // The visibility call is made only from API 11, the level that added it.
                    if (Build.VERSION.SDK_INT >= 11) {
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    }
                    request.setVisibleInDownloadsUi(true);
                    request.setMimeType("application/vnd.android.package-archive");

                    // The saved file name is keyed by the enqueue id written as a decimal string,
                    // so a later lookup by that id finds the file name.
                    long myDownloadReference = dm.enqueue(request);
                    SharedPreferences sPrefs = applicationContext.getSharedPreferences("wv_download", Context.MODE_PRIVATE);
                    sPrefs.edit().putString(myDownloadReference + "", savePath).commit();
                } catch(Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Headers are refreshed and a cookie is set for the URL before loading, so the
                // request carries both.
                activity.addRequestHeaders();
                WebShowActivity.syncCookie(url, "all139=1");
                view.loadUrl(url,activity.headers);

            }
            // activity.url tracks the latest intercepted http link, apk downloads included.
            activity.url = url;
			return true;
        }
        else {
			// Any other scheme falls back to the default WebView handling.
			return super.shouldOverrideUrlLoading(view, url);
		}
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Clearing sessionTracker here ends the pending-request guard, so a later pay or
		// seekpayment link can submit again.
		if (activity.sessionTracker != null) {
			activity.sessionTracker.dismiss();
			activity.sessionTracker = null;
		}
		
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// The WebView is hidden and the status view shows an error text in its place; the tracker
		// is reset too, so the submit guard is not left stuck after a failed load.
		activity.webView.setVisibility(View.GONE);
		activity.statusView.setText("爱流量 \n很抱歉，页面出错了");
		activity.statusView.setVisibility(View.VISIBLE);
		if (activity.sessionTracker != null) {
			activity.sessionTracker.dismiss();
			activity.sessionTracker = null;
		}
	}
}
