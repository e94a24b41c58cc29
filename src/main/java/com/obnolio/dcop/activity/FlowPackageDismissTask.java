/*
 * Shows the server error toast with the flow activity's context when FlowPackageCallback gets
 * result code 4097.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class FlowPackageDismissTask implements Runnable {
    final FlowPackageCallback owner;

    FlowPackageDismissTask(FlowPackageCallback paramFlowPackageCallback) {
        owner = paramFlowPackageCallback;
    }

    @Override
    public final void run() {
    	CommonUtils.showServerErrorToast(owner.activity.context);
    }
}
