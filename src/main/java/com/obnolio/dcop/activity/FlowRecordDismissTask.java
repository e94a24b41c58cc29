/*
 * Shows the server error toast with the flow activity's context when FlowRecordCallback gets
 * result code 4097.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class FlowRecordDismissTask implements Runnable {
    final FlowRecordCallback owner;

    FlowRecordDismissTask(FlowRecordCallback paramFlowRecordCallback) {
        owner = paramFlowRecordCallback;
    }

    @Override
    public final void run() {
    	CommonUtils.showServerErrorToast(owner.activity.context);
    }
}
