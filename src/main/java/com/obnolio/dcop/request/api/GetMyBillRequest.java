/*
 * Requests a page of the user's bills through MapRequest. The type is fixed at 0, and the caller
 * gives the page, the size and a flag sent as isnational.
 */
package com.obnolio.dcop.request.api;

/**
 * 
 * @content 我的账单
 */
public final class GetMyBillRequest extends MapRequest {
	private String actionName = "get_my_bill";

	private int type = 0;
	private int page;
	private int size;
	private int nationalFlag;

	public GetMyBillRequest(int page, int size, int nationalFlag) {
		this.page = page;
		this.size = size;
		this.nationalFlag = nationalFlag;
	}

	/**
	 * getProtocolType is not overridden, so MapRequest's 1 applies and this request goes over
	 * https too.
	 */
	@Override
	public final String getTag() {
		return actionName;
	}

	@Override
	final void fillParams() {
		params.put("type", type);
		params.put("page", page);
		params.put("size", size);
		params.put("isnational", nationalFlag);
	}
}
