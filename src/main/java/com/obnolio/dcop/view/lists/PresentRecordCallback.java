/*
 * Receives the result of PresentRecordView.loadData's request and closes the
 * ActivityPresentRecordZ progress dialog. It then sends the Message2 list to the view's handler as
 * what 12, or what 123 when the response reports failure.
 */
package com.obnolio.dcop.view.lists;

import android.os.Message;

import com.obnolio.dcop.activity.ActivityPresentRecordZ;
import com.obnolio.dcop.model.Message2;
import com.obnolio.dcop.response.DonateInfoList;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

import java.util.List;

/**
 * 回调
 */
final class PresentRecordCallback implements DownloadCallback {

	final PresentRecordView owner;

	PresentRecordCallback(PresentRecordView presentRecordView) {
		this.owner = presentRecordView;
	}

	@Override
	public final void onResult(int requestKey, ResponseCallback response) {
		ActivityPresentRecordZ temp = (ActivityPresentRecordZ) this.owner.context;
		temp.dismissProgressDialog();
		// Keys 4097 to 4099 end here after the dialog is closed, so the handler gets nothing.
		switch (requestKey) {
		case 4097:
		case 4098:
		case 4099:
			return;
		default:
			break;
		}

		// The cast relies on loadData passing a DonateInfoList.
		DonateInfoList response2 = (DonateInfoList) response;
		Message message = this.owner.handler.obtainMessage();
		if (response2.isSuccess()) {
			List<Message2> records = response2.getDonateInfos();
			Message message1 = this.owner.handler.obtainMessage();
			message1.what = 12;
			message1.obj = records;
			this.owner.handler.sendMessage(message1);
			return;
		}
		message.what = 123;
		this.owner.handler.sendMessage(message);
	}
}
