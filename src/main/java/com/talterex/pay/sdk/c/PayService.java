/*
 * Picks a payment channel by mode, builds it on the held Activity, and returns whatever its pay
 * call gives. Only the Alipay channel receives the payResult argument.
 */
package com.talterex.pay.sdk.c;

import android.app.Activity;

import com.obnolio.dcop.wxapi.WechatPayChannel;
import com.talterex.pay.sdk.a.AlipayChannel;
import com.talterex.pay.sdk.b.PayMode;
import com.talterex.pay.sdk.model.PayResult;
import com.talterex.pay.sdk.d.NetworkException;
import com.talterex.pay.sdk.channel.TenpayChannel;

import org.json.JSONException;

/** 支付服务 **/
public class PayService {
	private static final String tag = PayService.class.getSimpleName();
	private Activity activity;
	
	/**
	 * Kept between calls. A mode without a case (other, chargepay, unionpay) returns the last
	 * stored result, or null before any call.
	 */
	private String result;
	
	public PayService(Activity activity) {
		this.activity = activity;
	}
	
/**
 *  支付处理
 * @param payMode  支付渠道
 * @param payResult 支付结果信息
 * @return
 * @throws NetworkException
 * @throws JSONException
 */
	public final String pay(PayMode payMode,PayResult payResult) throws NetworkException, JSONException {
		switch (payMode) {
			case wechatpay:
				WechatPayChannel wchatPay = new WechatPayChannel(activity);
				result = wchatPay.pay(payMode);
				break;
	        case cmpay:
	        	// cmpay goes through the web handler, which opens the server's URL in WebActivity.
	        	WebPayHandler webPay = new WebPayHandler(activity);
	        	result = webPay.pay(payMode);
	        	break;
	        case tenpay:
	        	TenpayChannel tenPay = new TenpayChannel(activity);
	        	result = tenPay.pay(payMode);
	        	break;
            case alipay:
            	AlipayChannel alipay = new AlipayChannel(activity,payResult);
            	result = alipay.pay(payMode);	
            	break;
			default:
				break;
		}

		return result;
	}
}
