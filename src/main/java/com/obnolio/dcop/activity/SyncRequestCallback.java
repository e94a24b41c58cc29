/*
 * Hides the loading indicator for every result and does nothing more for 4097 to 4099. For other
 * statuses, it sends 111 on success or 222 on failure to the owner's handler, the codes that
 * SyncResultHandler2 toasts.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.BlankResponseD;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class SyncRequestCallback implements DownloadCallback {
	final SelectMobileFromPhonebookL owner;

	SyncRequestCallback(SelectMobileFromPhonebookL owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int status, ResponseCallback response) {
		this.owner.dismissLoading();

		switch (status) {
		case 4097:
		case 4098:
		case 4099:
			break;
		default:
			BlankResponseD syncResponse = (BlankResponseD) response;
			if (syncResponse.getProtocolType())
				this.owner.handler.sendEmptyMessage(111);
			else
				this.owner.handler.sendEmptyMessage(222);
		}
	}
}
