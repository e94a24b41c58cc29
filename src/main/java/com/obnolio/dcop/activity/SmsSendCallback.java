/*
 * Handles the send-SMS-code response. 4097 shows the server-error toast and 4098 and 4099 do
 * nothing. Other codes read a BlankResponseC, which either starts the countdown through
 * SmsSentTask or shows a code-specific error.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.BlankResponseC;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class SmsSendCallback implements DownloadCallback {
	final ActivityLuckyBagA owner;

	SmsSendCallback(ActivityLuckyBagA activity) {
		this.owner = activity;
	}

	public final void onResult(int resultCode, ResponseCallback response) {
		switch (resultCode) {
		case 4097:
			this.owner.runOnUiThread(new SmsSendHideLoadingTask(this));
			break;
		case 4098:
		case 4099:
			break;
		default:
			BlankResponseC data = (BlankResponseC) response;
			if (data.isSuccess()) {
				this.owner.runOnUiThread(new SmsSentTask(this));
			} else {
				// Set before posting because SmsSendErrorToast reads errorCode from the activity
				// when it runs.
				this.owner.errorCode = data.getResultCode();
				this.owner.runOnUiThread(new SmsSendErrorToast(this));
			}
			break;
		}
	}
}
