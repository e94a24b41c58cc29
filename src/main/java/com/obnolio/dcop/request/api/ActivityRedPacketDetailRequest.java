/*
 * Asks for the details of one activity red packet by its integer pid. It sends {"pid": n} over
 * https and logs the JSON before returning it.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.dcop.request.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动红包详情
 */
public final class ActivityRedPacketDetailRequest extends BaseRequest {
	private String actionName = "activity_redpacket_detail";
	
	/**
	 * Sent unchanged with no range check, so 0 or negative ids go through as given.
	 */
	private int pid;
	
	public ActivityRedPacketDetailRequest(int pid) {
		this.pid = pid;
	}

	@Override
	public final String getTag() {
		return actionName;
	}
	
	@Override
	public final String getRequestJson() {
		JSONObject jData = new JSONObject();
		try {
			jData.put("pid", pid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Logs the full body, which here is only the pid.
		log.info("活动红包详情：" + jData.toString());
		return jData.toString();
	}

	@Override
	public final String getUrl() {
		// Uses the shared URL pattern, so the tag and protocol type decide where this request goes.
		return super.getUrl();
	}

	@Override
	protected final int getProtocolType() {
		return 1;
	}
}
