package cn.com.prinofen.openapi.gamecenter.interfaces;

import cn.com.prinofen.openapi.gamecenter.entity.FriendPortrait;
import java.util.List;

import cn.com.prinofen.openapi.gamecenter.net.RequestResult;

public interface OnGetFriendsPortraitListener {
	/**
	 * Token trouble arrives through onTokenInvalid, separately from onFail with a RequestResult.
	 */
	void onSuccess(List<FriendPortrait> list);

	void onFail(RequestResult result);

	void onTokenInvalid();
}
