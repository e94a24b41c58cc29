/*
 * Turns the condition list request result into handler messages for ActivityMyFlowZ. For codes
 * other than 4097 to 4099, success sends what 211 with getConditions(), which FlowHandler passes
 * to onFilterLoaded. Failure sends what 212, which FlowHandler ignores. Code 4097 posts a server
 * error toast to the UI thread, and no loader is dismissed here, unlike in FlowPackageCallback.
 */
package com.obnolio.dcop.activity;

import android.os.Message;

import com.obnolio.dcop.response.ConditionListResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

import java.util.List;

final class FlowRecordCallback implements DownloadCallback {
    final ActivityMyFlowZ activity;

    FlowRecordCallback(ActivityMyFlowZ paramActivityMyFlowZ) {
        activity = paramActivityMyFlowZ;
    }

    @Override
    public final void onResult(int paramInt, ResponseCallback paramResponseCallback) {
        // The message is obtained for every result code but is sent only from the default branch.
        Message localMessage = activity.handler.obtainMessage();
        ConditionListResponse localConditionListResponse = (ConditionListResponse) paramResponseCallback;
        switch (paramInt) {
            default:
                if (localConditionListResponse.isSuccess()) {
                    List localList = localConditionListResponse.getConditions();
                    localMessage.what = 211;
                    localMessage.obj = localList;
                    activity.handler.sendMessage(localMessage);
                    return;
                }
                localMessage.what = 212;
                activity.handler.sendMessage(localMessage);
                return;
            case 4097:
                activity.runOnUiThread(new FlowRecordDismissTask(this));
                break;
            case 4098:
                break;
            case 4099:
                break;
        }
    }
}
