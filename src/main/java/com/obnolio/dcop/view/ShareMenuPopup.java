/*
 * Share popup with four targets, two for WeChat and two for Prinofen, for a contact record set
 * through setShareData. The SharePopup constructor calls createContentView, which inflates the
 * menu and routes each target's clicks to onClick. onClick builds the share from company, position
 * and website plus one more contact field, then dismisses the popup. WeChat shares check for the
 * app and its version on the calling thread, then send from a WeChatShareThread, because the
 * thumbnail is downloaded over the network.
 */
package com.obnolio.dcop.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obnolio.dcop.R;
import com.obnolio.dcop.model.ContactDetail;
import com.obnolio.dcop.util.ToastUtil;

public final class ShareMenuPopup extends SharePopup {
	//分享数据
	private ContactDetail shareData;
	
	public ShareMenuPopup(Context context) {
		super(context);
	}

	public final void setShareData(ContactDetail shareData) {
		this.shareData = shareData;
	}
	
	/* (non-Javadoc)
	 * @see com.obnolio.dcop.view.SharePopup#createContentView()
	 */
	@Override
	public final View createContentView() {
		// Runs inside the SharePopup constructor, so it may use only what is set before that call,
		// such as inflater; it does not read shareData.
		View view = inflater.inflate(R.layout.share_menu, null);
		LinearLayout prinofen_share_phone = (LinearLayout) view.findViewById(R.id.prinofen_share_phone);
		LinearLayout prinofen_share_friend = (LinearLayout) view.findViewById(R.id.prinofen_share_friend);
		LinearLayout wx_share_circle = (LinearLayout) view.findViewById(R.id.wx_share_circle);
		LinearLayout wx_share_friend = (LinearLayout) view.findViewById(R.id.wx_share_friend);
		prinofen_share_phone.setOnClickListener(this);
		prinofen_share_friend.setOnClickListener(this);
		wx_share_circle.setOnClickListener(this);
		wx_share_friend.setOnClickListener(this);
		return view;
	}

	/* (non-Javadoc)
	 * @see com.obnolio.dcop.view.SharePopup#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		// Read once into a local, so each branch works on the same record.
		ContactDetail shareData = this.shareData;
		if(shareData == null) {
			return;
		}
		
		switch (v.getId()) {
		case R.id.wx_share_friend: 
			// The writers fill name/phone/email/address with the WeChat friend, WeChat moments,
			// Fetion friend and Fetion moments links.
			shareToWeChat(shareData.getCompany(), shareData.getPosition(), shareData.getWebsite(), shareData.getName(), 0);
			break;
		case R.id.wx_share_circle: 
			shareToWeChat(shareData.getCompany(), shareData.getPosition(), shareData.getWebsite(), shareData.getPhone(), 1);
			break;
		case R.id.prinofen_share_friend: {
			String title = shareData.getCompany();
			String description = shareData.getPosition();
			String webpage = shareData.getWebsite();
			String phone =  shareData.getEmail();
			// The same support check guards both Prinofen branches; the friend branch reports
			// failure through ToastUtil and the nearby branch through a long Toast.
			if (prinofenApi.isPrinofenAppSupportCurrentApi(context)) {
				// Prinofen sharing needs a supported app version; otherwise a toast is shown
				// instead.
				prinofenApi.shareApptoFriends(context,title," 爱流量客户端",description, webpage, phone, null, false);
			} else {
				ToastUtil.showToast(context, "亲~~您还没有安装飞信或者您安装的飞信版本太低，暂时无法分享给飞信身边！");
			}
			break;
		}
		case R.id.prinofen_share_phone: {
			String title = shareData.getCompany();
			String description = shareData.getPosition();
			String webpage = shareData.getWebsite();
			String info = shareData.getAddress();
			if (prinofenApi.isPrinofenAppSupportCurrentApi(context)) {
				prinofenApi.shareAppToBeside(context, title, "爱流量客户端", description, webpage, info, false);
			} else {
				Toast.makeText(context, "亲~~您还没有安装飞信或者您安装的飞信版本太低，暂时无法分享给飞信身边！", Toast.LENGTH_LONG).show();
			}
			
			break;
		}
		default:
			break;
		}
		// Reached after every branch, so the popup also closes when a toast reported that sharing
		// could not happen.
		dismiss();
	}

	/**
	 * The checks run in order: no WeChat app shows one toast, an app below the fixed minimum API
	 * level shows another, and only otherwise is a thread started. The thread uses defaultUrl as
	 * its image address and contactUrl as its webpage address. Scene 0 sends to a chat and scene 1
	 * to the timeline.
	 */
	private void shareToWeChat(String title, String description, String defaultUrl, final String contactUrl, final int scene) {
		if (!wxApi.isWXAppInstalled()) {
			ToastUtil.showToast(context, "亲~~您没有安装微信，请安装后分享!");
		} else if (wxApi.getWXAppSupportAPI() < 0x21020001) {
			ToastUtil.showToast(context, "亲~~您安装的微信版本太低，暂时无法分享给好友！");
		} else {
			new WeChatShareThread(this, title, description, defaultUrl,contactUrl, scene).start();
		}
	}

	// Unique transaction id: the type followed by the current time
	static String buildTransaction(final String type) {
		// A null type gives only the millisecond count, such as "123", and "webpage" gives
		// "webpage123"; two calls in the same millisecond give equal values.
		return type == null ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
}
