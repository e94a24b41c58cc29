/*
 * Turns the flow package request result into handler messages for ActivityMyFlowZ. For codes other
 * than 4097 to 4099, success sends what 111 with getDetails() and failure sends what 112, which
 * FlowHandler shows as a toast. Code 4097 posts a server error toast to the UI thread.
 */
package com.obnolio.dcop.activity;

import android.os.Message;

import com.obnolio.dcop.response.FlowDetailResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

import java.util.List;

final class FlowPackageCallback implements DownloadCallback {
    final ActivityMyFlowZ activity;

    FlowPackageCallback(ActivityMyFlowZ paramActivityMyFlowZ) {
        activity = paramActivityMyFlowZ;
    }

    @Override
    public final void onResult(int paramInt, ResponseCallback paramResponseCallback) {
        // The loader is dismissed and a message is obtained before the switch, so every result
        // code closes the loader, including 4098 and 4099, which send nothing.
        activity.flowLoader.dismiss();
        Message localMessage = activity.handler.obtainMessage();
        FlowDetailResponse localFlowDetailResponse = (FlowDetailResponse) paramResponseCallback;
        switch (paramInt) {
            default:
                if (localFlowDetailResponse.isSuccess()) {
                    List localList = localFlowDetailResponse.getDetails();
                    localMessage.what = 111;
                    localMessage.obj = localList;
                    activity.handler.sendMessage(localMessage);
                    return;
                }
                localMessage.what = 112;
                activity.handler.sendMessage(localMessage);
                return;
            case 4097:
                activity.runOnUiThread(new FlowPackageDismissTask(this));
                break;
            case 4098:
                break;
            case 4099:
                break;
        }
    }
}
