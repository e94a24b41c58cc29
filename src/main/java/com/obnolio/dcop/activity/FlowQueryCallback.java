/*
 * Handles the flow query result, and progress is dismissed for every code. Code 4097 posts
 * DismissProgressRunnable to the UI thread, and 4098 and 4099 are ignored. A successful response
 * stores the task's done bytes in activity.limit and then posts the summary update.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.model.TransferTask;
import com.obnolio.dcop.response.FlowStatusResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class FlowQueryCallback implements DownloadCallback {
	final ActivityPresentFlowZ activity;
	
	FlowQueryCallback(ActivityPresentFlowZ activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int code, ResponseCallback response) {
		activity.dismissProgress();
		FlowStatusResponse testResponse = (FlowStatusResponse) response;
		switch (code) {
		case 4097:
			activity.runOnUiThread(new DismissProgressRunnable(this));
			return;
		case 4098:
			return;
		case 4099:
			return;

		default:
			if (!testResponse.isSuccess())
				break;
			TransferTask test = testResponse.getData();
			// limit is stored before the summary runnable is posted, so it is already in place
			// when that runnable runs.
			activity.limit = test.getDoneBytes();
			activity.runOnUiThread(new UpdateSummaryTextRunnable(this, test));
			break;
		}
	}
}
