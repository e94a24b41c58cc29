/*
 * Sends a pay-password change over https. It writes JSON directly rather than through MapRequest,
 * with the old and new pay passwords passed through AesCrypto.encrypt under oldpaypwd and
 * newpaypwd.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.dcop.request.BaseRequest;
import com.obnolio.framework.utils.AesCrypto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改支付密码
 * 
 */
public final class ModifyPayPasswordRequest extends BaseRequest {
	private String actionName = "modify_pay_password";

	private String oldPayPassword;
	private String newPayPassword;

	public ModifyPayPasswordRequest(String oldPayPassword, String newPayPassword) {
		this.oldPayPassword = oldPayPassword;
		this.newPayPassword = newPayPassword;
	}

	@Override
	public final String getTag() {
		return actionName;
	}

	@Override
	public final String getRequestJson() {
		// No MapRequest here, so nothing is logged, not even the key names.
		JSONObject jData = new JSONObject();
		try {
			jData.put("oldpaypwd", AesCrypto.encrypt(oldPayPassword));
			jData.put("newpaypwd", AesCrypto.encrypt(newPayPassword));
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
