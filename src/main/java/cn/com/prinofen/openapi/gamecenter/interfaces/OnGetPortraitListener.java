package cn.com.prinofen.openapi.gamecenter.interfaces;

import cn.com.prinofen.openapi.gamecenter.entity.PersonPortrait;
import java.util.List;

import cn.com.prinofen.openapi.gamecenter.net.RequestResult;

public interface OnGetPortraitListener {
	/**
	 * The list comes only with onSuccess. Failures arrive in onFail or onTokenInvalid.
	 */
	void onSuccess(List<PersonPortrait> list);

	void onFail(RequestResult result);

	void onTokenInvalid();
}
