/*
 * Asks for an order's state over https through MapRequest, sending the id as orderid; a null id
 * leaves the key out.
 */
package com.obnolio.dcop.request.api;

/**
 * 
 * @content 查询订单状态
 */
public final class QueryOrderStateRequest extends MapRequest {
	private String actionName = "query_order_state";

	private String orderId;

	public QueryOrderStateRequest(String orderId) {
		this.orderId = orderId;
	}

	@Override
	public final String getTag() {
		return actionName;
	}

	@Override
	final void fillParams() {
		params.put("orderid", orderId);
	}

	@Override
	protected final int getProtocolType() {
		return 1;
	}
}
