/*
 * Requests activity information over https with no payload; the base class turns the null JSON
 * into an empty body.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.dcop.request.BaseRequest;

/**
 * 获取活动信息
 */
public final class ActivityInfoRequest extends BaseRequest {
	private String actionName = "activity_info";
	
	public ActivityInfoRequest() {
		
	}

	@Override
	public final String getTag() {
		return actionName;
	}
	
	@Override
	public final String getRequestJson() {
		return null;
	}
	

	@Override
	protected final int getProtocolType() {
		return 1;
	}
}
