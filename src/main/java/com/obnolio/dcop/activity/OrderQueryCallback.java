/*
 * Download callback for the order query that hides the progress helper and then reacts by message
 * type, posting all UI work through runOnUiThread.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.FlowStatusResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class OrderQueryCallback implements DownloadCallback {
    final PayResultActivityA activity;

    OrderQueryCallback(PayResultActivityA activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int msgType, ResponseCallback response) {
        this.activity.progressHelper.dismiss();
        switch (msgType) {
            // 4097 shows the server-error toast; 4098 and 4099 do nothing beyond hiding the
            // progress helper.
            case 4097:
                this.activity.runOnUiThread(new RefreshRunnable(this));
                break;
            case 4098:
            case 4099:
                break;
            default:
                // Any other type is cast to FlowStatusResponse; on success its total bytes go into
                // startTime and are shown as the remaining balance.
                FlowStatusResponse resp = (FlowStatusResponse) response;
                if (resp.isSuccess()) {
                    this.activity.startTime = resp.getStatus().getTotalBytes();
                    this.activity.runOnUiThread(new UpdateBalanceRunnable(this));
                }
                break;
        }
    }
}
