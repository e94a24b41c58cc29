/*
 * Requests remaining flow and red packets over https with no payload; the base class sends an
 * empty body for the null JSON.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.dcop.request.BaseRequest;

/**
 * 剩余流量和红包
 */
public final class FlowAndRedPacketsRequest extends BaseRequest {
	private String actionName = "flow_and_redpackets";
	
	public FlowAndRedPacketsRequest() {
		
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
