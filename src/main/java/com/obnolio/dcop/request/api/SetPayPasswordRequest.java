/*
 * Sets the pay password over https. It sends the verification code and the password passed through
 * AesCrypto.encrypt, building the JSON directly and logging nothing.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.dcop.request.BaseRequest;
import com.obnolio.framework.utils.AesCrypto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置支付密码
 * 
 */
public final class SetPayPasswordRequest extends BaseRequest {
	private String actionName = "set_pay_password";

	private String verifyCode;
	private String password;

	public SetPayPasswordRequest(String verifyCode, String password) {
		this.verifyCode = verifyCode;
		this.password = password;
	}

	@Override
	public final String getTag() {
		return actionName;
	}

	@Override
	public final String getRequestJson() {
		JSONObject jData = new JSONObject();
		try {
			jData.put("verifycode", verifyCode);
			// Same keys as RegisterRequest, verifycode and password; only the tag tells the two
			// calls apart.
			jData.put("password", AesCrypto.encrypt(password));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jData.toString();
	}

	@Override
	protected final int getProtocolType() {
		return 1;
	}
}
