package cn.com.prinofen.openapi.gamecenter.interfaces;

import cn.com.prinofen.openapi.gamecenter.net.RequestResult;

public interface OnLoginListener {
	/**
	 * onCancelOauth is separate from onFail. The uid comes only with onSuccess.
	 */
	void onSuccess(String uid);

	void onFail(RequestResult result);

	void onCancelOauth();
}
