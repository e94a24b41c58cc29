/*
 * Receives the balance query result and hides the loading dialog. On success it stores the task's
 * total bytes in the activity's balance field and posts BalanceTextRunnable to the balance view to
 * display it. Status 4097 queues a server-error toast on the UI thread.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.model.TransferTask;
import com.obnolio.dcop.response.FlowStatusResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class BalanceQueryCallback implements DownloadCallback {

	final InputPhoneActivityH activity;

	BalanceQueryCallback(InputPhoneActivityH paramInputPhoneActivity) {

		this.activity = paramInputPhoneActivity;
	}

	@Override
	public final void onResult(int status, ResponseCallback response) {

		FlowStatusResponse flowStatusResponse = (FlowStatusResponse) response;

		// Hide progress dialog
		this.activity.loadingHelper.dismiss();

		// Statuses 4098 and 4099 fall through to the break and leave the UI unchanged.
		switch (status) {
		case 4097:

			// Show server error message
			activity.runOnUiThread(new BalanceQueryErrorRunnable(this));

			break;
		case 4098:

		case 4099:

			break;
		default:

			if (flowStatusResponse.isSuccess()) {

				// Set the total size
				TransferTask transferTask = flowStatusResponse.getStatus();
				// The balance must be stored before posting, because BalanceTextRunnable reads the
				// field only when it runs.
				this.activity.balance = transferTask.getTotalBytes();
				this.activity.balanceView.post(new BalanceTextRunnable(this));
			}
			break;
		}
	}
}
