/*
 * Routes the registration response to a UI-thread task. 4097 shows the server-error toast and 4098
 * and 4099 are ignored. Other codes are read as a BlankResponseA: success posts
 * RegisterSuccessTask, and failure stores the result code and posts RegisterErrorToast.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.BlankResponseA;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class RegisterCallback implements DownloadCallback {
	final ActivityLuckyBagA owner;

	RegisterCallback(ActivityLuckyBagA activity) {
		this.owner = activity;
	}

	public final void onResult(int resultCode, ResponseCallback response) {
		switch (resultCode) {
		case 4097:
			this.owner.runOnUiThread(new RegisterHideLoadingTask(this));
			break;
		case 4098:
		case 4099:
			break;
		default:
			BlankResponseA data = (BlankResponseA) response;
			if (data.isSuccess()) {
				com.c.a.b_2.a(this.owner, "register_click");
				this.owner.runOnUiThread(new RegisterSuccessTask(this));
			} else {
				// errorCode must be set before posting, because RegisterErrorToast reads it from
				// the activity when it runs.
				this.owner.errorCode = data.getResultCode();
				this.owner.runOnUiThread(new RegisterErrorToast(this));
			}
			break;
		}
	}
}
