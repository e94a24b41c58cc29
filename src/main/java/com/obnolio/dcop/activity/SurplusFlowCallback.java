/*
 * Logs the status, shows the server-error toast on 4097 and ignores 4098 and 4099. For other
 * statuses, a successful response's TransferTask is forwarded as message 100, which
 * RedPacketHandler shows and stores in surplusTotal.
 */
package com.obnolio.dcop.activity;

import android.os.Message;

import com.obnolio.dcop.model.TransferTask;
import com.obnolio.dcop.response.FlowStatusResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

// callback to get the amount of surplus flow
final class SurplusFlowCallback implements DownloadCallback {
	final SendRedPacketActivityL owner;

	SurplusFlowCallback(SendRedPacketActivityL owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int status, ResponseCallback result) {
		// The cast happens before the status check, so every status needs a FlowStatusResponse or
		// null here.
		FlowStatusResponse response = (FlowStatusResponse) result;
		SendRedPacketActivityL.utilsInstance.log((new StringBuilder(
				"status : ")).append(status).toString());
		switch (status) {
		case 4097:
			owner.runOnUiThread(new SurplusFlowRefreshTask(this));
			break;

		case 4098:
		case 4099:
			break;

		default:
			if (response.isSuccess()) {
				TransferTask task = response.getStatus();
				Message hintMsg = Message.obtain();
				hintMsg.obj = task;
				hintMsg.what = 100;
				owner.handler.sendMessage(hintMsg);
				// surplusTotal changes only when the handler later processes message 100, so this
				// log shows the value from before this response.
				SendRedPacketActivityL.utilsInstance
						.log((new StringBuilder(
								"---- the amount of surplus flow is : "))
								.append(owner.surplusTotal).toString());
			} else {
				SendRedPacketActivityL.utilsInstance
						.log("---- fail to get the amount of surplus flow ----");
			}
			break;
		}
	}
}
