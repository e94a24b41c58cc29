/*
 * Queries donated-flow members over https through MapRequest, sending type, time, page and a fixed
 * size.
 */
package com.obnolio.dcop.request.api;

/**
 * 查询已赠送流量成员接口
 */
public final class GetDonatedInfoRequest extends MapRequest {
	private String actionName = "get_donated_info";

	private int type;
	private String time;
	private int page;
	private int size;

	public GetDonatedInfoRequest(int type, String time, int page) {
		this.type = type;
		this.time = time;
		this.page = page;
		// Size is fixed at 10 here, unlike the 20 in the red packet list requests; a null time
		// drops the time key.
		size = 10;
	}

	@Override
	public final String getTag() {
		return actionName;
	}

	@Override
	final void fillParams() {
		params.put("type", type);
		params.put("time", time);
		params.put("page", page);
		params.put("size", size);
	}
	
	@Override
	protected final int getProtocolType() {
		return 1;
	}
}
