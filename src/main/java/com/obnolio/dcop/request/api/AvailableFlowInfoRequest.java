/*
 * Requests remaining usable flow over https, sending the three constructor values as invalidtype,
 * index and count, without logging.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.dcop.request.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可用剩余流量
 */
public final class AvailableFlowInfoRequest extends BaseRequest {
	private String actionName = "available_flow_info";
	
	private int invalidType;
	private int count;
	private int index;
	
	/**
	 * The parameters run (invalidType, count, index), while the JSON puts index before count;
	 * swapping the two ints at a call site still compiles.
	 */
	public AvailableFlowInfoRequest(int invalidType, int count, int index) {
		this.invalidType = invalidType;
		this.count = count;
		this.index = index;
	}

	@Override
	public final String getTag() {
		return actionName;
	}
	
	@Override
	public final String getRequestJson() {
		JSONObject jData = new JSONObject();
		try {
			jData.put("invalidtype", invalidType);
			jData.put("index", index);
			jData.put("count", count);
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
