/*
 * Requests the details of a red packet the user sent, by integer pid, over https, and logs the
 * {"pid": n} body.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.dcop.request.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自己发的红包详情
 */
public final class DonatedRedPacketDetailRequest extends BaseRequest {
	private String actionName = "donated_redpacket_detail";
	
	/**
	 * Same body as the activity red packet detail request; only the tag differs, and the tag picks
	 * the endpoint.
	 */
	private int pid;
	
	public DonatedRedPacketDetailRequest(int pid) {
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
		log.info("自己发的红包详情：" + jData.toString());
		return jData.toString();
	}

	@Override
	protected final int getProtocolType() {
		return 1;
	}
}
