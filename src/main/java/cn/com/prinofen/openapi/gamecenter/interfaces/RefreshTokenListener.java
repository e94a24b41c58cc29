package cn.com.prinofen.openapi.gamecenter.interfaces;

import cn.com.prinofen.openapi.gamecenter.net.RequestResult;

public interface RefreshTokenListener {
	/**
	 * onSuccess has no argument. onTokenInvalid is reported apart from onFail.
	 */
	void onSuccess();

	void onFail(RequestResult result);

	void onTokenInvalid();
}
