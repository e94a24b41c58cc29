/*
 * Recharges flow to the user's phone over https. It sends the amount, the SMS code and the pay
 * password passed through AesCrypto.encrypt.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.dcop.request.BaseRequest;
import com.obnolio.framework.utils.AesCrypto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充入手机流量
 */
public final class RechargeToPhoneRequest extends BaseRequest {
	private String actionName = "recharge_tophone";

	/**
	 * The 0 start value is replaced by the constructor, which is the only way to build this class.
	 */
	private long amount = 0L;
	private String smsCode;
	private String payPassword;

	public RechargeToPhoneRequest(long amount, String smsCode,
			String payPassword) {
		this.amount = amount;
		this.smsCode = smsCode;
		this.payPassword = payPassword;
	}

	@Override
	public final String getTag() {
		return actionName;
	}
	
	@Override
	public final String getRequestJson() {
		JSONObject jData = new JSONObject();
		try {
			jData.put("amount", amount);
			jData.put("smscode", smsCode);
			jData.put("paypwd", AesCrypto.encrypt(payPassword));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Only the amount is logged; the SMS code and the password stay out of the log.
		log.info("充入手机流量总数：" + amount);
		return jData.toString();
	}

	@Override
	protected final int getProtocolType() {
		return 1;
	}
}
