/*
 * Receives the flow status result for ActivityMyFlowZ, copies four values of the returned
 * TransferTask onto the activity and then signals its handler with what 1. FlowHandler reads
 * lastRefreshTime and lastUpdateTime when it handles what 1, so they must be assigned before
 * sendMessage, as they are here. Code 4097 shows a server error toast on the UI thread; 4098, 4099
 * and unsuccessful responses leave the fields unchanged and send nothing.
 */
package com.obnolio.dcop.activity;

import android.os.Message;

import com.obnolio.dcop.model.TransferTask;
import com.obnolio.dcop.response.FlowStatusResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;
import com.obnolio.framework.utils.CommonUtils;

final class FlowBalanceCallback implements DownloadCallback {
    final ActivityMyFlowZ activity;

    FlowBalanceCallback(ActivityMyFlowZ paramActivityMyFlowZ) {
        activity = paramActivityMyFlowZ;
    }

    @Override
    public final void onResult(int paramInt, ResponseCallback paramResponseCallback) {
        FlowStatusResponse localFlowStatusResponse = (FlowStatusResponse) paramResponseCallback;
        switch (paramInt) {
            default:
                if (!localFlowStatusResponse.isSuccess())
                    break;
                TransferTask localTransferTask = localFlowStatusResponse.getStatus();
                // lastLoadTime holds getTotalBytes(), lastRefreshTime holds getDoneBytes(),
                // lastUpdateTime holds getStartTime() and hasLocalAccount holds getState().
                // FlowHandler shows the first three as formatted sizes.
                activity.lastLoadTime = localTransferTask.getTotalBytes();
                activity.lastRefreshTime = localTransferTask.getDoneBytes();
                activity.lastUpdateTime = localTransferTask.getStartTime();
                activity.hasLocalAccount = localTransferTask.getState();
                ActivityMyFlowZ.appHelper.log("剩余流量 = " + activity.lastLoadTime + " ------>"
                        + CommonUtils.formatSize(activity.lastLoadTime));
                Message localMessage = activity.handler.obtainMessage();
                localMessage.what = 1;
                localMessage.obj = CommonUtils.formatSize(activity.lastLoadTime);
                activity.handler.sendMessage(localMessage);
                return;
            case 4097:
                activity.runOnUiThread(new FlowBalanceDismissTask(this));
                break;
            case 4098:
                break;
            case 4099:
                break;
        }
    }
}
