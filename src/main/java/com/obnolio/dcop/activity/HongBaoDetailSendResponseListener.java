/*
 * Handles the sent-hongbao detail response: it closes the loading dialog, reports server errors
 * and posts a successful MediaInfo to the screen's handler as what=12.
 */
package com.obnolio.dcop.activity;

import android.os.Message;

import com.obnolio.dcop.model.MediaInfo;
import com.obnolio.dcop.response.RedPacketDetailResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class HongBaoDetailSendResponseListener implements DownloadCallback {
	final HongBaoDetailSendActivityZ owner;

	HongBaoDetailSendResponseListener(HongBaoDetailSendActivityZ owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int code, ResponseCallback response) {
		// The loading dialog is closed before branching, so it closes on every result code.
		owner.dismissLoadingDialog();
		switch (code) {
		case 4097:
			owner.runOnUiThread(new HongBaoDetailSendUiRunnable(this));
			break;
		case 4098:
		case 4099:
			break;
		default:
			// Codes other than 4097 to 4099 are cast to RedPacketDetailResponse, and a failed
			// response is ignored.
			final RedPacketDetailResponse infoResponse = (RedPacketDetailResponse) response;
			if (infoResponse.isSuccess()) {
				final MediaInfo info = infoResponse.getDetail();
				final Message obtainMessage = owner.handler.obtainMessage();
				obtainMessage.obj = info;
				obtainMessage.what = 12;
				owner.handler.sendMessage(obtainMessage);
			}
			break;
		}
	}
}
