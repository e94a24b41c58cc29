/*
 * Asks for one bill's details over https through MapRequest, sending the id as billid; a null id
 * leaves the key out of the JSON.
 */
package com.obnolio.dcop.request.api;

/**
 * 账单详情
 * 
 */
public final class BillDetailRequest extends MapRequest {
	private String actionName = "bill_detail";

	private String billId;

	public BillDetailRequest(String billId) {
		this.billId = billId;
	}

	@Override
	public final String getTag() {
		return actionName;
	}

	@Override
	final void fillParams() {
		params.put("billid", billId);
	}
	
	@Override
	protected final int getProtocolType() {
		return 1;
	}
}
