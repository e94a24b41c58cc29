/*
 * Joins an activity over https by sending {"id": ...} with the caller's string id.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.dcop.request.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参与活动
 * 
 */
public final class TakePartInActivityRequest extends BaseRequest {
	private String actionName = "takepartin_activity";

	private String id;

	public TakePartInActivityRequest(String id) {
		this.id = id;
	}

	@Override
	public final String getTag() {
		return actionName;
	}

	@Override
	public final String getRequestJson() {
		JSONObject jData = new JSONObject();
		try {
			// A null id removes the key and leaves {} as the body; the tag still names the
			// endpoint.
			jData.put("id", id);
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
