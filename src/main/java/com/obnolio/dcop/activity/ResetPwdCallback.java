/*
 * Handles the password-reset response: it hides loading, reads the body as an EmptyResponse2, and
 * posts either the success task or the error toast.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.EmptyResponse2;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class ResetPwdCallback implements DownloadCallback {
	final ActivityLuckyBagA owner;

	ResetPwdCallback(ActivityLuckyBagA activity) {
		this.owner = activity;
	}

	public final void onResult(int resultCode, ResponseCallback response) {
		this.owner.hideLoading();
		// resultCode is not consulted here; every response is cast directly.
		EmptyResponse2 data = (EmptyResponse2) response;

		if (data.isSuccess()) {
			this.owner.runOnUiThread(new ResetPwdSuccessTask(this));
		} else {
			// Stored first because ResetPwdErrorToast reads errorCode from the activity when it
			// runs.
			this.owner.errorCode = data.getResultCode();
			this.owner.runOnUiThread(new ResetPwdErrorToast(this));
		}
	}
}
