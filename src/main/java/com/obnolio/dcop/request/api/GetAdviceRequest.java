/*
 * Fetches advice entries of a caller-chosen integer type over https through MapRequest, sending
 * {"type": n}.
 */
package com.obnolio.dcop.request.api;

/**
 * 获取意见
 * 
 */
public final class GetAdviceRequest extends MapRequest {
	private String actionName = "get_advice";

	private int type;

	public GetAdviceRequest(int type) {
		this.type = type;
	}

	@Override
	public final String getTag() {
		return actionName;
	}

	@Override
	final void fillParams() {
		params.put("type", type);
	}
	
	@Override
	protected final int getProtocolType() {
		return 1;
	}
}
