/*
 * Requests boot-page ads over https with no payload, so the base class sends an empty body.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.dcop.request.BaseRequest;

/**
 * 启动页广告
 */
public final class BootPageAdsRequest extends BaseRequest {
	private String actionName = "bootpage_ads";
	
	public BootPageAdsRequest() {
		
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
