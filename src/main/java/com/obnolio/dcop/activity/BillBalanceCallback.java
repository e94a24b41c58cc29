/*
 * Receives the balance request result for ActivityMyBillZ and forwards it to the activity's
 * handler. For any result code other than 4097, 4098 and 4099, a successful response stores
 * getTotalBytes() in activity.remainingFlow and sends what 1 with the formatted size, which
 * BillHandler writes into balanceText. Code 4097 shows a server error toast on the UI thread,
 * while 4098, 4099 and unsuccessful responses do nothing.
 */
package com.obnolio.dcop.activity;

import android.os.Message;

import com.obnolio.dcop.model.TransferTask;
import com.obnolio.dcop.response.FlowStatusResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;
import com.obnolio.framework.utils.CommonUtils;

final class BillBalanceCallback implements DownloadCallback {
    final ActivityMyBillZ activity;

    BillBalanceCallback(ActivityMyBillZ paramActivityMyBillZ) {
        activity = paramActivityMyBillZ;
    }

    @Override
    public final void onResult(int paramInt, ResponseCallback paramResponseCallback) {
        FlowStatusResponse localFlowStatusResponse = (FlowStatusResponse) paramResponseCallback;
        switch (paramInt) {
            default:
                if (!localFlowStatusResponse.isSuccess())
                    break;
                TransferTask localTransferTask = localFlowStatusResponse.getStatus();
                // remainingFlow is stored before the message goes out, so the raw byte count stays
                // on the activity and only the formatted text travels in msg.obj.
                activity.remainingFlow = localTransferTask.getTotalBytes();
                ActivityMyBillZ.logger.log("剩余流量 = " + activity.remainingFlow + " ------>"
                        + CommonUtils.formatSize(activity.remainingFlow));
                Message localMessage = activity.handler.obtainMessage();
                localMessage.what = 1;
                localMessage.obj = CommonUtils.formatSize(activity.remainingFlow);
                activity.handler.sendMessage(localMessage);
                return;
            case 4097:
                activity.runOnUiThread(new BillBalanceDismissTask(this));
                break;
            case 4098:
                break;
            case 4099:
                break;
        }
    }
}
