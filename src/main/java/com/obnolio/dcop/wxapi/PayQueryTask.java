/*
 * Runnable that turns a WeChat payment response into a status message for the pay entry activity's
 * handler. A cancel code of -2, the SDK's user-cancel value, yields a cancel return XML with no
 * query. Otherwise the payment result is queried, and a JSON or network failure sends what 0 with
 * an error text instead.
 */
package com.obnolio.dcop.wxapi;

import android.os.Message;

import com.talterex.pay.sdk.d.NetworkException;
import com.talterex.pay.sdk.ui.XmlMessages;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.json.JSONException;

final class PayQueryTask implements Runnable {
		
	final WXPayEntryActivity activity;
	private final BaseResp resp;

	PayQueryTask(WXPayEntryActivity activity, BaseResp resp) {
		this.activity = activity;
		this.resp = resp;
	}

	@Override
	public final void run() {
		int order_status = 1;
		String returnXml = null;
		if (resp.errCode == -2) {
			returnXml = XmlMessages.buildReturnXml("6001", "支付取消");
		} else {
			try {
				// A successful query keeps status 1 and passes the returned XML to the handler as
				// the message object.
				returnXml = WXPayEntryActivity.queryPayResult();
				order_status = 1;
			} catch (JSONException e) {
				order_status = 0;
				returnXml = "JSON转换错误";
				e.printStackTrace();
			} catch (NetworkException e) {
				order_status = 0;
				returnXml = "网络异常";
				e.printStackTrace();
			}
		}

		Message msg = activity.handler.obtainMessage();
		msg.what = order_status;
		msg.obj = returnXml;
		msg.sendToTarget();
	}
}
