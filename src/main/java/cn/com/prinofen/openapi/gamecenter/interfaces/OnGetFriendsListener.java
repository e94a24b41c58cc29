package cn.com.prinofen.openapi.gamecenter.interfaces;

import cn.com.prinofen.openapi.gamecenter.entity.Friend;
import java.util.List;

import cn.com.prinofen.openapi.gamecenter.net.RequestResult;

public interface OnGetFriendsListener {
	/**
	 * One of three outcomes: onSuccess with the list, onFail, or onTokenInvalid.
	 */
	void onSuccess(List<Friend> list);

	void onFail(RequestResult result);

	void onTokenInvalid();
}
