/*
 * Receives WeChat SDK callbacks delivered to this activity and, for pay responses, looks up the
 * order's result on the merchant server. Each intent, whether it creates the activity or reaches
 * it through onNewIntent, goes to a fresh IWXAPI, which calls back onReq or onResp. A pay response
 * starts a background thread running PayQueryTask with that response. queryPayResult reads the
 * order and original ids from the shared SdkConfig and posts a signed JSON request. It then checks
 * the reply's signature and returns a result XML string, or an error XML when the server reports
 * an error or the signature does not match.
 */
package com.obnolio.dcop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.talterex.pay.sdk.SdkConfig;
import com.talterex.pay.sdk.b.PayMode;
import com.talterex.pay.sdk.d.NetworkException;
import com.talterex.pay.sdk.e.DefaultHttpTransport;
import com.talterex.pay.sdk.e.JsonRequest;
import com.talterex.pay.sdk.e.NetCall;
import com.talterex.pay.sdk.ui.ToastHelper;
import com.talterex.pay.sdk.ui.XmlMessages;
import com.talterex.pay.sdk.util.SignUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wechat pay response
 * 
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	static final String TAG = WXPayEntryActivity.class.getSimpleName();

	private IWXAPI api;

	/** Shows the pay result message **/
	ToastHelper payRequest;
	/** WeChat pay result notification **/
	Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		payRequest = new ToastHelper(this);
		handler = new PayResultHandler(this);
		api = WXAPIFactory.createWXAPI(this, null);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets getIntent on the next line return this new intent
		// rather than the one that first created the activity.
		setIntent(intent);
		api = WXAPIFactory.createWXAPI(this, null);
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {}

	@Override
    public void onResp(BaseResp resp) {
        // 5: pay response type
        if (resp.getType() == 5){
            // The server query runs on its own thread, which keeps the network call off the UI
            // thread.
            new Thread(new PayQueryTask(this, resp)).start();
        }
	}

	/** Queries the pay result from the server and builds the result message **/
	static String queryPayResult() throws NetworkException, JSONException {
		JsonRequest request = new JsonRequest(new StringBuilder(String.valueOf(SdkConfig.baseUrl))
				.append("/query-pay.html").toString());
		JSONObject params = new JSONObject();
		params.put("orderid", SdkConfig.orderId);
		params.put("originalid", SdkConfig.originalId);
		// The signed text is orderid=…&originalid=… with the query key appended directly, with no
		// separator before it.
		params.put("sign",
				SignUtil.sign(new StringBuffer().append("orderid=" + SdkConfig.orderId)
						.append("&originalid=" + SdkConfig.originalId).append("YOUR_QUERY_KEY")
						.toString()));
		request.setBody(params.toString());
		new NetCall<>();
		JSONObject response = NetCall.execute(request, new DefaultHttpTransport());
		Log.d(TAG, "postResponse= " + response.toString());
		String result;
		// Any nonzero errcode skips reading the other fields and yields the error XML.
		if (response.getInt("errcode") != 0) {
			result = XmlMessages.buildErrorXml(PayMode.wechatpay.name());
		} else {
			String amount = response.getString("amount");
			String outTradeNo = response.getString("out_trade_no");
			String status = response.getString("status");
			String sign = response.getString("sign");
			StringBuffer buffer = new StringBuffer();
			buffer.append("amount=" + amount);
			buffer.append("&out_trade_no=" + outTradeNo);
			buffer.append("&status=" + status);
			Log.d(TAG, "preSign none query_key=" + buffer.toString());
			// The key is appended only after the log line above, so the logged pre-sign string
			// leaves it out.
			String preSign = buffer.append("YOUR_QUERY_KEY").toString();
			String signStr = SignUtil.sign(preSign);
			Log.d(TAG, "signStr=" + signStr);
			// The reply is accepted only when its sign equals the one recomputed here from amount,
			// out_trade_no and status. Otherwise the error XML is returned.
			if (sign.equals(signStr)) {
				String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
				// Prefixes the server status, so status "1" gives code "0001".
				String code = "000" + status;
				String message = "";
				// A status other than 0, 1 or 2 leaves the message empty, but the result XML is
				// still built.
				if (status.trim().equals("0")) {
					message = "支付成功";
				} else if (status.trim().equals("1")) {
					message = "支付失败";
				} else if (status.trim().equals("2")) {
					message = "等待支付";
				}
				result = XmlMessages.buildAdvPayXml(PayMode.wechatpay.name(), SdkConfig.payInfo.getTransactionId(),
						status, SdkConfig.orderId, amount, outTradeNo, time, code,
						SdkConfig.payInfo.getTransactionDate(), SdkConfig.originalId, message,
						SdkConfig.payInfo.getVersion());
			} else {
				result = XmlMessages.buildErrorXml(PayMode.wechatpay.name());
			}
		}
		return result;
	}
}
