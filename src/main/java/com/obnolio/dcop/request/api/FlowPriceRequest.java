package com.obnolio.dcop.request.api;

import com.obnolio.dcop.request.BaseRequest;

/**
 * 流量价格（整体流量、赠送流量的单价）
 */
public final class FlowPriceRequest extends BaseRequest {
	private String actionName = "query_flow_price";

	@Override
	public final String getTag() {
		return actionName;
	}

	@Override
	public final String getRequestJson() {
		// This query builds no JSON; its action name is its only content here.
		return null;
	}

	@Override
	protected final int getProtocolType() {
		return 0;
	}
}
