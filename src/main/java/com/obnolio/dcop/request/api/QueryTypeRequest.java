/*
 * Requests the category list over https with no payload; the base class sends an empty body for
 * the null JSON.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.dcop.request.BaseRequest;

/**
 * 查询分类接口类
 */
public final class QueryTypeRequest extends BaseRequest {
	private String actionName = "query_type";

	public QueryTypeRequest() {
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
