package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.UserInfoResponse2;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

/**
 * Ends the progress of AccountDetailActivityZ, keeps the bill detail and asks the handler (message 12) to show it.
 */
final class AccountDetailCallback implements DownloadCallback {
	final AccountDetailActivityZ activity;

	AccountDetailCallback(AccountDetailActivityZ activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int responseType, ResponseCallback result) {
		// Runs first for every result, success or not.
		activity.dismissProgress();
		switch (responseType) {
		case 4097:
			activity.runOnUiThread(new PayPwdHideLoadingTask(this));
			break;
		case 4098:
		// 4098 and 4099 end without any message.
		case 4099:
			break;
		default:
			UserInfoResponse2 response = (UserInfoResponse2) result;
			if (response.isSuccess()) {
				// Set before message 12 is sent, so the handler finds it.
				activity.billDetail = response.getUserInfo();
				activity.handler.sendEmptyMessage(12);
			}
			break;
		}
	}
}
