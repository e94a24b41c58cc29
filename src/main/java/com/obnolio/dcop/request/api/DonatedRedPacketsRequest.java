/*
 * Fetches one page of red packets the user sent, over https. The page comes from the caller and
 * the size is fixed at 20.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.dcop.request.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户自己已发出的红包
 */
public final class DonatedRedPacketsRequest extends BaseRequest {
	private String actionName = "donated_red_packets";
	
	private int page;
	private int size;
	
	public DonatedRedPacketsRequest(int page) {
		this.page = page;
		// Constant size, so page 3 sends {"page":3,"size":20}, and the caller can't ask for more
		// per page.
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
		log.info("获取用户自己所发的红包：" + jData.toString());
		return jData.toString();
	}
	

	@Override
	protected final int getProtocolType() {
		return 1;
	}
}
