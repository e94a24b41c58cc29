/*
 * Receives the result of the request HongBaoReceiveView.loadData sends, closes the host activity's
 * progress dialog, and forwards either the NoticeInfo list or a failure message to the view's
 * handler.
 */
package com.obnolio.dcop.view.lists;

import android.os.Message;

import com.obnolio.dcop.activity.ActivityMyHongBaoZ;
import com.obnolio.dcop.model.NoticeInfo;
import com.obnolio.dcop.response.RedPacketListResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

import java.util.List;

final class HongBaoReceiveCallback implements DownloadCallback {

	HongBaoReceiveCallback(HongBaoReceiveView paramHongBaoView) {
		this.owner = paramHongBaoView;
	}

	final HongBaoReceiveView owner;

	@Override
	public final void onResult(int requestKey, ResponseCallback response) {
		ActivityMyHongBaoZ activityMyHongBaoZ = (ActivityMyHongBaoZ) this.owner.context;
		// The dialog is dismissed before the key check, so it closes even when the request key
		// causes an early return.
		activityMyHongBaoZ.dismissProgressDialog();
		switch (requestKey) {
		case 4097:
		case 4098:
		case 4099:
			return;
		default:
			break;
		}

		// The cast holds because loadData passes a RedPacketListResponse to RequestSender.
		RedPacketListResponse redPacketResponse = (RedPacketListResponse) response;
		Message message = this.owner.handler.obtainMessage();
		if (redPacketResponse.isSuccess()) {
			List<NoticeInfo> records = redPacketResponse.getRedPackets();
			Message message1 = this.owner.handler.obtainMessage();
			message1.what = 1;
			message1.obj = records;
			this.owner.handler.sendMessage(message1);
			return;
		}
		message.what = 300;
		this.owner.handler.sendMessage(message);
	}
}
