/*
 * Requests a page of owners of red packet pid over https through MapRequest, 10 per page. For
 * example, (5, 1) sends pid 5, page 1, size 10.
 */
package com.obnolio.dcop.request.api;

/**
 * @content 获取红包拥有者列表
 * 
 */
public final class GetRedPacketOwnerRequest extends MapRequest {
	private String actionName = "get_redpacket_owner";

	private int pid;
	private int page;
	private int size;

	public GetRedPacketOwnerRequest(int pid, int page) {
		this.pid = pid;
		this.page = page;
		this.size = 10; // 固定每页条数
	}

	@Override
	public final String getTag() {
		return actionName;
	}

	@Override
	final void fillParams() {
		params.put("pid", pid);
		params.put("page", page);
		params.put("size", size);
	}

	@Override
	protected final int getProtocolType() {
		return 1;
	}
}
