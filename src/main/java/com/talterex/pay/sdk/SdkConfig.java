package com.talterex.pay.sdk;

import com.talterex.pay.sdk.model.PayResult;

/** 支付SDK配置 **/
public final class SdkConfig {
	/** 支付平台地址(urlHost + "/PayPlatform/paymanage") **/
	public static String baseUrl;
	/** 下单返回的会话cookie **/
	public static String sessionCookie;
	public static String merchantId;
	public static String orderId;
	public static String originalId;
	public static PayResult payInfo;
}
