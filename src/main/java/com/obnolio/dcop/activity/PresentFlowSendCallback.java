/*
 * Handles the result of the send request, first dismissing progress and logging the status code.
 * Code 4097 posts a server-error toast, and 4098 or 4099 end silently. Otherwise a successful
 * response logs an analytics event and opens ActivityPresentSendSuccessZ, while a failed one hands
 * its code and message to ShowSendResultTask on the UI thread.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.FlowInfo;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;
import com.tracker.agent.Analytics;
import com.logging.lib.core.Logger2;

final class PresentFlowSendCallback implements DownloadCallback {

    final ActivityPresentFlowZ activity;

    PresentFlowSendCallback(ActivityPresentFlowZ activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, ResponseCallback response) {
        activity.dismissProgress();
        FlowInfo flowInfo = (FlowInfo) response;
        Logger2.debug((new StringBuilder("status : ")).append(code).toString());
        switch (code) {
            case 4097:
                activity.runOnUiThread(new ShowSendErrorTask(this));
                return;

            case 4098:
            case 4099:
                return;

            default:
                if (flowInfo.isSuccess()) {
                    Analytics.onEvent(activity.context, "gift_button_click");
                    activity.openActivity(com.obnolio.dcop.activity.ActivityPresentSendSuccessZ.class, true);
                    return;
                }
            	// The code and message are read here and passed in, so the runnable works from
            	// these values rather than from the response object.
            	String code1 = flowInfo.getCode();
        	    String message1 = flowInfo.getMessage();
                activity.runOnUiThread(new ShowSendResultTask(this, code1, message1));
                break;
        }
    }
}
