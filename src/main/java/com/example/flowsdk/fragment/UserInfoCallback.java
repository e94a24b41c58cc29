package com.example.flowsdk.fragment;

import com.example.flowsdk.callback.RequestInfo;
import com.example.flowsdk.callback.ResponseListener;
import com.example.flowsdk.model.ApiResponse;
import com.example.flowsdk.util.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts the balance of the user-info reply on the settings screen (message 0, which also stops the
 * spinner); without one it keeps the known balance and says why.
 */
class UserInfoCallback implements ResponseListener {
	private final FlowSettingActivity activity;

	UserInfoCallback(FlowSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponseSuccess(RequestInfo requestInfo, JSONObject json) {
		try {
			// HttpRequest puts an ApiResponse under "data"; get throws JSONException when the key
			// is missing.
			ApiResponse response = (ApiResponse) json.get("data");
			if (response.getCode() == 0) {
				// Message 0 carries the balance as an Integer in obj.
				activity.handler.sendMessage(activity.handler.obtainMessage(0, response.getData().getInt("balance")));
				return;
			}
			fail(response.getMessage());
		} catch (JSONException e) {
			fail("查询失败！");
		}
	}

	@Override
	public void onResponseFailure(JSONObject json) {
		fail("查询失败！");
	}

	/**
	 * Message 0 goes first, with the cached AppConfig.balance, so the screen stops waiting even on
	 * failure; 88888 then toasts the reason.
	 */
	private void fail(String message) {
		activity.handler.sendMessage(activity.handler.obtainMessage(0, AppConfig.balance));
		activity.handler.sendMessage(activity.handler.obtainMessage(88888, message));
	}
}
