/*
 * Uploads a device token over https as {"type":1,"token":...}. The type is fixed at 1, and only
 * the token comes from the caller.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.dcop.request.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传到应用服务器 
 */
public final class DevTokenRequest extends BaseRequest {
	private String actionName = "dev_token";
	
	private int type = 1;
	private String token;
	
	public DevTokenRequest(String token) {
		this.token = token;
	}

	@Override
	public final String getTag() {
		return actionName;
	}
	
	@Override
	public final String getRequestJson() {
		JSONObject jData = new JSONObject();
		try {
			jData.put("type", type);
			// A null token removes the key, leaving {"type":1} as the body.
			jData.put("token", token);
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
