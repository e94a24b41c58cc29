package com.obnolio.dcop.wxapi;

import android.app.Activity;

import com.obnolio.dcop.R;
import com.talterex.pay.sdk.SdkConfig;
import com.talterex.pay.sdk.c.PayChannel;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat pay channel: hands the pay server's params to WeChat; the answer comes back through WXPayEntryActivity.
 */
public class WechatPayChannel extends PayChannel {
	private IWXAPI api;

	public WechatPayChannel(Activity activity) {
		super(activity);
		tag = WechatPayChannel.class.getSimpleName();
		api = WXAPIFactory.createWXAPI(activity, null);
	}

	/** params: the prepay order as JSON (appid, partnerid, prepayid, noncestr, timestamp, package, sign) **/
	@Override
	protected final String handleUrl(String params) throws JSONException {
		if (!api.isWXAppInstalled()) {
			return "dialog:" + context.getString(R.string.please_download_wechat_app);
		}
		JSONObject json = new JSONObject(params);
		PayReq req = new PayReq();
		req.appId = json.getString("appid");
		req.partnerId = json.getString("partnerid");
		req.prepayId = json.getString("prepayid");
		req.nonceStr = json.getString("noncestr");
		req.timeStamp = json.getString("timestamp");
		req.packageValue = json.getString("package");
		req.sign = json.getString("sign");
		// WXPayEntryActivity queries the pay server with these
		SdkConfig.originalId = SdkConfig.payInfo.getOriginId();
		api.registerApp(req.appId);
		api.sendReq(req);
		return req.prepayId;
	}
}
