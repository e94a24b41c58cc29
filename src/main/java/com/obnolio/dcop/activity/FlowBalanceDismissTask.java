/*
 * Shows the server error toast with the flow activity's context; FlowBalanceCallback posts it
 * through runOnUiThread on result code 4097.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class FlowBalanceDismissTask implements Runnable {
    final FlowBalanceCallback owner;

    FlowBalanceDismissTask(FlowBalanceCallback paramFlowBalanceCallback) {
        owner = paramFlowBalanceCallback;
    }

    @Override
    public final void run() {
    	CommonUtils.showServerErrorToast(owner.activity.context);
    }
}
