/*
 * Base for payment channels. pay posts the chosen mode name to the choose-pay endpoint, with the
 * session cookie from SdkConfig as the Cookie header. When errcode is 0, it passes the reply's
 * params string to the subclass's handleUrl and returns its result. Otherwise it returns the
 * server's errmsg.
 */
package com.talterex.pay.sdk.c;

import android.content.Context;
import android.util.Log;

import com.talterex.pay.sdk.SdkConfig;
import com.talterex.pay.sdk.b.PayMode;
import com.talterex.pay.sdk.d.NetworkException;
import com.talterex.pay.sdk.e.DefaultHttpTransport;
import com.talterex.pay.sdk.e.JsonRequest;
import com.talterex.pay.sdk.e.NetCall;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 支付渠道处理类 **/
public abstract class PayChannel {
	/**
	 * Static and shared, so a subclass constructor that reassigns it, as WebPayHandler does,
	 * changes the log tag for every channel.
	 */
	protected static String tag = PayChannel.class.getSimpleName();
	/** 上下文 **/
	protected Context context;

	public PayChannel(Context context) {
		this.context = context;
	}

	/** 发送XML请求
	 * @throws JSONException 
	 * @throws NetworkException */
	public String pay(PayMode payMode) throws NetworkException, JSONException {

		JSONObject body = new JSONObject();
		// The enum constant's name is sent, so PayMode.alipay goes out as "alipay".
		body.put("pay_type", payMode.name());

		String url = SdkConfig.baseUrl + "/choose-pay.html";
		JsonRequest request = new JsonRequest(url, body);

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Cookie", SdkConfig.sessionCookie);
		request.setHeaders(headers);

		NetCall<JSONObject> resultHolder = new NetCall<JSONObject>();
		JSONObject result = resultHolder.execute(request, new DefaultHttpTransport());
		String ress = "";
		int errCode = result.getInt("errcode");
		if(errCode==0){
			String url1 = result.getString("params");
		    Log.d(tag, "result.url = " + url1);
		    
			ress = handleUrl(url1);
		}else{
			 ress = result.getString("errmsg");
		}

		return ress;
	}

	/** 处理URL地址 **/
	protected abstract String handleUrl(String url) throws JSONException;
}
