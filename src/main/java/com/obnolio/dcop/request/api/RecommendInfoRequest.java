/*
 * Requests recommendation info over https through MapRequest; with no params, the body is the
 * empty object {}.
 */
package com.obnolio.dcop.request.api;

/**
 * 获取推荐信息
 */
public final class RecommendInfoRequest extends MapRequest {
	private String actionName = "recommend_info";

	public RecommendInfoRequest() {

	}

	@Override
	public final String getTag() {
		return actionName;
	}

	@Override
	final void fillParams() {
		// 空请求
	}

	@Override
	protected final int getProtocolType() {
		return 1;
	}
}
