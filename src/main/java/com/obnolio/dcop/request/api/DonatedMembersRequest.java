/*
 * Requests the members who received donated flow in a given month over https. It sends year and
 * month as the caller's strings and logs the JSON.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.dcop.request.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已赠送流量请求：显示名字以及流量值
 */
public final class DonatedMembersRequest extends BaseRequest {
	private String actionName = "donated_members";
	
	private String year;
	private String month;
	
	/**
	 * Both values pass through unparsed; a null year or month drops that key from the body.
	 */
	public DonatedMembersRequest(String year, String month) {
		this.year = year;
		this.month = month;
	}

	@Override
	public final String getTag() {
		return actionName;
	}
	
	@Override
	public final String getRequestJson() {
		JSONObject jData = new JSONObject();
		try {
			jData.put("year", year);
			jData.put("month", month);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		log.info("本月流量已赠成员列表：" + jData.toString());
		return jData.toString();
	}
	

	@Override
	protected final int getProtocolType() {
		return 1;
	}
}
