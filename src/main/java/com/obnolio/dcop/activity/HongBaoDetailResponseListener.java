/*
 * Fetches result handling for the hongbao detail screen: it closes the loading dialog, reports
 * server errors and passes a successful SettingsInfo to the screen's handler as what=12.
 */
package com.obnolio.dcop.activity;

import android.os.Message;

import com.obnolio.dcop.model.SettingsInfo;
import com.obnolio.dcop.response.UserInfoResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class HongBaoDetailResponseListener implements DownloadCallback {
	final HongBaoDetailActivityZ owner;

	HongBaoDetailResponseListener(HongBaoDetailActivityZ owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int code, ResponseCallback response) {
		// Dismissing before the switch closes the loading dialog on every outcome, including
		// errors and ignored codes.
		owner.dismissLoadingDialog();
		switch (code) {
		case 4097:
			owner.runOnUiThread(new HongBaoDetailUiRunnable(this));
			break;
		case 4098:
		case 4099:
			break;
		default:
			final UserInfoResponse infoResponse = (UserInfoResponse) response;
			// When the response reports failure, nothing further happens and the screen keeps its
			// current content.
			if (infoResponse.isSuccess()) {
				final SettingsInfo info = infoResponse.getInfo();
				// obtainMessage on the handler sets the target, so HongBaoDetailHandler applies
				// the info on its own thread.
				final Message obtainMessage = owner.handler.obtainMessage();
				obtainMessage.obj = info;
				obtainMessage.what = 12;
				owner.handler.sendMessage(obtainMessage);
			}
			break;
		}
	}
}
