package cn.com.prinofen.openapi.gamecenter.interfaces;

import cn.com.prinofen.openapi.gamecenter.net.RequestResult;

public interface OnUploadBillListener {
	void onSuccess();

	/**
	 * onFailed also hands back sn, telling the caller which bill failed.
	 */
	void onFailed(RequestResult result, String sn);
}
