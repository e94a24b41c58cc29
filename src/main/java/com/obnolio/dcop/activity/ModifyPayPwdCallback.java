/*
 * Handles the pay-password change response by posting a UI-thread task chosen by result code. 4097
 * shows the server-error toast, and 4098 and 4099 do nothing more. Any other code reads the body
 * as a ResultResponse and reports success or failure.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.ResultResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class ModifyPayPwdCallback implements DownloadCallback {
	final ActivityModifyPayPwdA owner;

	ModifyPayPwdCallback(ActivityModifyPayPwdA activity) {
		this.owner = activity;
	}

	public final void onResult(int resultCode, ResponseCallback response) {
		// Loading is hidden before the switch, so this happens for every result code, including
		// 4098 and 4099.
		this.owner.hideLoading();
		switch (resultCode) {
		case 4097:
			this.owner.runOnUiThread(new ModifyPayPwdHideLoadingTask(this));
			break;
		case 4098:
		case 4099:
			break;
		default:
			ResultResponse resultBean = (ResultResponse) response;
			if (resultBean.isSuccess()) { // 修改密码成功
				this.owner.runOnUiThread(new ModifyPayPwdSuccessTask(this));
			} else {
				// Stored on the activity first because PasswordErrorToastTask reads it when it
				// runs.
				this.owner.resultCode = resultBean.getResult();
				this.owner.runOnUiThread(new PasswordErrorToastTask(this));
			}
			break;
		}
	}
}
