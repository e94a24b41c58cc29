/*
 * Receives the result of a bill-list download, hides the loading indicator, and passes the outcome
 * to the activity's handler. It sends message 111 with the bill list or 211 on failure. Response
 * type 4097 instead posts a server-error toast to the UI thread, and 4098 and 4099 are dropped.
 */
package com.obnolio.dcop.activity;

import android.os.Message;

import com.obnolio.dcop.model.UserInfo;
import com.obnolio.dcop.response.BillListResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

import java.util.List;

final class FlowDetailCallback implements DownloadCallback {
	final ActivityFlowDetailZ activity;
	
	FlowDetailCallback(ActivityFlowDetailZ activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int responseType, ResponseCallback result) {
		// Dismissed before the switch so the indicator closes whichever branch runs.
		activity.loadingHelper.dismiss();
		Message msg = activity.handler.obtainMessage();
		BillListResponse response = (BillListResponse) result;
		switch (responseType) {
		case 4097:
			activity.runOnUiThread(new RefreshRunnable2(this));
			break;
		case 4098:
		case 4099:
			break;
		default:
			if (response.isSuccess()) {
				List<UserInfo> infos = response.getBills();
				msg.what = 111;
				msg.obj = infos;
				activity.handler.sendMessage(msg);
			} else {
				msg.what = 211;
				activity.handler.sendMessage(msg);
			}
			break;
		}
	}
	
}
