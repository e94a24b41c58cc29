/*
 * Fetches one page of marketing red packets over https. The page comes from the caller and the
 * size is fixed, so page 2 sends {"page":2,"size":20}.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.dcop.request.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 营销红包列表
 */
public final class ActivityRedPacketRequest extends BaseRequest {
	private String actionName = "activity_red_packet";
	
	private int page;
	private int size;
	
	public ActivityRedPacketRequest(int page) {
		this.page = page;
		// Fixed at 20, so any caller-side paging must assume 20 items per page.
		this.size = 20;
	}

	@Override
	public final String getTag() {
		return actionName;
	}
	
	@Override
	public final String getRequestJson() {
		JSONObject jData = new JSONObject();
		try {
			jData.put("page", page);
			jData.put("size", size);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		log.info("获取营销红包：" + jData.toString());
		return jData.toString();
	}
	

	@Override
	protected final int getProtocolType() {
		return 1;
	}
}
