/*
 * Shows a pay-for-me page with a traffic amount and a price, then lets the user send a share
 * request through WeChat chat, WeChat timeline, two Prinofen channels or SMS. onCreate fills the
 * share fields through setSharedInfo, either straight from a ContactDetail extra or, when that is
 * absent, from the share config returned by a seek-payment request. The buy button opens a bottom
 * dialog whose buttons are routed back into the same onClick, which hands the stored title,
 * content, image URL and per-channel link to the chosen channel. WeChat shares go through
 * shareToWeChat, which checks the installed app before starting a PayShareWebpageThread.
 */
package com.obnolio.dcop.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.prinofen.openapi.gamecenter.PrinofenApiFactory;
import cn.com.prinofen.openapi.gamecenter.IPrinofenApi;

import com.obnolio.dcop.R;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.model.ContactDetail;
import com.obnolio.dcop.request.api.SeekPaymentRequest;
import com.obnolio.dcop.response.ShareConfigResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * 类描述：找人代付页面类
 */
public class PayOtherActivityA extends Activity implements
		View.OnClickListener {
	/**
	 * 流量值
	 */
	private TextView trafficText;

	/**
	 * 价格
	 */
	private TextView priceText;
	/**
	 * 购买
	 */
	private Button buyButton;

	/**
	 * 分享
	 */
	private Dialog shareDialog;

	/**
	 * 微信聊天
	 */
	private TextView wechatSessionButton;
	/**
	 * 微信朋友圈
	 */
	private TextView wechatTimelineButton;
	/**
	 * 飞信好友
	 */
	private TextView prinofenFriendsButton;
	/**
	 * 飞信身边
	 */
	private TextView prinofenBesideButton;
	/**
	 * 短信
	 */
	private TextView smsButton;

	/**
	 * Created and registered in onCreate; shareToWeChat asks it for install state and supported
	 * API level before any share.
	 */
	IWXAPI wxApi;
	private IPrinofenApi prinofenApi;

	/**
	 * These share fields are set only by setSharedInfo; in the seek-payment path they stay null
	 * until the server reply arrives.
	 */
	private String shareTitle;
	private String shareContent;
	private String shareImageUrl;
	private String shareLink;
	private String shareBesideLink;
	private String smsBody;

	// 微信聊天
	private String wechatSessionUrl;
	// 微信朋友圈
	private String wechatTimelineUrl;

	private TextView backView;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_others);
		// 返回按钮
		this.backView = (TextView) findViewById(R.id.title_back_text);
		backView.setVisibility(View.VISIBLE);

		backView.setOnClickListener(this);
		// 标题
		this.titleText = (TextView) findViewById(R.id.title_txt);
		titleText.setText("找人代付");

		trafficText = (TextView) findViewById(R.id.pay_others_traffic);
		priceText = (TextView) findViewById(R.id.pay_others_price);
		buyButton = (Button) findViewById(R.id.pay_others_buy);
		buyButton.setOnClickListener(this);
		// 注册微信
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		wxApi.registerApp("YOUR_WX_APP_ID");
		// 注册飞信
		prinofenApi = PrinofenApiFactory.createPrinofenApi(this,
				"YOUR_PRINOFEN_APP_ID", "YOUR_PRINOFEN_APP_KEY");
		Intent intent = getIntent();
		// A ContactDetail extra takes priority; the M count and price extras below are read only
		// when it is missing.
		ContactDetail sharedInfo = (ContactDetail) intent
				.getSerializableExtra("sharedinfo");

		String goods_price = intent.getStringExtra("goods_price");// 价格的单位为元,获取的字符串
		String goods_ammount = intent.getStringExtra("goods_count");// 流量的单位为M
		if (sharedInfo != null) {
			setSharedInfo(sharedInfo);
		} else {
			// 买流量页只带 M 数和每 M 单价：按手机流量 (商品 3) 或赠送流量 (商品 4，每件 1M) 向服务器求费 (seek_payment)
			long mcount = intent.getLongExtra("mcount", 0);
			boolean mobile = mcount > 0;
			// Mobile traffic wins whenever mcount is positive, otherwise gcount and gprice are
			// used, and missing extras default to 0. Example: mcount=100 and mprice=0.3 give
			// goods_ammount "100" and goods_price "30.00"; mcount=0, gcount=5 and gprice=1 give
			// "5" and "5.00".
			long count = mobile ? mcount : intent.getLongExtra("gcount", 0);
			float price = intent.getFloatExtra(mobile ? "mprice" : "gprice", 0f);
			goods_ammount = String.valueOf(count);
			// Locale.US keeps a dot as the decimal separator whatever the device locale, and two
			// decimals round the float product, so 100*0.3f prints as 30.00.
			goods_price = String.format(Locale.US, "%.2f", count * price);
			final ShareConfigResponse response = new ShareConfigResponse();
			RequestSender.sendSeekPaymentRequest(this, new SeekPaymentRequest(mobile ? "3" : "4", count, price), response,
					new DownloadCallback() {
						@Override
						public void onResult(int status, ResponseCallback r) {
							// The share-field and toast updates are posted with runOnUiThread so
							// they happen on the main thread whichever thread delivers the
							// callback.
							runOnUiThread(new Runnable() {
								public void run() {
									// On failure the remark is toasted only if a share config came
									// back; with no config nothing is shown.
									if (response.isSuccess()) {
										setSharedInfo(response.getShareConfig());
									} else if (response.getShareConfig() != null) {
										Toast.makeText(PayOtherActivityA.this, response.getShareConfig().getRemark(), Toast.LENGTH_SHORT).show();
									}
								}
							});
						}
					});
		}

		// The price is shown as given in the extra or as formatted above, with no further
		// reformatting.
		priceText.setText(goods_price + "元");
		//正则表达式保证goods_ammount为数字字符串
		if (goods_ammount.matches("^\\d+$")) {
			int amount = Integer.parseInt(goods_ammount);
			trafficText.setText(amount + "M");
		}else{
			Toast.makeText(this, "流量数量异常", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Copies ContactDetail getters into the share fields with a fixed mapping: email to the
	 * friends link, address to the beside link, website to the image URL, position to content,
	 * company to title, fax to the SMS body, name to the WeChat chat link and phone to the WeChat
	 * timeline link.
	 */
	private void setSharedInfo(ContactDetail sharedInfo) {
		this.shareLink = sharedInfo.getEmail();
		this.shareBesideLink = sharedInfo.getAddress();
		this.shareImageUrl = sharedInfo.getWebsite();
		this.shareContent = sharedInfo.getPosition();
		this.shareTitle = sharedInfo.getCompany();
		this.smsBody = sharedInfo.getFax();
		this.wechatSessionUrl = sharedInfo.getName();
		this.wechatTimelineUrl = sharedInfo.getPhone();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.title_back_text:
			finish();
			break;
		// 点击立即购买
		case R.id.pay_others_buy:
			// 分享
			shareDialog = new Dialog(this,
					R.style.dialog_with_loadingbackground_style);
			Window window = shareDialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			window.setContentView(R.layout.share_goods_layout);
			shareDialog.setCanceledOnTouchOutside(false);
			Display display = getWindowManager().getDefaultDisplay();
			android.view.WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = display.getWidth();
			window.setAttributes(lp);
			shareDialog.show();
			// The share buttons live in the dialog window, so they are looked up there and wired
			// to this activity, whose onClick handles their ids below.
			wechatSessionButton = (TextView) window
					.findViewById(R.id.share_wechat_session);
			wechatSessionButton.setOnClickListener(this);

			wechatTimelineButton = (TextView) window
					.findViewById(R.id.share_wechat_friend);
			wechatTimelineButton.setOnClickListener(this);

			prinofenFriendsButton = (TextView) window
					.findViewById(R.id.share_prinofen_friend);
			prinofenFriendsButton.setOnClickListener(this);

			prinofenBesideButton = (TextView) window
					.findViewById(R.id.share_prinofen_beside);
			prinofenBesideButton.setOnClickListener(this);

			smsButton = (TextView) window.findViewById(R.id.share_sms);
			smsButton.setOnClickListener(this);
			break;
		// 微信聊天点击事件：
		case R.id.share_wechat_session:
			// The dialog is dismissed after shareToWeChat returns, even when that call only showed
			// a not-installed or version toast.
			shareToWeChat(wechatSessionUrl, 0);
			shareDialog.dismiss();
			break;
		// 微信朋友圈点击事件：
		case R.id.share_wechat_friend:
			shareToWeChat(wechatTimelineUrl, 1);
			shareDialog.dismiss();
			break;
		// 飞信好友点击事件：
		case R.id.share_prinofen_friend:
			// Without a supporting Prinofen install only a toast is shown and the dialog stays open
			// so another channel can be chosen.
			if (!prinofenApi.isPrinofenAppSupportCurrentApi(PayOtherActivityA.this)) {
				Toast.makeText(
						PayOtherActivityA.this,
						"亲~~您还没有安装飞信或者您安装的飞信版本太低，暂时无法分享给飞信身边！",
						Toast.LENGTH_LONG).show();
			} else {
				prinofenApi.shareApptoFriends(PayOtherActivityA.this,
						shareTitle, "爱流量客户端", shareContent, shareImageUrl,
						shareLink, null, false);
				shareDialog.dismiss();
			}
			break;
		// 飞信身边点击事件：
		case R.id.share_prinofen_beside:
			if (!prinofenApi.isPrinofenAppSupportCurrentApi(PayOtherActivityA.this)) {
				Toast.makeText(
						PayOtherActivityA.this,
						"亲~~您还没有安装飞信或者您安装的飞信版本太低，暂时无法分享给好友！",
						Toast.LENGTH_LONG).show();
			} else {
				// Same check-then-share flow as the friends case, but sends shareBesideLink and
				// dismisses the dialog only when the share call is made.
				prinofenApi.shareAppToBeside(PayOtherActivityA.this, shareTitle,"爱流量客户端", shareContent, shareImageUrl, shareBesideLink, false);
						shareDialog.dismiss();
			}
			break;
		// 短信点击事件：
		case R.id.share_sms:
			// A null body becomes an empty string so the SMS app opens with an empty message; this
			// case leaves the dialog open after starting the SMS activity.
			if (smsBody == null)
				smsBody = "";
			String url = smsBody;
			// The bare smsto: URI names no recipient, so the user picks one in the SMS app.
			Uri smsToUri = Uri.parse("smsto:");
			Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
			sendIntent.putExtra("sms_body", url);
			startActivity(sendIntent);
			break;

		default:
			break;
		}

	}

	/**
	 * 方法描述：生成以时间戳结尾的唯一标识
	 * 
	 * @param type 标识前缀，可为null
	 */
	static String buildTransaction(String type) {
		// Returns the prefix followed by the current millisecond time, e.g. "img" plus the digits;
		// a null prefix yields only the digits. Two calls in the same millisecond with the same
		// prefix return the same value.
		return type == null ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * 方法描述：根据网络的传过来的图片url下载图片，返回Bitmap对象
	 * 
	 * @param url 图片url
	 */
	public static Bitmap downloadBitmap(String url) {
		Bitmap bitmap = null;
		try {
			URL description = new URL(url);
			HttpURLConnection urlConn = (HttpURLConnection) description
					.openConnection();
			// Only the connect timeout is set, to 6 seconds; any failure while connecting, reading
			// or decoding is printed and null is returned, as it is for a stream BitmapFactory
			// cannot decode.
			urlConn.setConnectTimeout(6000);
			urlConn.setDoInput(true);
			urlConn.setUseCaches(false);
			InputStream input = urlConn.getInputStream();
			bitmap = BitmapFactory.decodeStream(input);
			input.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 方法描述：分享到微信
	 * 
	 * @param url 分享链接
	 * @param scene 0为微信聊天，1为微信朋友圈
	 **/
	private void shareToWeChat(String url, int scene) {

		// Three outcomes: no WeChat installed, a reported API level below the fixed threshold, or
		// a PayShareWebpageThread started with the title, content, image URL, the given link and
		// scene.
		if (!wxApi.isWXAppInstalled()) {
			Toast.makeText(this, "亲~~您没有安装微信，请安装后分享!", Toast.LENGTH_LONG)
					.show();
		} else if (wxApi.getWXAppSupportAPI() < 0x21020001) {
			Toast.makeText(this, "亲~~您安装的微信版本太低，暂时无法分享给好友！",
					Toast.LENGTH_LONG).show();
		} else {
			PayShareWebpageThread payShareWebpageThread = new PayShareWebpageThread(
					PayOtherActivityA.this, shareTitle, shareContent,
					shareImageUrl, url, scene);
			payShareWebpageThread.start();
		}
	}

}
