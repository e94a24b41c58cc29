/*
 * Receives the result of HongBaoSendView.loadData's request and closes the host's progress dialog.
 * It then hands the RecordInfo list to the view's handler as what 1, or sends what 300 when the
 * response reports failure.
 */
package com.obnolio.dcop.view.lists;

import android.os.Message;

import com.obnolio.dcop.activity.ActivityMyHongBaoZ;
import com.obnolio.dcop.model.RecordInfo;
import com.obnolio.dcop.response.RedPacketListResponse2;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

import java.util.List;

final class HongBaoSendCallback implements DownloadCallback {

	HongBaoSendCallback(HongBaoSendView paramHongBaoView) {
		this.owner = paramHongBaoView;
	}

	final HongBaoSendView owner;

	@Override
	public final void onResult(int requestKey, ResponseCallback response) {
		ActivityMyHongBaoZ send = (ActivityMyHongBaoZ) this.owner.context;
		send.dismissProgressDialog();
		// For request keys 4097 to 4099 only the dialog is closed, and nothing reaches the
		// handler.
		switch (requestKey) {
		case 4097:
		case 4098:
		case 4099:
			return;
		default:
			break;
		}

		// The cast relies on loadData passing a RedPacketListResponse2.
		RedPacketListResponse2 response2 = (RedPacketListResponse2) response;
		Message message = this.owner.handler.obtainMessage();
		if (response2.isSuccess()) {
			List<RecordInfo> hongBaos = response2.getRedPackets();
			Message message1 = this.owner.handler.obtainMessage();
			message1.what = 1;
			message1.obj = hongBaos;
			this.owner.handler.sendMessage(message1);
			return;
		}
		message.what = 300;
		this.owner.handler.sendMessage(message);

	}
}
