package cn.com.prinofen.openapi.gamecenter.interfaces;

import cn.com.prinofen.openapi.gamecenter.net.RequestResult;

public interface OnSendMsgToFriendsListener {
	/**
	 * The failure callback here is onFailed, not onFail as in the getters.
	 */
	void onSuccess();

	void onFailed(RequestResult result);
}
