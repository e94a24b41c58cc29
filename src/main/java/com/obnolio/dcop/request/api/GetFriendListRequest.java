/*
 * Requests the friend list over https through MapRequest; with no params, the body is {} rather
 * than empty.
 */
package com.obnolio.dcop.request.api;

/**
 * 获取好友列表
 * 
 */
public final class GetFriendListRequest extends MapRequest {
	private String actionName = "get_friend_list";

	@Override
	public final String getTag() {
		return actionName;
	}

	@Override
	final void fillParams() {
		// No params
	}

	@Override
	protected final int getProtocolType() {
		return 1;
	}
}
