/*
 * Sends an XML payment order to the unified-pay endpoint, wrapped as {"xml": ...} in a JSON body,
 * and throws when the reply's errcode is nonzero. The CookieRequest used here stores the reply's
 * session cookie in SdkConfig. PayChannel.pay later sends that cookie, so an order goes before
 * choosing a channel.
 */
package com.talterex.pay.sdk.c;

import com.talterex.pay.sdk.SdkConfig;
import com.talterex.pay.sdk.d.NetworkException;
import com.talterex.pay.sdk.d.PayBusinessException;
import com.talterex.pay.sdk.e.DefaultHttpTransport;
import com.talterex.pay.sdk.e.JsonRequest;
import com.talterex.pay.sdk.e.NetCall;

import org.json.JSONException;
import org.json.JSONObject;

/** 下单工具类 **/
public final class OrderRequest {

	// 请求执行对象
	private NetCall<JSONObject> resultHolder;
	// 对应JSON请求对象
	private JsonRequest request;

	public OrderRequest() {
		resultHolder = new NetCall<JSONObject>();
		// 初始化URL
		String url = SdkConfig.baseUrl + "/unified-pay.html";
		// The URL is fixed here, so later changes to baseUrl do not reach an existing instance.
		request = new CookieRequest(this, url);
	}

	/** 发送XML请求
	 * @throws PayBusinessException 
	 * @throws NetworkException 
	 * @throws JSONException */
	public final void sendXml(String xml) throws PayBusinessException, NetworkException, JSONException {
		JSONObject body = new JSONObject();
		body.put("xml", xml);
		// 设置请求JSON对象
		request.setBody(body.toString());
		JSONObject result  = resultHolder.execute(request, new DefaultHttpTransport());
		
		//请求响应
		int errCode = result.getInt("errcode");
		if(errCode != 0){
			throw new PayBusinessException(result.getString("xml"));
		}
	}
}
