package cn.com.prinofen.openapi.gamecenter.interfaces;

import cn.com.prinofen.openapi.gamecenter.entity.PersonInfo;
import java.util.List;

import cn.com.prinofen.openapi.gamecenter.net.RequestResult;

public interface OnGetUserInfoListener {
	/**
	 * onTokenInvalid is a separate outcome from onFail and carries no RequestResult.
	 */
	void onSuccess(List<PersonInfo> list);

	void onFail(RequestResult result);

	void onTokenInvalid();
}
