/*
 * Appends the loaded flow types to the activity's amountItems and sends message 1 to toastHandler,
 * whose handler refreshes the amount adapter. Status 4097 queues a server-error toast, and 4098 or
 * 4099 do nothing.
 */
package com.obnolio.dcop.activity;

import android.os.Message;

import com.obnolio.dcop.response.FlowTypeListResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class ListLoadCallback implements DownloadCallback {

	final InputPhoneActivityH activity;

	ListLoadCallback(InputPhoneActivityH paramInputPhoneActivity) {

		this.activity = paramInputPhoneActivity;
	}

	@Override
	public final void onResult(int status, ResponseCallback response) {

		switch (status) {
		case 4097:

			activity.runOnUiThread(new ListErrorRunnable(this));
			break;
		case 4098:

		case 4099:

			break;
		default:

			FlowTypeListResponse flowTypeListResponse = (FlowTypeListResponse) response;
			if (flowTypeListResponse.isSuccess()) {

				// Items are appended rather than replaced, so a second successful load adds after
				// the existing entries.
				activity.amountItems.addAll(flowTypeListResponse.getFlowTypes());

				Message message = new Message();
				message.what = 1;
				message.obj = flowTypeListResponse;
				activity.toastHandler.sendMessage(message);
			}
			break;
		}
	}
}
