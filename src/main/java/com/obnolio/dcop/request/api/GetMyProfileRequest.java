/*
 * Requests the user's profile over https through MapRequest; with no params, the body is {}.
 */
package com.obnolio.dcop.request.api;

/**
 * 获取个人详情
 * 
 */
public final class GetMyProfileRequest extends MapRequest {
	private String actionName = "my_profile";

	@Override
	public final String getTag() {
		return actionName;
	}

	@Override
	final void fillParams() {
		// No parameter
	}

	@Override
	protected final int getProtocolType() {
		return 1;
	}
}
