package com.talterex.pay.sdk.b;

/** 支付类型 **/
public enum PayMode {
	/** 其他*/
	other("其他"), 
	/** 微信支付*/
	wechatpay("微信支付"), 
	/** 支付宝*/
	alipay("支付宝"), 
	/** 和包*/
	cmpay("和包"), 
	/** 财付通*/
	tenpay("财付通"),
	/** 话费*/
	chargepay("话费"),
	/** 银联*/
	unionpay("银联");

	@SuppressWarnings("unused")
	private String label;

	PayMode(String label) {
		this.label = label;
	}
}
