/*
 * Handles the request for an SMS verification code. Success posts ShowSmsSentTask, code 4097 posts
 * a network toast, 4098 and 4099 end quietly, and a failed response posts ShowSmsErrorTask.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.BlankResponseC;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class PresentFlowSmsCallback implements DownloadCallback {

    final ActivityPresentFlowZ activity;

    PresentFlowSmsCallback(ActivityPresentFlowZ activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, ResponseCallback response) {
        switch (code) {
            case 4097:
                activity.runOnUiThread(new PresentFlowNetworkErrorTask(this));
                return;

            case 4098:
            case 4099:
                return;

            default:
                BlankResponseC flagResponse = (BlankResponseC) response;
            if (flagResponse.isSuccess()) {
                activity.runOnUiThread(new ShowSmsSentTask(this));
                return;
            }
            // pendingNote must be written before the error task is posted, because that task reads
            // it to choose its toast; in the reverse order the task could show a stale code.
            activity.pendingNote = flagResponse.getCode();
            activity.runOnUiThread(new ShowSmsErrorTask(this));
            break;
        
        }
    }
}
